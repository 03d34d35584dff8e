package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorFour implements EStudyEditText.Validator {

    private static final EditTextValidatorFour instance = new EditTextValidatorFour();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorFour() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateCaptcha(text);
    }
}
