package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class FetchAppRequest extends BaseRequest {
    private String ownerId;

    public FetchAppRequest setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // The second argument is always the constant "APP", and ownerId goes as set.
        return ApiClient.getInstance().getApiService().checkSsoToken(ownerId, "APP");
    }
}
