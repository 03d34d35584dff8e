package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SendForgetCodeRequest extends BaseRequest {
    private String phone;

    public SendForgetCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // phone is sent as set and unencoded. It is null if setPhone was never called.
        return ApiClient.getInstance().getApiService().sendForgetCode(phone);
    }
}
