package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class FetchDetailRequest extends BaseRequest {
    private String detailId;

    public FetchDetailRequest setDetailId(String detailId) {
        this.detailId = detailId;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // detailId is sent as set, without Base64 encoding. It stays null until setDetailId is
        // called.
        return ApiClient.getInstance().getApiService().getNewVersion(detailId);
    }
}
