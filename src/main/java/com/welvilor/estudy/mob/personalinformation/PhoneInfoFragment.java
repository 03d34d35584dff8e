/*
 * Phone-number edit page: the text is sent under "userTel", must pass the PHONE_NUMBER check, and
 * after a successful save is written to the session's userTel.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.util.UserSession;

/**
 * 修改电话号码
 */

public class PhoneInfoFragment extends BaseInfoFragment {


    /**
     * 在此方法中创建viewmodel来装载数据
     *
     * @return 视图及数据绑定模型
     */
    @Override
    public EditTextViewModel createViewModel() {
        return new EditTextViewModel("输入手机号");
    }

    /**
     * Only updates the in-memory user info; the presenter saves the session right after this call.
     */
    @Override
    public void storeValue(String value) {
        UserSession.getInstance().getUserInfo().userTel = value;
    }

    @Override
    public String getTitle() {
        return "修改电话";
    }

    @Override
    protected String getKey() {
        return "userTel";
    }

    @Override
    protected EStudyEditText.ValidType getValidType() {
        return EStudyEditText.ValidType.PHONE_NUMBER;
    }
}
