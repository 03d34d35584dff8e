/*
 * Uploads an avatar file part as a multipart form, together with a fixed source field.
 */
package com.welvilor.estudy.mob.data.request;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class UploadAvatarRequest extends BaseRequest {

	/**
	 * Set through setFile before subscribe; otherwise null is passed to uploadAvatar.
	 */
	private MultipartBody.Part file;

	public UploadAvatarRequest setFile(MultipartBody.Part file) {
		this.file = file;
		return this;
	}

	@Override
	protected Observable<? extends BaseEntity> createRequest() {
		// The source field always carries the text "Android" with the multipart form type.
		RequestBody source = RequestBody.create(MultipartBody.FORM, "Android");
		return ApiClient.getInstance().getApiService().uploadAvatar(source, file);
	}
}
