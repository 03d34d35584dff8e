package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class EditTextValidatorOne implements EStudyEditText.Validator {

    private static final EditTextValidatorOne instance = new EditTextValidatorOne();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    private EditTextValidatorOne() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateUsername(text);
    }
}
