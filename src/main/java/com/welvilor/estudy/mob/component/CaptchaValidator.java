/*
 * Wraps EStudyEditText's static captcha check in the Validator interface, so it can be handed to a
 * field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class CaptchaValidator implements EStudyEditText.Validator {

    private static final CaptchaValidator instance = new CaptchaValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private CaptchaValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateCaptcha(text);
    }
}
