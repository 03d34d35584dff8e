package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorThree implements EStudyEditText.Validator {

    private static final EditTextValidatorThree instance = new EditTextValidatorThree();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorThree() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validatePassword(text);
    }
}
