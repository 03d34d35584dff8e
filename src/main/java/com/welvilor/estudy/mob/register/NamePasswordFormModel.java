/*
 * Holds the name and password typed into a register form, together with a bindable valid flag.
 * Each setter stores its value and then recomputes the flag, which notifies data binding through
 * BR.valid.
 */
package com.welvilor.estudy.mob.register;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

public class NamePasswordFormModel extends BaseObservable implements Serializable {

    private boolean valid;
    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        updateValid();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        updateValid();
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    public void updateValid() {
        // TextUtils.isEmpty treats null and "" alike, so valid is true only when both fields hold
        // at least one character; name "a" with password "" gives false.
        valid = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(password);
        notifyPropertyChanged(BR.valid);
    }

}
