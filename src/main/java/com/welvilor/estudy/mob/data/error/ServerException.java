/*
 * Carries a server-supplied failure message, which ErrorMessages shows to the user unchanged.
 */
package com.welvilor.estudy.mob.data.error;

public class ServerException extends Exception {

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }
}
