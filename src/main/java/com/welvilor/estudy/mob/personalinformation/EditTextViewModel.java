/*
 * Holds the hint, the typed text and a validity flag for one edit page, where non-empty text
 * counts as valid; it is Serializable so the fragment can keep it in its saved-state bundle.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

/**
 * 编辑文本后的数据封装类
 */

public class EditTextViewModel extends BaseObservable implements Serializable {
    private String hint;
    private boolean valid;


    public EditTextViewModel(String hint) {
        this.hint = hint;
    }


    public String getHint() {
        return this.hint;
    }

    private String text;

    public void setText(String text) {
        this.text = text;
        validate();
    }

    public String getText() {

        return text;
    }

    @Bindable
    public boolean isValid() {
        return valid;
    }

    /**
     * Recomputed on each setText; notifying BR.valid refreshes any view bound to isValid.
     */
    public void validate() {
        valid = !TextUtils.isEmpty(text);
        notifyPropertyChanged(BR.valid);
    }


}
