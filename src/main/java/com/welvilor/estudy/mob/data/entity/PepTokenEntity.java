/*
 * Response payload whose single result is a token string in res.
 */
package com.welvilor.estudy.mob.data.entity;

public class PepTokenEntity extends BaseEntity {

    public String res;
}
