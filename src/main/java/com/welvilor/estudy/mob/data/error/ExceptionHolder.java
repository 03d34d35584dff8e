/*
 * Lets a value carry an exception, read back through getException.
 */
package com.welvilor.estudy.mob.data.error;

public interface ExceptionHolder {

    Exception getException();
}
