package com.welvilor.estudy.mob.register;

/**
 * Register screen contract: the steps store their input here, and the getters return it.
 */
public interface RegisterView {
    void setStepBackListener(RegisterActivity.StepBackListener stepBackListener);

    void setArea(String provinceId, String cityId, String areaId);

    void setPhoneNumber(String phoneNumber);

    void showMask();

    void hideMask();

    void nextStep();

    String getProvinceId();

    String getCityId();

    String getAreaId();

    String getPhoneNumber();

}
