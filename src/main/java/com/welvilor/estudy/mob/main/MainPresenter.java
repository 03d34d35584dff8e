/*
 * Drives the main screen by starting network requests and turning their results into view calls.
 * Each of the six request objects is subscribed with an inner observer class. The observers show
 * or hide loading, raise toasts or dialogs, and update UserSession. Some observers chain further
 * requests: a token check leads to SSO login and then product loading, and a resource update check
 * may end in fetching a token to open the library. onCancel stops every request, and the login
 * failure dialog routes its buttons back into LoginObserver through the retry and exit listeners.
 */
package com.welvilor.estudy.mob.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.LogoutWebView;
import com.welvilor.estudy.mob.data.entity.LoginEntity;
import com.welvilor.estudy.mob.data.entity.PepTokenEntity;
import com.welvilor.estudy.mob.data.entity.ProductEntity;
import com.welvilor.estudy.mob.data.entity.TokenEntity;
import com.welvilor.estudy.mob.data.entity.UpdateEntity;
import com.welvilor.estudy.mob.data.error.ServerException;
import com.welvilor.estudy.mob.data.request.CheckSsoTokenRequest;
import com.welvilor.estudy.mob.data.request.GetNewVersionRequest;
import com.welvilor.estudy.mob.data.request.GetPepTokenRequest;
import com.welvilor.estudy.mob.data.request.GetProductInfoRequest;
import com.welvilor.estudy.mob.data.request.LoginRequest;
import com.welvilor.estudy.mob.data.request.SsoLoginRequest;
import com.welvilor.estudy.mob.data.subscriber.ErrorLogSubscriber;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UpdateManager;
import com.welvilor.estudy.mob.util.UserSession;
import com.welvilor.estudy.mob.util.VersionUtil;

import java.util.List;

