/*
 * Checks the phone and captcha for the reset flow, reusing one request object for each call. Every
 * verifyCode subscribes a new observer that shows loading. On completion the view moves to the
 * next step; on error it reloads the captcha. onCancel, reached through the view's cancel
 * callback, unsubscribes the request.
 */
package com.welvilor.estudy.mob.resetpassword;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.ResetPasswordRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

public class ResetPhonePresenter implements ResetPhoneContract.Presenter {

    private final ResetPhoneContract.PhoneView view;

    private final ResetPasswordRequest resetPasswordRequest;

    public ResetPhonePresenter(ResetPhoneContract.PhoneView view) {
        this.view = view;
        view.setCancelCallback(this);
        resetPasswordRequest = new ResetPasswordRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void verifyCode(String phone, String checkCode) {
        resetPasswordRequest.setPhoneAndCode(phone, checkCode).subscribe(new ResetPhoneObserver());
    }

    @Override
    public void onCancel() {
        resetPasswordRequest.unsubscribe();
    }


    private class ResetPhoneObserver extends ToastErrorSubscriber<PlaceholderEntity> {
        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();

            view.hideLoading();
            // Success comes from onCompleted, not onNext, so the step advances only after the
            // request ends without error.
            view.onVerifySuccess();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.hideLoading();

            // A failed check reloads the captcha, so the next attempt starts with a new image and
            // an empty code field.
            view.refreshCaptcha();
        }

        @Override
        public void onNext(PlaceholderEntity placeholder) {
            super.onNext(placeholder);
        }
    }

}
