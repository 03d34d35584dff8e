package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class SubmitPairRequest extends BaseRequest {
	private String first, second;

	public SubmitPairRequest setFirstAndSecond(String first, String second) {
		this.first = first;
		this.second = second;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// first and second are Base64-encoded, and the encoded second is passed twice, as the
		// third and fourth arguments. userId comes from the session.
		return ApiClient.getInstance().getApiService().updatePassword(
				UserSession.getInstance().getUserInfo().userId,
				Base64.encodeToString(first.getBytes(), Base64.NO_WRAP),
				Base64.encodeToString(second.getBytes(), Base64.NO_WRAP),
				Base64.encodeToString(second.getBytes(), Base64.NO_WRAP));
	}
}
