package com.welvilor.estudy.mob.register;

/**
 * Register screen contract; the getters return the current form input for submitForm.
 */
public interface RegisterView {
    void setPresenter(RegisterActivity.StepBackListener stepBackListener);

    void submitForm(String account, String password, String code);

    void showMessage(String content);

    void showSuccess();

    void showLoading();

    void hideLoading();

    String getName();

    String getPassword();

    String getPhone();

    String getCheckCode();

}
