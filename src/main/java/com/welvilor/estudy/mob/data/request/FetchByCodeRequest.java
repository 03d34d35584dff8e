package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class FetchByCodeRequest extends BaseRequest {
    private String code;

    public FetchByCodeRequest setCode(String code) {
        this.code = code;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // code is sent as set and unencoded. It is null if setCode was never called.
        return ApiClient.getInstance().getApiService().sendForgetCode(code);
    }
}
