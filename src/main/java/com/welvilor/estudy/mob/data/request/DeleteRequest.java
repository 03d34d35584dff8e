package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

public class DeleteRequest extends BaseRequest {
    private String itemId;

    public DeleteRequest setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    protected f.c_2 createRequest() {
        // itemId goes unencoded, and is null if setItemId was never called.
        return ApiClient.getInstance().getApiService().deleteItem(itemId);
    }
}
