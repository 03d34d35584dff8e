package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class UpdateUserNameRequest extends BaseRequest {
	private String username;

	public UpdateUserNameRequest setUsername(String username) {
		this.username = username;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// The request is scoped by the session's userId as well as username, and both are sent
		// unencoded.
		return ApiClient.getInstance().getApiService().updateUserName(
				UserSession.getInstance().getUserInfo().userId, username);
	}
}
