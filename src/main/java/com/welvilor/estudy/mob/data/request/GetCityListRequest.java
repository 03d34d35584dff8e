package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetCityListRequest extends BaseRequest {
    private String provinceId;

    public GetCityListRequest setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // provinceId goes unencoded, and is null if setProvinceId was never called.
        return ApiClient.getInstance().getApiService().getCityList(provinceId);
    }
}
