/*
 * Sends the registration request. On success it stores the phone and password as login
 * credentials, updates the user session from the response, saves the user info when a context is
 * available, and tells the view to move on. Loading shows for the request's life and hides on
 * completion or error. onStart does nothing; onCancel unsubscribes the request.
 */
package com.welvilor.estudy.mob.register;

import android.content.Context;

import com.welvilor.estudy.mob.data.entity.RegisterEntity;
import com.welvilor.estudy.mob.data.request.RegisterUserRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UserSession;

class PasswordPresenterImpl implements PasswordContract.PasswordPresenter {

    private final PasswordContract.PasswordView view;

    private final RegisterUserRequest registerUserRequest;

    PasswordPresenterImpl(PasswordContract.PasswordView view) {
        this.view = view;
        this.view.setCancelCallback(this);
        registerUserRequest = new RegisterUserRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void register(String phone, String userName, String password, String provinceId, String cityId, String areaId) {
        // The callback keeps phone and password, and these two become the login credentials.
        registerUserRequest.setFormFields(phone, userName, password, provinceId, areaId).subscribe(new RegisterCallback(phone, password));
    }

    @Override
    public void onCancel() {
        registerUserRequest.unsubscribe();
    }

    /**
     * A new callback is created per submit, so each carries the phone and password of its own
     * submit.
     */
    private class RegisterCallback extends ToastErrorSubscriber<RegisterEntity> {

        private final String phoneNumber;

        private final String password;

        public RegisterCallback(String phoneNumber, String password) {
            this.phoneNumber = phoneNumber;
            this.password = password;
        }

        @Override
        public void onNext(RegisterEntity data) {
            super.onNext(data);
            // Credentials go into the session before the response is applied and the info is
            // saved.
            UserSession.getInstance().setLoginCredentials(phoneNumber, password);
            UserSession.getInstance().updateFromRegister(data.res);
            Context context = view.getContext();
            // Without a context saveUserInfo is skipped, but onRegistered still runs.
            if (context != null) {
                UserSession.getInstance().saveUserInfo(context);
            }
            view.onRegistered();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Under RxJava rules onCompleted does not follow onError, so loading is hidden here
            // too.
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
}
