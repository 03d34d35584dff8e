package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class DeleteByUserRequest extends BaseRequest {
	private String recordId;

	public DeleteByUserRequest setRecordId(String recordId) {
		this.recordId = recordId;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// The request is scoped by the session's userId as well as recordId, and both are sent
		// unencoded.
		return ApiClient.getInstance().getApiService().updateUserName(
				UserSession.getInstance().getUserInfo().userId, recordId);
	}
}
