/*
 * Serializable bindable state for the bind screen, holding the typed phone and check code. Each
 * setter recomputes valid and notifies binding, so the UI reacts as soon as either field changes.
 */
package com.welvilor.estudy.mob.logininformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

public class BindPhoneViewModel
		extends BaseObservable
		implements Serializable {

	private String phone;

	private String checkCode;

	private boolean valid;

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

	/**
	 * Valid is true only when both fields are non-empty. For example, a phone that is set with a
	 * null code gives false.
	 */
	public void updateValid() {
		valid = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(checkCode);
		notifyPropertyChanged(BR.valid);
	}
}
