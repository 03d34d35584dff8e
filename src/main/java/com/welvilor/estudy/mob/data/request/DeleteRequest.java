package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class DeleteRequest extends BaseRequest {
    private String itemId;

    public DeleteRequest setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // itemId goes unencoded, and is null if setItemId was never called.
        return ApiClient.getInstance().getApiService().getCityList(itemId);
    }
}
