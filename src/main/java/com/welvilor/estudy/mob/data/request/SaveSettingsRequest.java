package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SaveSettingsRequest extends BaseRequest {
    private String settingName, settingValue;

    public SaveSettingsRequest setSettingNameAndValue(String settingName, String settingValue) {
        this.settingName = settingName;
        this.settingValue= settingValue;
        return this;
    }

    @Override
    protected Observable<? extends BaseEntity> createRequest() {
        // Both setting name and value are Base64-encoded from default-charset bytes without line
        // breaks, so either one being null throws NullPointerException.
        return ApiClient.getInstance().getApiService().resetPassword(
                Base64.encodeToString(settingName.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(settingValue.getBytes(), Base64.NO_WRAP));
    }
}
