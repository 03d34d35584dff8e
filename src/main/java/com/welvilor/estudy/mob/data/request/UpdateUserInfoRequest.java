/*
 * Sends a map of user-info fields to the update endpoint for the user currently held in the
 * session.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.HashMap;

import rx.Observable;

public class UpdateUserInfoRequest extends BaseRequest {
	private HashMap<String, String> params;

	/**
	 * Keeps the caller's map by reference, so changes made before subscribe reach the request.
	 */
	public UpdateUserInfoRequest setParams(HashMap<String, String> params) {
		this.params = params;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// userId is read from the session when createRequest runs, not when setParams is called;
		// params goes as set and is null if setParams was never called.
		return ApiClient.getInstance().getApiService().updateUserInfo(
				UserSession.getInstance().getUserInfo().userId, params);
	}
}
