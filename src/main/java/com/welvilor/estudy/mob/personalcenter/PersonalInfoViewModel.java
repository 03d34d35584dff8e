/*
 * Holds the nickname and signature shown on the personal-center screen. Each setter stores its
 * value and raises a change for one bindable id, which tells the bound layout to redraw that
 * field.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.welvilor.estudy.mob.BR;

public class PersonalInfoViewModel extends BaseObservable {

    private String nickname;
    private String signature;

    @Bindable
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
        notifyPropertyChanged(BR.signature);
    }
}
