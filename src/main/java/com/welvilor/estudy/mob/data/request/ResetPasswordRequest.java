package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class ResetPasswordRequest extends BaseRequest {
    private String phone, code;

    public ResetPasswordRequest setPhoneAndCode(String phone, String code) {
        this.phone = phone;
        this.code = code;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Both phone and code are Base64-encoded from default-charset bytes without line
        // breaks, so either one being null throws NullPointerException.
        return ApiClient.getInstance().getApiService().resetPassword(
                Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(code.getBytes(), Base64.NO_WRAP));
    }
}
