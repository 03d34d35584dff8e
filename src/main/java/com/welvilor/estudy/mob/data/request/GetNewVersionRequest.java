package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetNewVersionRequest extends BaseRequest {
    private String objType;

    public GetNewVersionRequest setObjType(String objType) {
        this.objType = objType;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // objType is sent as set, without Base64 encoding. It stays null until setObjType is
        // called.
        return ApiClient.getInstance().getApiService().getNewVersion(objType);
    }
}
