/*
 * Presenter that requests a reset code and submits the new password, reporting each stage to the
 * view. Both request objects live as long as the presenter, and each call subscribes a fresh
 * observer. The base subscriber toasts errors before the view hooks run. onCancel, reached through
 * the cancel callback registered in the constructor, unsubscribes both requests.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.RecoverPasswordRequest;
import com.welvilor.estudy.mob.data.request.SendForgetCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UserSession;

class ResetPasswordPresenterImpl
		implements ResetPasswordContract.ResetPasswordPresenter {

	private final SendForgetCodeRequest sendForgetCodeRequest;

	private final RecoverPasswordRequest recoverPasswordRequest;

	private final ResetPasswordContract.ResetPasswordView view;

	ResetPasswordPresenterImpl(ResetPasswordContract.ResetPasswordView view) {
		this.view = view;
		this.view.setCancelCallback(this);
		this.sendForgetCodeRequest = new SendForgetCodeRequest();
		this.recoverPasswordRequest = new RecoverPasswordRequest();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void sendCode(String phone) {
		sendForgetCodeRequest.setPhone(phone).subscribe(new ResetPasswordSendCodeObserver());
	}

	@Override
	public void resetPassword(String checkCode, String password) {
		// The phone is read from the session at call time rather than passed in by the view.
		recoverPasswordRequest.setPhoneCodePassword(UserSession.getInstance().getUserInfo().loginTel,
				checkCode, password).subscribe(new ResetPasswordObserver());
	}

	@Override
	public void onCancel() {
		sendForgetCodeRequest.unsubscribe();
		recoverPasswordRequest.unsubscribe();
	}

	/**
	 * Start begins the countdown and error cancels it. A successful send needs no view action.
	 */
	private class ResetPasswordSendCodeObserver
			extends ToastErrorSubscriber<PlaceholderEntity> {

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			view.onSendCodeError();
		}

		@Override
		public void onStart() {
			super.onStart();
			view.onSendCodeStart();
		}
	}

	/**
	 * Success stores the password. Completion hides the spinner, shows a toast and leaves. An
	 * error only hides the spinner, so the user stays on the screen.
	 */
	private class ResetPasswordObserver
			extends ToastErrorSubscriber<PlaceholderEntity> {

		@Override
		public void onNext(PlaceholderEntity entity) {
			super.onNext(entity);
			view.onResetSuccess();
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
			view.showToast("重置成功");
			view.onResetComplete();
		}
	}
}
