package com.welvilor.estudy.mob.login;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

/**
 * Holds the three login inputs and a derived valid flag for data binding. Each setter recomputes
 * valid and notifies BR.valid. It is Serializable so LoginActivity can save it across recreation.
 */
public class LoginViewModel extends BaseObservable implements Serializable {

    private String username;
    private String password;
    private String checkCode;

    private boolean valid;

    public LoginViewModel() {
        // Starts invalid because all three inputs start null.
        valid = false;
    }

    private void updateValid() {
        // True only when all three inputs are non-empty; for example a username and password with
        // an empty check code gives false.
        valid = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(checkCode);
        notifyPropertyChanged(BR.valid);
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
        // Every setter recomputes valid, so the bound flag follows each edit.
        updateValid();
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        updateValid();
    }

    @Bindable
    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
        updateValid();
    }

    /**
     * Bound through BR.valid; changes come only from updateValid.
     */
    @Bindable
    public boolean isValid() {
        return valid;
    }

}
