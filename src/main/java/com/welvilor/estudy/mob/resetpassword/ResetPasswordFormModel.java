/*
 * Backs the new-password form. It fixes the phone at construction and builds a masked prompt text
 * from it. It also tracks a check code and password, and their setters refresh a bindable valid
 * flag.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;
import java.util.Locale;

public class ResetPasswordFormModel extends BaseObservable implements Serializable {
    
    private String text;
    private String phone;
    
    private String checkCode;
    private String password;
    
    private boolean valid = false;
    
    ResetPasswordFormModel(String phone) {
        this.phone = phone;
        
        // The prompt keeps the first three and last four characters around four asterisks. A phone
        // shorter than four characters makes substring throw, and a null phone throws at once.
        String phoneFront = phone.substring(0, 3);
        String phoneTail = phone.substring(phone.length() - 4, phone.length());
        // The format has a single %s, so the result is the fixed prompt with the masked phone
        // inserted.
        text = String.format(Locale.CHINESE, "向%s发送验证码：", phoneFront + "****" + phoneTail);
    }
    
    public String getText() {
        return text;
    }
    
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
        updateValid();
    }
    
    public String getCheckCode() {
        return checkCode;
    }
    
    public void setPassword(String password) {
        this.password = password;
        updateValid();
    }
    
    public String getPassword() {
        return password;
    }
    
    public String getPhone() {
        return phone;
    }
    
    @Bindable
    public boolean isValid() {
        return valid;
    }
    
    public void updateValid() {
        // Only the check code and password count toward valid; the phone is fixed at construction
        // and is not checked here.
        valid = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(checkCode);
        notifyPropertyChanged(BR.valid);
    }
    
}
