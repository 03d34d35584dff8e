package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class FetchByKeyRequest extends BaseRequest {
    private String key;

    public FetchByKeyRequest setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // key goes unencoded, and is null until setKey is called.
        return ApiClient.getInstance().getApiService().sendRegisterCode(key);
    }
}
