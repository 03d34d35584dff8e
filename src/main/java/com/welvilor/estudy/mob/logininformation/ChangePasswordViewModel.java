/*
 * Serializable bindable state for the change-password screen, holding the old and new passwords.
 * Each setter recomputes valid and notifies binding.
 */
package com.welvilor.estudy.mob.logininformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;

public class ChangePasswordViewModel
		extends BaseObservable
		implements Serializable {

	private String newPassword;

	private String oldPassword;

	private boolean valid;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
		updateValid();
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
		updateValid();
	}

	@Bindable
	public boolean isValid() {
		return valid;
	}

	/**
	 * Valid is true only when both passwords are non-empty. For example, an old password that is
	 * set with a null new password gives false.
	 */
	public void updateValid() {
		valid = !TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword);
		notifyPropertyChanged(BR.valid);
	}
}
