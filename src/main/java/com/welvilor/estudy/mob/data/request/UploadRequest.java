package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class UploadRequest extends BaseRequest {
    private String name, content, extra;

    public UploadRequest setNameContentExtra(String name, String content, String extra) {
        this.name = name;
        this.content = content;
        this.extra = extra;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // name, content and extra are Base64-encoded without line breaks, and any of them being
        // null throws. The constant "1" sits second, and the encoded extra fills both final
        // arguments.
        return ApiClient.getInstance().getApiService().recoverPassword(
                Base64.encodeToString(name.getBytes(), Base64.NO_WRAP),
                "1",
                Base64.encodeToString(content.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(extra.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(extra.getBytes(), Base64.NO_WRAP));
    }
}
