/*
 * Keeps the phone number and check code from a register form, with a bindable valid flag. Setting
 * either field recomputes the flag and fires a change for BR.valid, so bound views follow it.
 */
package com.welvilor.estudy.mob.register;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

public class PhoneCodeFormModel extends BaseObservable implements Serializable {

    private boolean valid = false;

    private String phone;
    private String checkCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        updateValid();
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
        updateValid();
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    public void updateValid() {
        // Null and "" both count as empty, so the flag starts false and stays false until both the
        // phone and the code hold at least one character.
        valid = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode);
        notifyPropertyChanged(BR.valid);
    }
}
