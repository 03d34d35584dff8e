/*
 * Request with no parameters: it calls the service's getPepToken, and BaseRequest schedules and
 * maps the result.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class GetPepTokenRequest extends BaseRequest {
    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        return ApiClient.getInstance().getApiService().getPepToken();
    }
}
