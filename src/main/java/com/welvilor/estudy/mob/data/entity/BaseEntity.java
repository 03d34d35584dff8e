/*
 * Shared base for response payloads: a success flag and a message.
 */
package com.welvilor.estudy.mob.data.entity;

public abstract class BaseEntity {

    public boolean ok;
    public String message;
}
