/*
 * Calls the service's logout with no arguments; no local session state is changed here.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class LogoutRequest extends BaseRequest {
    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        return ApiClient.getInstance().getApiService().logout();
    }
}
