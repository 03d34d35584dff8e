package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class SaveRecordRequest extends BaseRequest {
    private String title, body;

    public SaveRecordRequest setTitleAndBody(String title, String body) {
        this.title = title;
        this.body = body;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Title and body are Base64-encoded from their default-charset bytes without line breaks,
        // so a null title or body throws NullPointerException. userId comes from the current
        // session.
        return ApiClient.getInstance().getApiService().saveCheckedCode(
                UserSession.getInstance().getUserInfo().userId,
                Base64.encodeToString(title.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(body.getBytes(), Base64.NO_WRAP));
    }
}
