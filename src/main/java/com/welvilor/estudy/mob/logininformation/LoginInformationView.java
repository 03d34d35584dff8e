/*
 * Navigation and title calls that fragments in this package make on their host activity. The item
 * arguments are passed through to the screen being opened.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;

public interface LoginInformationView {

	void showBindPhone(PersonalInformationItem item);

	void showVerifyPhone(PersonalInformationItem item);

	void showTitle(String title);

	void showModifyUsername(PersonalInformationItem item);

	void goBack();

	void showChangePassword();

	void showResetPassword();
}