class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;

    private final CheckSsoTokenRequest checkTokenRepository;
    private final SsoLoginRequest ssoLoginRepository;
    private final LoginRequest loginRepository;
    private final GetProductInfoRequest productRepository;
    private final GetPepTokenRequest pepTokenRepository;
    private final GetNewVersionRequest updateRepository;

    MainPresenter(MainContract.View mainView) {
        view = mainView;
        // The view receives the presenter before the request fields are assigned. Any presenter
        // call made inside setCancelCallback would find them null.
        view.setCancelCallback(this);

        checkTokenRepository = new CheckSsoTokenRequest();
        ssoLoginRepository = new SsoLoginRequest();
        loginRepository = new LoginRequest();
        productRepository = new GetProductInfoRequest();
        pepTokenRepository = new GetPepTokenRequest();
        updateRepository = new GetNewVersionRequest();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void checkUpdate(int flag) {
        // The flag picks the path in ResourceUpdateObserver. It is also passed to isNewerVersion
        // in the place where UpdateCheckObserver passes the installed version code.
        updateRepository.setObjType("4000")
                .subscribe(new ResourceUpdateObserver(flag));
    }

    @Override
    public void loginByCode(String code) {
        // Starts a chain: TokenObserver exchanges the token through ssoLoginRepository, then
        // AfterLoginObserver resets the session and loads products.
        checkTokenRepository.setToken(code)
                .subscribe(new TokenObserver());
    }

    @Override
    public void onCancel() {
        // Stops all six requests so their observers receive no further callbacks.
        checkTokenRepository.unsubscribe();
        ssoLoginRepository.unsubscribe();
        loginRepository.unsubscribe();
        productRepository.unsubscribe();
        pepTokenRepository.unsubscribe();
        updateRepository.unsubscribe();
    }

    @Override
    public void requestPepToken(String redirectUrl) {
        // The token is requested only once LogoutWebView reports its page loaded; otherwise a
        // one-shot callback waits for that.
        if (LogoutWebView.getInstance().isPageLoaded()) {
            pepTokenRepository.subscribe(new PepTokenUrlObserver(redirectUrl));
        } else {
            LogoutWebView.getInstance().setCallback(new LogoutWebView.LogoutCallback() {
                @Override
                public void onPageLoaded() {
                    // Clearing the callback first keeps it from firing again on a later load.
                    LogoutWebView.getInstance().setCallback(null);
                    pepTokenRepository.subscribe(new PepTokenUrlObserver(redirectUrl));
                }

                @Override
                public void onLoadFailed() {
                    LogoutWebView.getInstance().setCallback(null);
                    // A failed page load ends the attempt with a generic error toast and no token
                    // request.
                    view.showToast(view.getContext().getString(R.string.exception_message_generic));
                }
            });
        }
    }

    @Override
    public void login() {
        UserSession.UserInfo info = UserSession.getInstance().getUserInfo();
        // The phone number is used as the login name when set, otherwise the account name,
        // together with the decrypted password and the stored encrypted name.
        loginRepository.setUsernamePasswordEncryptedName(TextUtils.isEmpty(info.loginTel)
                ? info.loginName : info.loginTel, info.decryptPassword(), info.encLoginNameValue)
                .subscribe(new LoginObserver());
    }

    @Override
    public void loadPepToken(String redirectUrl) {
        // Unlike requestPepToken, this subscribes at once without waiting for LogoutWebView.
        pepTokenRepository.subscribe(new PepTokenUrlObserver(redirectUrl));
    }

    @Override
    public void loadProducts() {
        productRepository.subscribe(new ProductListObserver());
    }

    @Override
    public void checkAppUpdate() {
        // Shares updateRepository with checkUpdate; each call sets its own object type on it just
        // before subscribing.
        updateRepository.setObjType("1080")
                .subscribe(new UpdateCheckObserver());
    }

    /**
     * Acts on the first entry of the response only. Flag 0 downloads directly, and a newer version
     * shows the update dialog. Otherwise it opens the library through a freshly fetched token.
     */
    private final class ResourceUpdateObserver extends ToastErrorSubscriber<UpdateEntity> {
        private int updateType;

        ResourceUpdateObserver(int flag) {
            updateType = flag;
        }

        @Override
        public void onNext(UpdateEntity updateEntity) {
            super.onNext(updateEntity);
            List<UpdateEntity.ResBean> responses = updateEntity.res;
            // A missing or empty list does nothing beyond the base class handling.
            if (responses != null && !responses.isEmpty()) {
                UpdateEntity.ResBean response = responses.get(0);
                if (updateType == 0) {
                    view.downloadApk(response.download, "数字教材正在下载，\n请你耐心等待。");
                } else if (UpdateManager.getInstance().isNewerVersion(updateType, response.versionCode)) {
                    UpdateManager.getInstance().showUpdateDialog(view.getContext(),
                            response.isFalseUpdate.equals("1"), response.documents,
                            response.download, "数字教材正在下载，\n请你耐心等待。");
                } else {
                    // No newer resource, so a token is fetched and PepTokenObserver opens the
                    // library.
                    pepTokenRepository.subscribe(new PepTokenObserver());
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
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

    /**
     * Every observer here that calls showLoading in onStart hides it on both error and
     * completion, so no failed call leaves it showing.
     */
    private final class PepTokenObserver extends ToastErrorSubscriber<PepTokenEntity> {
        @Override
        public void onNext(PepTokenEntity pepTokenEntity) {
            super.onNext(pepTokenEntity);
            view.openPepLibrary(pepTokenEntity.res);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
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

    /**
     * Same loading handling as PepTokenObserver, but it opens a web view at redirectUrl with the
     * token appended instead of opening the library.
     */
    private final class PepTokenUrlObserver extends ToastErrorSubscriber<PepTokenEntity> {
        private String redirectUrl;

        PepTokenUrlObserver(String url) {
            redirectUrl = url;
        }

        @Override
        public void onNext(PepTokenEntity pepTokenEntity) {
            super.onNext(pepTokenEntity);
            // The opened url is redirectUrl joined directly to res, with no separator.
            view.openWebView(redirectUrl + pepTokenEntity.res);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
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

    /**
     * Compares the server's version with the installed version code and only ever shows the update
     * dialog. It extends ErrorLogSubscriber rather than ToastErrorSubscriber, shows no loading
     * indicator, and does nothing when no newer version exists.
     */
    private final class UpdateCheckObserver extends ErrorLogSubscriber<UpdateEntity> {

        @Override
        public void onNext(UpdateEntity updateEntity) {
            super.onNext(updateEntity);
            List<UpdateEntity.ResBean> responses = updateEntity.res;
            if (responses != null && !responses.isEmpty()) {
                UpdateEntity.ResBean response = responses.get(0);
                if (UpdateManager.getInstance().isNewerVersion(
                        VersionUtil.getVersionCode(view.getContext()), response.versionCode)) {
                    UpdateManager.getInstance().showUpdateDialog(view.getContext(),
                            response.isFalseUpdate.equals("1"), response.documents,
                            response.download, "新版应用正在下载，\n请你耐心等待。");
                }
            }
        }
    }

    /**
     * Shows the product list or, on failure, the view's error state; it never touches the loading
     * indicator.
     */
    private class ProductListObserver extends ToastErrorSubscriber<ProductEntity> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.showError();
        }

        @Override
        public void onNext(ProductEntity productEntity) {
            super.onNext(productEntity);
            view.showProducts(productEntity.res);
        }
    }

    /**
     * Final step of code login. On success it clears the previous session before applying the new
     * login data, then refreshes the user display and loads products. On failure it shows the
     * login-failed dialog.
     */
    private class AfterLoginObserver extends ToastErrorSubscriber<LoginEntity> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            view.showLoginFailedDialog();
        }

        @Override
        public void onNext(LoginEntity loginEntity) {
            super.onNext(loginEntity);
            UserSession.getInstance().clearSession(view.getContext());
            UserSession.getInstance().updateFromLogin(loginEntity.res);
            view.refreshUserInfo();
            loadProducts();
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

    /**
     * Handles the result of login(). A ServerException signs the user out and returns to the login
     * screen. Any other error offers retry or sign-out in a dialog whose buttons call retryLogin
     * and logout.
     */
    class LoginObserver extends ToastErrorSubscriber<LoginEntity> {
        private LoginObserver() {
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (e instanceof ServerException) {
                UserSession.getInstance().logout(view.getContext());
                view.returnToLogin();
            } else {
                new AlertDialog.Builder(view.getContext())
                        .setMessage("网络有问题，无法登录")
                        .setPositiveButton("重新尝试", RetryClickListener.create(this))
                        .setNegativeButton("退出登录", ExitClickListener.create(this))
                        .show();
            }
        }

        @Override
        public void onNext(LoginEntity loginEntity) {
            super.onNext(loginEntity);
            // Unlike AfterLoginObserver, this keeps the current session, applies the new data on
            // top and saves it.
            UserSession.getInstance().updateFromLogin(loginEntity.res);
            UserSession.getInstance().saveUserInfo(view.getContext());
            view.refreshUserInfo();
        }

        /**
         * Reached from ExitClickListener; it follows the same sign-out path as a server error.
         */
        void logout(DialogInterface dialog, int which) {
            dialog.dismiss();
            UserSession.getInstance().logout(view.getContext());
            view.returnToLogin();
        }

        /**
         * Reached from RetryClickListener; login() subscribes a new LoginObserver, so each retry
         * handles its own failure dialog.
         */
        void retryLogin(DialogInterface dialog, int which) {
            dialog.dismiss();
            login();
        }
    }

    /**
     * First step of code login. The returned token starts the SSO login, whose result goes to
     * AfterLoginObserver.
     */
    private class TokenObserver extends ToastErrorSubscriber<TokenEntity> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(TokenEntity tokenEntity) {
            super.onNext(tokenEntity);
            ssoLoginRepository.setToken(tokenEntity.res.token)
                    .subscribe(new AfterLoginObserver());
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
