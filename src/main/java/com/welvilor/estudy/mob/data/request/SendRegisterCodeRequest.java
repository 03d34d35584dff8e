package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SendRegisterCodeRequest extends BaseRequest {
    private String phone;

    public SendRegisterCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // phone goes unencoded, and is null until setPhone is called.
        return ApiClient.getInstance().getApiService().sendRegisterCode(phone);
    }
}
