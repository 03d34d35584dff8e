/*
 * Presenter that sends a password change through one request object, kept for the presenter's
 * lifetime, and reports back to the view. Each call subscribes a fresh observer. onCancel can be
 * reached because the constructor registers this presenter with the view, and it unsubscribes the
 * request.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.UpdatePasswordRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

class ChangePasswordPresenterImpl
		implements ChangePasswordContract.ChangePasswordPresenter {

	private final UpdatePasswordRequest updatePasswordRequest;

	private final ChangePasswordContract.ChangePasswordView view;

	ChangePasswordPresenterImpl(ChangePasswordContract.ChangePasswordView view) {
		this.view = view;
		this.view.setCancelCallback(this);
		this.updatePasswordRequest = new UpdatePasswordRequest();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void changePassword(String oldPassword, String newPassword) {
		updatePasswordRequest.setOldAndNewPassword(oldPassword, newPassword).subscribe(new ChangePasswordObserver());
	}

	@Override
	public void onCancel() {
		updatePasswordRequest.unsubscribe();
	}

	/**
	 * On success the view stores the password, then completion hides the spinner, shows a toast
	 * and leaves. An error is already toasted by the base, so the error handler only hides the
	 * spinner.
	 */
	private class ChangePasswordObserver
			extends ToastErrorSubscriber<PlaceholderEntity> {

		@Override
		public void onNext(PlaceholderEntity entity) {
			super.onNext(entity);
			view.onChangeSuccess();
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
			view.showToast("修改成功");
			view.onChangeComplete();
		}
	}
}
