/*
 * Wraps EStudyEditText's static username check in the Validator interface, so it can be handed to
 * a field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class UsernameValidator implements EStudyEditText.Validator {

    private static final UsernameValidator instance = new UsernameValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private UsernameValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateUsername(text);
    }
}
