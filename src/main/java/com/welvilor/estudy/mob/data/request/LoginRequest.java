package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class LoginRequest extends BaseRequest {
    private String username, password, checkCode, encryptedUsername;

    /**
     * Sets checkCode but leaves encryptedUsername as before, so a field never set is sent as null.
     */
    public LoginRequest setUsernamePasswordCheckCode(
            String username, String password, String checkCode) {
        this.username = username;
        this.password = password;
        this.checkCode = checkCode;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // username and password are Base64-encoded, while checkCode and encryptedUsername go as
        // set. The fixed "Y" sits between them.
        return ApiClient.getInstance().getApiService().login(
                Base64.encodeToString(username.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(password.getBytes(), Base64.NO_WRAP),
                checkCode, "Y", encryptedUsername);
    }

    public LoginRequest setUsernamePasswordEncryptedName(
            String username, String password, String encryptedUsername) {
        this.username = username;
        this.password = password;
        this.encryptedUsername = encryptedUsername;
        return this;
    }
}
