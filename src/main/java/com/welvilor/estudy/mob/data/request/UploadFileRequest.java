package com.welvilor.estudy.mob.data.request;

import b.aa;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

public class UploadFileRequest extends BaseRequest {

	private b.v.b_2 file;

	public UploadFileRequest setFile(b.v.b_2 file) {
		this.file = file;
		return this;
	}

	@Override
	protected f.c_2<? extends BaseEntity> createRequest() {
		// The fixed "Android" value is built fresh on each subscribe and sent with the file.
		aa pla = aa.a(b.v.e, "Android");
		return ApiClient.getInstance().getApiService().uploadFile(pla, file);
	}
}
