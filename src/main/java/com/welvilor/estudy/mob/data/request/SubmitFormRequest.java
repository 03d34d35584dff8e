package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SubmitFormRequest extends BaseRequest {
    private String name, phone, address, remark, signCode;

    public SubmitFormRequest setFormFields(String name, String phone, String address, String remark, String signCode) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
        this.signCode = signCode;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Only name and address are Base64-encoded, while phone, remark and signCode go as given.
        // Only a null name or address throws here.
        return ApiClient.getInstance().getApiService().registerUser(
                Base64.encodeToString(name.getBytes(), Base64.NO_WRAP),
                phone,
                Base64.encodeToString(address.getBytes(), Base64.NO_WRAP),
                remark,
                signCode);
    }
}
