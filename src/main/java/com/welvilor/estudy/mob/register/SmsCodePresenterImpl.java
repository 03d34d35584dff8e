/*
 * Drives the register SMS-code step. Two request objects live as long as the presenter, and
 * sendCode and verifyCode each subscribe a new ToastErrorSubscriber to one of them. That
 * subscriber turns the request's lifecycle into loading, countdown and verified calls on the view.
 * The constructor registers the presenter as the view's cancel callback, and onCancel unsubscribes
 * both requests.
 */
package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.CheckMessageCodeRequest;
import com.welvilor.estudy.mob.data.request.SendRegisterCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

/**
 * Runs the SMS code step. One request sends the code and another checks the phone and code, and
 * both report to the same view.
 */
public class SmsCodePresenterImpl implements SmsCodeContract.SmsCodePresenter {

    private final SmsCodeContract.SmsCodeView view;
    private final SendRegisterCodeRequest sendRegisterCodeRequest;
    private final CheckMessageCodeRequest checkMessageCodeRequest;

    public SmsCodePresenterImpl(SmsCodeContract.SmsCodeView view) {
        this.view = view;
        // Registering in the constructor links cancellation to the view from the moment the
        // presenter exists, before any request has been made.
        this.view.setCancelCallback(this);
        this.sendRegisterCodeRequest = new SendRegisterCodeRequest();
        this.checkMessageCodeRequest = new CheckMessageCodeRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void sendCode(String phone) {
        sendRegisterCodeRequest.setPhone(phone)
                .subscribe(new SendCodeObserver());
    }

    @Override
    public void verifyCode(String phone, String code) {
        checkMessageCodeRequest
                .setPhoneAndCode(phone, code)
                .subscribe(new VerifyCodeObserver());
    }

    /**
     * Loading is shown on start and hidden on both completion and error, so the indicator clears
     * however the check ends. Under the Rx contract, onVerified fires for a delivered item before
     * onCompleted.
     */
    private class VerifyCodeObserver extends ToastErrorSubscriber<PlaceholderEntity> {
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

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.hideLoading();
        }

        @Override
        public void onNext(PlaceholderEntity placeholder) {
            super.onNext(placeholder);
            view.onVerified();
        }
    }

    @Override
    public void onCancel() {
        // Both requests are unsubscribed together, whichever one, if any, is in flight.
        sendRegisterCodeRequest.unsubscribe();
        checkMessageCodeRequest.unsubscribe();
    }

    private class SendCodeObserver extends ToastErrorSubscriber<PlaceholderEntity> {

        @Override
        public void onStart() {
            // The countdown starts when the send is subscribed, not when the server answers, so it
            // runs from the moment of the request; onError resets it.
            super.onStart();
            view.showLoading();
            view.startCountdown();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.hideLoading();
            view.resetCountdown();
        }

        @Override
        public void onNext(PlaceholderEntity entityResult) {
            // Only the base-class handling runs for the send result; success shows only through
            // the countdown that is already running.
            super.onNext(entityResult);
        }
    }
}
