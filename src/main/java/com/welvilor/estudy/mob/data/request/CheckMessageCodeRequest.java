package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class CheckMessageCodeRequest extends BaseRequest {
    private String phone, code;

    public CheckMessageCodeRequest setPhoneAndCode(String phone, String code) {
        this.phone = phone;
        this.code = code;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // Phone and code are sent as given, without the Base64 encoding that other requests
        // apply.
        return ApiClient.getInstance().getApiService().checkMessageCode(phone, code);
    }
}
