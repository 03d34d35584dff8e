package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

public class FetchConfigRequest extends BaseRequest {
    @Override
    protected f.c_2 createRequest() {
        // Takes no parameters, so every subscribe issues the same call.
        return ApiClient.getInstance().getApiService().fetchConfig();
    }
}
