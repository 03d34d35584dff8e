package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class RecoverPasswordRequest extends BaseRequest {
    private String phone, code, password;

    public RecoverPasswordRequest setPhoneCodePassword(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // phone, code and password are Base64-encoded without line breaks, and any of them being
        // null throws. The constant "1" sits second, and the encoded password fills both final
        // arguments.
        return ApiClient.getInstance().getApiService().recoverPassword(
                Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                "1",
                Base64.encodeToString(code.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(password.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(password.getBytes(), Base64.NO_WRAP));
    }
}
