package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorFive implements EStudyEditText.Validator {

    private static final EditTextValidatorFive instance = new EditTextValidatorFive();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorFive() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validatePhoneNumber(text);
    }
}
