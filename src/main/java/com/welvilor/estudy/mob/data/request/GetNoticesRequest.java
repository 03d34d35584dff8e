package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetNoticesRequest extends BaseRequest {
    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Always passes null as the only argument to getNotices.
        return ApiClient.getInstance().getApiService().getNotices(null);
    }
}
