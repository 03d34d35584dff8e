package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

public class FetchListRequest extends BaseRequest {
    @Override
    protected f.c_2<? extends BaseEntity> createRequest() {
        // Always passes null as the only argument to fetchList.
        return ApiClient.getInstance().getApiService().fetchList(null);
    }
}
