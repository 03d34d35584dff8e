package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class RegisterUserRequest extends BaseRequest {
    private String phone, userName, password, provinceId, cityId;

    public RegisterUserRequest setFormFields(String phone, String userName, String password, String provinceId, String cityId) {
        this.phone = phone;
        this.userName = userName;
        this.password = password;
        this.provinceId = provinceId;
        this.cityId = cityId;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Only phone and password are Base64-encoded, while userName, provinceId and cityId go as
        // given. Only a null phone or password throws here.
        return ApiClient.getInstance().getApiService().registerUser(
                Base64.encodeToString(phone.getBytes(), Base64.NO_WRAP),
                userName,
                Base64.encodeToString(password.getBytes(), Base64.NO_WRAP),
                provinceId,
                cityId);
    }
}
