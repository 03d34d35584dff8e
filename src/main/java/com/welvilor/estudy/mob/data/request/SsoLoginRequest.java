/*
 * Builds the ssoLogin call from a token set beforehand through the chainable setToken.
 */
package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SsoLoginRequest extends BaseRequest {
    private String token;

    public SsoLoginRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // The token is passed unencoded, and it is null unless setToken ran.
        return ApiClient.getInstance().getApiService().ssoLogin(token);
    }
}
