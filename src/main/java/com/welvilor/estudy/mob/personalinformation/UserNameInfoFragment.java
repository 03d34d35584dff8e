/*
 * Name edit page: the text is sent under "userName", must pass the ACTUAL_NAME check, and after a
 * successful save is written to the session's userName.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.util.UserSession;

/**
 * 修改姓名
 */

public class UserNameInfoFragment extends BaseInfoFragment {
    /**
     * 在此方法中创建viewmodel来装载数据
     *
     * @return 视图及数据绑定模型
     */
    @Override
    public EditTextViewModel createViewModel() {
        return new EditTextViewModel("输入姓名");
    }

    @Override
    public void storeValue(String value) {
        UserSession.getInstance().getUserInfo().userName = value;
    }

    @Override
    public String getTitle() {
        return "修改姓名";
    }

    @Override
    protected String getKey() {
        return "userName";
    }

    /**
     * Replaces the base NONE check, so both the save tap and validateAndSave apply the name rule.
     */
    @Override
    protected EStudyEditText.ValidType getValidType() {
        return EStudyEditText.ValidType.ACTUAL_NAME;
    }
}
