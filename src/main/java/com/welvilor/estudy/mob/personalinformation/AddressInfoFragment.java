/*
 * Address editing page for the personal info screen: it supplies the input view model with its
 * hint, the page title and the key userAddress, and storeValue writes the given value into the
 * session's user info without calling saveUserInfo.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.util.UserSession;

public class AddressInfoFragment extends BaseInfoFragment {

    @Override
    public EditTextViewModel createViewModel() {
        return new EditTextViewModel("输入地址");
    }

    @Override
    public void storeValue(String value) {
        UserSession.getInstance().getUserInfo().userAddress = value;
    }

    @Override
    public String getTitle() {
        return "修改地址";
    }

    @Override
    protected String getKey() {
        return "userAddress";
    }

}
