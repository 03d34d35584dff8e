/*
 * Response payload whose single result is a string held in res.
 */
package com.welvilor.estudy.mob.data.entity;

public class AvatarEntity extends BaseEntity {
    public String res;
}
