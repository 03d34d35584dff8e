package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorTwo implements EStudyEditText.Validator {

    private static final EditTextValidatorTwo instance = new EditTextValidatorTwo();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorTwo() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateVerificationCode(text);
    }
}
