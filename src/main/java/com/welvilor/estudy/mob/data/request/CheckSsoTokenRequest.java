package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class CheckSsoTokenRequest extends BaseRequest {
    private String token;

    public CheckSsoTokenRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // The second argument is always the constant "APP", and token goes as set.
        return ApiClient.getInstance().getApiService().checkSsoToken(token, "APP");
    }
}
