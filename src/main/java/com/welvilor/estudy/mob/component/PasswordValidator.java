/*
 * Wraps EStudyEditText's static password check in the Validator interface, so it can be handed to
 * a field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class PasswordValidator implements EStudyEditText.Validator {

    private static final PasswordValidator instance = new PasswordValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private PasswordValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validatePassword(text);
    }
}
