package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class UpdateRequest extends BaseRequest {
    private String key, value;

    public UpdateRequest setKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // key goes unencoded while value is Base64-encoded, so a null value throws
        // NullPointerException. userId comes from the current session.
        return ApiClient.getInstance().getApiService().verifyCode(
                UserSession.getInstance().getUserInfo().userId,
                key,
                Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));
    }
}
