/*
 * Wraps EStudyEditText's static actual-name check in the Validator interface, so it can be handed
 * to a field as an object.
 */
package com.welvilor.estudy.mob.component;

/**
 * One shared, stateless instance. The result comes from EStudyEditText.
 */
final class ActualNameValidator implements EStudyEditText.Validator {

    private static final ActualNameValidator instance = new ActualNameValidator();

    public static EStudyEditText.Validator getInstance() {
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private ActualNameValidator() {
    }

    @Override
    public boolean validate(String text) {
        return EStudyEditText.validateActualName(text);
    }
}
