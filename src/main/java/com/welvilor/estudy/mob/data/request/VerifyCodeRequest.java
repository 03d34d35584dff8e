package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class VerifyCodeRequest extends BaseRequest {
    private String phone, code;

    public VerifyCodeRequest setPhoneAndCode(String phone, String code) {
        this.phone = phone;
        this.code = code;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // phone goes unencoded while code is Base64-encoded, so a null code throws
        // NullPointerException. userId comes from the current session.
        return ApiClient.getInstance().getApiService().verifyCode(
                UserSession.getInstance().getUserInfo().userId,
                phone,
                Base64.encodeToString(code.getBytes(), Base64.NO_WRAP));
    }
}
