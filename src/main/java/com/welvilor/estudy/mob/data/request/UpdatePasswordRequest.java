package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class UpdatePasswordRequest extends BaseRequest {
	private String oldPassword, newPassword;

	public UpdatePasswordRequest setOldAndNewPassword(String oldPassword, String newPassword) {
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// oldPassword and newPassword are Base64-encoded, and the encoded newPassword is passed
		// twice, as the third and fourth arguments. userId comes from the session.
		return ApiClient.getInstance().getApiService().updatePassword(
				UserSession.getInstance().getUserInfo().userId,
				Base64.encodeToString(oldPassword.getBytes(), Base64.NO_WRAP),
				Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP),
				Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP));
	}
}
