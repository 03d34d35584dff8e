/*
 * EntityToResultMapper raises this for a null entity, and ErrorMessages shows it as the
 * no-connection text.
 */
package com.welvilor.estudy.mob.data.error;

public class NoConnectionException extends Exception {
}
