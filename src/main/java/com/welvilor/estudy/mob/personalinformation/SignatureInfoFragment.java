/*
 * Signature edit page: the text is sent under "signature" and, after a successful save, written to
 * the session's signature; it keeps the base class's NONE input check.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.util.UserSession;

/**
 * 修改签名
 */

public class SignatureInfoFragment extends BaseInfoFragment {
    /**
     * 在此方法中创建viewmodel来装载数据
     *
     * @return 视图及数据绑定模型
     */
    @Override
    public EditTextViewModel createViewModel() {
        return new EditTextViewModel("输入签名");
    }

    @Override
    public void storeValue(String value) {
        UserSession.getInstance().getUserInfo().signature = value;
    }

    @Override
    public String getTitle() {
        return "修改签名";
    }

    @Override
    protected String getKey() {
        return "signature";
    }


}
