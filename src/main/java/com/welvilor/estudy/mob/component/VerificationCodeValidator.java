/*
 * Wraps EStudyEditText's static verification-code check in the Validator interface, so it can be
 * handed to a field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class VerificationCodeValidator implements EStudyEditText.Validator {

    private static final VerificationCodeValidator instance = new VerificationCodeValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private VerificationCodeValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateVerificationCode(text);
    }
}
