package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetAreaListRequest extends BaseRequest {
    private String cityId;

    public GetAreaListRequest setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // cityId is passed as set, and is null if setCityId was never called.
        return ApiClient.getInstance().getApiService().getAreaList(cityId);
    }
}
