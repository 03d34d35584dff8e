/*
 * Asks the service for product info for the current session user, always passing null as the first
 * argument.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.UserSession;

import rx.Observable;

public class GetProductInfoRequest extends BaseRequest {
    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // If getUserInfo returns null, this throws NullPointerException inside subscribe before
        // any request starts.
        return ApiClient.getInstance().getApiService().getProductInfo(
                null, UserSession.getInstance().getUserInfo().userId);
    }
}
