/*
 * Presenter that turns the bind screen's two actions into network requests and reports their
 * progress back to the view. Each call subscribes a fresh observer to a request object that is
 * created once per presenter. The shared subscriber base toasts errors before the view hook runs.
 * onCancel, reached through the cancel callback registered on the view, unsubscribes both
 * requests.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.SaveCheckedCodeRequest;
import com.welvilor.estudy.mob.data.request.SendRegisterCodeRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

class BindPhonePresenterImpl
		implements BindPhoneContract.BindPhonePresenter {

	private final SaveCheckedCodeRequest saveCheckedCodeRequest;

	private final SendRegisterCodeRequest sendRegisterCodeRequest;

	private final BindPhoneContract.BindPhoneView view;

	BindPhonePresenterImpl(BindPhoneContract.BindPhoneView view) {
		this.view = view;
		// Hands this presenter to the view as its cancel callback, which is how onCancel gets
		// called.
		this.view.setCancelCallback(this);
		this.saveCheckedCodeRequest = new SaveCheckedCodeRequest();
		this.sendRegisterCodeRequest = new SendRegisterCodeRequest();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void sendCode(String phone) {
		// The observer's onStart starts the countdown and its onError stops it. A successful send
		// needs no view action.
		sendRegisterCodeRequest.setPhone(phone).subscribe(new BindPhoneSendCodeObserver());
	}

	@Override
	public void bindPhone(String phone, String checkCode) {
		saveCheckedCodeRequest.setPhoneAndCode(phone, checkCode).subscribe(new BindPhoneObserver());
	}

	@Override
	public void onCancel() {
		sendRegisterCodeRequest.unsubscribe();
		saveCheckedCodeRequest.unsubscribe();
	}

	private class BindPhoneSendCodeObserver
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
	 * On success, onNext records the number, then onCompleted hides the spinner and leaves. On
	 * error only the spinner is hidden, so the user stays on the screen to retry.
	 */
	private class BindPhoneObserver
			extends ToastErrorSubscriber<PlaceholderEntity> {

		@Override
		public void onNext(PlaceholderEntity entity) {
			super.onNext(entity);
			view.onBindSuccess();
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
			view.onBindComplete();
		}
	}
}
