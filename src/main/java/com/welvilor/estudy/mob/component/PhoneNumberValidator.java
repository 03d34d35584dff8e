/*
 * Wraps EStudyEditText's static phone-number check in the Validator interface, so it can be handed
 * to a field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class PhoneNumberValidator implements EStudyEditText.Validator {

    private static final PhoneNumberValidator instance = new PhoneNumberValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private PhoneNumberValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validatePhoneNumber(text);
    }
}
