package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.SendRegisterCodeRequest;
import com.welvilor.estudy.mob.data.request.CheckMessageCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

/**
 * Runs the SMS code step. One request sends the code and another submits account and password, and
 * both report to the same view.
 */
public class RegisterPresenter implements SmsCodeContract.SmsCodePresenter {

    private final SmsCodeContract.SmsCodeView view;
    private final SendRegisterCodeRequest codeRepository;
    private final CheckMessageCodeRequest registerRepository;

    public RegisterPresenter(SmsCodeContract.SmsCodeView view) {
        this.view = view;
        // Registers itself as the view's cancel callback, so onCancel can unsubscribe both
        // requests.
        this.view.setCancelCallback(this);
        this.codeRepository = new SendRegisterCodeRequest();
        this.registerRepository = new CheckMessageCodeRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void sendCode(String text) {
        codeRepository.setPhone(text)
                .subscribe(new SendCodeObserver());
    }

    @Override
    public void verifyCode(String account, String password) {
        registerRepository
                .setPhoneAndCode(account, password)
                .subscribe(new RegisterObserver());
    }

    private class RegisterObserver extends ToastErrorSubscriber<PlaceholderEntity> {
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
        codeRepository.unsubscribe();
        registerRepository.unsubscribe();
    }

    private class SendCodeObserver extends ToastErrorSubscriber<PlaceholderEntity> {

        @Override
        public void onStart() {
            // The countdown starts as soon as the send is subscribed, before the server answers.
            // onError resets it so the user can resend.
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
            super.onNext(entityResult);
        }
    }
}
