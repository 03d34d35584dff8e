/*
 * Response payload whose res wraps a single token string.
 */
package com.welvilor.estudy.mob.data.entity;

public class TokenEntity extends BaseEntity {

    public ResBean res;

    public static class ResBean {

        public String token;
    }
}
