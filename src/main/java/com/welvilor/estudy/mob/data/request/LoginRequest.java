package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class LoginRequest extends BaseRequest {
    private String account, password;

    public LoginRequest setAccountAndPassword(String account, String password) {
        this.account = account;
        this.password = password;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // Account and password are sent as given, without the Base64 encoding that other requests
        // apply.
        return ApiClient.getInstance().getApiService().checkMessageCode(account, password);
    }
}
