/*
 * Fetches the province list with no parameters; the raw Observable return type still satisfies
 * BaseRequest.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetProvinceListRequest extends BaseRequest {
    @Override
    protected Observable createRequest() {
        return ApiClient.getInstance().getApiService().getProvinceList();
    }
}
