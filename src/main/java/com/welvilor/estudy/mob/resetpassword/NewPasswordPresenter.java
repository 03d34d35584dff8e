/*
 * Serves the new-password step with two requests built once per presenter: sendCode asks for a
 * forget-password code, and resetPassword submits the phone, code and new password. Each call
 * subscribes a new ToastErrorSubscriber whose callbacks drive the view's countdown, loading state,
 * success toast and page close. The presenter registers itself as the view's cancel callback, and
 * onCancel unsubscribes both requests.
 */
package com.welvilor.estudy.mob.resetpassword;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.RecoverPasswordRequest;
import com.welvilor.estudy.mob.data.request.SendForgetCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

public class NewPasswordPresenter implements NewPasswordContract.Presenter {
    
    private final NewPasswordContract.PasswordView view;
    private final RecoverPasswordRequest recoverPasswordRequest;
    private final SendForgetCodeRequest sendForgetCodeRequest;
    
    public NewPasswordPresenter(NewPasswordContract.PasswordView view) {
        this.view = view;
        view.setCancelCallback(this);
        recoverPasswordRequest = new RecoverPasswordRequest();
        sendForgetCodeRequest = new SendForgetCodeRequest();
    }
    
    @Override
    public void onStart() {
        
    }
    
    @Override
    public void sendCode(String phone) {
        sendForgetCodeRequest.setPhone(phone).subscribe(new SendCodeObserver());
    }
    
    @Override
    public void resetPassword(String phone, String checkCode, String password) {
        // Success is handled in onCompleted rather than onNext, so the page closes only after the
        // request has ended without error.
        recoverPasswordRequest.setPhoneCodePassword(phone, checkCode, password)
                .subscribe(new SubmitObserver());
    }
    
    @Override
    public void onCancel() {
        recoverPasswordRequest.unsubscribe();
        sendForgetCodeRequest.unsubscribe();
    }
    
    private class SubmitObserver extends ToastErrorSubscriber<PlaceholderEntity> {
        
        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }
        
        @Override
        public void onCompleted() {
            // The toast and hideLoading run before closePage, which finishes the host activity.
            super.onCompleted();
            view.showToast("重置成功");
            view.hideLoading();
            view.closePage();
        }
        
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // On failure only the loading indicator is cleared after super.onError runs, and the
            // page stays open.
            view.hideLoading();
        }
    }
    
    private class SendCodeObserver extends ToastErrorSubscriber<PlaceholderEntity> {
        
        @Override
        public void onStart() {
            super.onStart();
            // Sending shows no loading indicator, unlike submitting; only the countdown starts,
            // and onError resets it.
            view.startCountdown();
        }
        
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.resetCountdown();
        }
    }
}
