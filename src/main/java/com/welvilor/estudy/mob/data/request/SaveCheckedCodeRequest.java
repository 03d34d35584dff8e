package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class SaveCheckedCodeRequest extends BaseRequest {
    private String phone, code;

    public SaveCheckedCodeRequest setPhoneAndCode(String phone, String code) {
        this.phone = phone;
        this.code = code;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Phone and code are Base64-encoded from their default-charset bytes without line breaks,
        // so a null phone or code throws NullPointerException. userId comes from the current
        // session.
        return ApiClient.getInstance().getApiService().saveCheckedCode(
                UserSession.getInstance().getUserInfo().userId,
                Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(code.getBytes(), Base64.NO_WRAP));
    }
}
