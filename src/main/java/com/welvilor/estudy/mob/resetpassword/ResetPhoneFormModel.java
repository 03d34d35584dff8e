/*
 * Holds the phone and captcha code typed on the first reset step, with a bindable valid flag. Each
 * setter stores its value and recomputes the flag, which is true only when both strings are
 * non-null and non-empty.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

public class ResetPhoneFormModel extends BaseObservable implements Serializable {
    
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
        // notifyPropertyChanged fires on every set, even when valid keeps its previous value.
        valid = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode);
        notifyPropertyChanged(BR.valid);
    }
    
}
