/*
 * Serializable bindable state for the reset screen. It holds a prompt text built once from the
 * phone, plus the typed check code and new password. Setting either field recomputes valid and
 * notifies binding.
 */
package com.welvilor.estudy.mob.logininformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.welvilor.estudy.mob.BR;

import java.io.Serializable;
import java.util.Locale;

public class ResetPasswordViewModel
		extends BaseObservable
		implements Serializable {

	/**
	 * Fixed at construction and never changed by any setter, so a restored model keeps its
	 * original text.
	 */
	private String text;

	private String checkCode;

	private String password;

	/**
	 * Stays false until both fields have been set to non-empty values through their setters.
	 */
	private boolean valid = false;

	/**
	 * Keeps the first three and last four characters, e.g. 13812345678 becomes 138****5678. An
	 * empty phone is shown unchanged; one of one to three characters throws.
	 */
	public ResetPasswordViewModel(String phone) {
		this.text = String.format(Locale.CHINESE, "向%s发送验证码：", TextUtils.isEmpty(phone) ? phone
				: phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()));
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

	@Bindable
	public boolean isValid() {
		return valid;
	}

	/**
	 * Null or empty in either field gives false. For example, code 1234 with no password gives
	 * false.
	 */
	public void updateValid() {
		valid = !TextUtils.isEmpty(password) && !TextUtils.isEmpty(checkCode);
		notifyPropertyChanged(BR.valid);
	}
}
