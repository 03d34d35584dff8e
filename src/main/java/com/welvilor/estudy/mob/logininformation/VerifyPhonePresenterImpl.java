/*
 * Drives phone verification with two requests: one sends a code to a phone, and the other checks a
 * phone and code pair. Each call subscribes a new observer that reports progress to the view, and
 * onCancel unsubscribes both requests together.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.SendForgetCodeRequest;
import com.welvilor.estudy.mob.data.request.VerifyCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

class VerifyPhonePresenterImpl implements VerifyPhoneContract.VerifyPhonePresenter {

    private final VerifyPhoneContract.VerifyPhoneView view;
    private final VerifyCodeRequest verifyCodeRequest;
    private final SendForgetCodeRequest sendForgetCodeRequest;

    /**
     * Registers itself as the view's cancel callback on construction, before any request starts.
     */
    VerifyPhonePresenterImpl(VerifyPhoneContract.VerifyPhoneView view) {
        this.view = view;
        this.view.setCancelCallback(this);
        this.verifyCodeRequest = new VerifyCodeRequest();
        this.sendForgetCodeRequest = new SendForgetCodeRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void sendCode(String phone) {
        // Only start and error reach the view when sending. No completion callback is overridden,
        // so success leaves the view in whatever state onSendCodeStart set.
        sendForgetCodeRequest.setPhone(phone).subscribe(new SendCodeObserver());
    }

    @Override
    public void verifyPhone(String phone, String code) {
        // Success is signalled in onCompleted, after loading is hidden, rather than in onNext.
        verifyCodeRequest.setPhoneAndCode(phone, code).subscribe(new VerifyPhoneObserver());
    }

    /**
     * Cancels both requests, whichever one is running.
     */
    @Override
    public void onCancel() {
        verifyCodeRequest.unsubscribe();
        sendForgetCodeRequest.unsubscribe();
    }

    private class VerifyPhoneObserver extends ToastErrorSubscriber<PlaceholderEntity> {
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
            view.onVerifySuccess();
        }
    }

    private class SendCodeObserver extends ToastErrorSubscriber<PlaceholderEntity> {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // The view gets its own error hook here rather than hideLoading, since sending never
            // shows the loading indicator.
            view.onSendCodeError();
        }

        @Override
        public void onStart() {
            super.onStart();
            view.onSendCodeStart();
        }
    }
}
