package com.welvilor.estudy.mob.login;

import com.welvilor.estudy.mob.component.LogoutWebView;
import com.welvilor.estudy.mob.data.entity.LoginEntity;
import com.welvilor.estudy.mob.data.request.LoginRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UserSession;

/**
 * Sends login requests and turns the result into session updates and view calls. The constructor
 * registers the presenter as the view's cancel callback, so cancelling loading unsubscribes the
 * shared LoginRequest. Each login call subscribes a new LoginCallback that holds that attempt's
 * username and password. On success it stores them in UserSession before closing the view; on
 * failure it forces a new captcha.
 */
class LoginPresenterImpl implements LoginContract.LoginPresenter {
    private final LoginContract.LoginView view;

    private final LoginRequest loginRequest;

    LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        // Registers before the request exists; onCancel must not run until loginRequest is
        // assigned below.
        view.setCancelCallback(this);
        this.loginRequest = new LoginRequest();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
        // Drops the in-flight login so none of its callbacks reach the view.
        loginRequest.unsubscribe();
    }

    @Override
    public void login(String username, String password, String checkCode) {
        // One LoginRequest is reused for every attempt; the credentials travel with the callback
        // so a success stores exactly what was sent.
        loginRequest.setUsernamePasswordCheckCode(username, password, checkCode).subscribe(new LoginCallback(username, password));
    }

    /**
     * Toasts errors through its parent, then drives loading, captcha and session updates.
     */
    private final class LoginCallback extends ToastErrorSubscriber<LoginEntity> {
        private final String username;
        private final String password;

        private LoginCallback(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public void onNext(LoginEntity entity) {
            super.onNext(entity);
            // Order matters: credentials and the returned record go into the session before
            // saveUserInfo persists it, and markLoginChanged runs last.
            UserSession.getInstance().setLoginCredentials(username, password);
            UserSession.getInstance().updateFromLogin(entity.res);
            UserSession.getInstance().saveUserInfo(view.getContext());
            UserSession.getInstance().markLoginChanged();

            // Uses the application context so the shared web view does not hold this screen.
            LogoutWebView.getInstance().init(view.getContext().getApplicationContext());
            LogoutWebView.getInstance().logout();

            view.showToast("登录成功");
            // Loading is not hidden here; onCompleted does that if the stream completes.
            view.finish();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            // A failed attempt invalidates the code, so a fresh captcha is loaded and the field
            // cleared.
            view.refreshCaptcha();
        }

        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }
    }
}
