package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorSix implements EStudyEditText.Validator {

    private static final EditTextValidatorSix instance = new EditTextValidatorSix();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorSix() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateActualName(text);
    }
}
