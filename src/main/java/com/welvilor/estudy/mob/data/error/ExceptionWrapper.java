/*
 * Holds one exception, fixed at construction, as an ExceptionHolder; null is stored as given.
 */
package com.welvilor.estudy.mob.data.error;

/**
 * 异常包装类
 */
public class ExceptionWrapper implements ExceptionHolder {
    private final Exception exception;

    public ExceptionWrapper(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return this.exception;
    }
}
