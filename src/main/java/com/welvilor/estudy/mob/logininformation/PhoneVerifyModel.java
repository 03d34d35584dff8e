/*
 * Holds the phone and the typed check code for a verification screen, and exposes a bindable valid
 * flag derived from the code.
 */
package com.welvilor.estudy.mob.logininformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;
import java.util.Locale;

public class PhoneVerifyModel extends BaseObservable implements Serializable {

    private String phone;
    private String checkCode;
    private boolean valid;

    public PhoneVerifyModel(String phone) {
        this.phone = phone;
    }

    /**
     * For 12345678901 the hint reads 向123****8901发送验证码：; an empty or null phone is returned
     * unchanged.
     */
    public String getPhoneHint() {
        return !TextUtils.isEmpty(phone)
                ? String.format(Locale.CHINA,
                "向%s发送验证码：",
                phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()))
                : this.phone;
    }

    public void setCheckCode(String code) {
        this.checkCode = code;

        updateValid();
    }

    public String getCheckCode() {
        return this.checkCode;
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    /**
     * Valid means a non-empty code; notifying on BR.valid makes data binding read isValid again.
     */
    public void updateValid() {
        valid = !TextUtils.isEmpty(checkCode);
        notifyPropertyChanged(BR.valid);
    }
}
