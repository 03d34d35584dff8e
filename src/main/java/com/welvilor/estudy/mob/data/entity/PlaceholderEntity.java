/*
 * Response payload with no fields beyond the shared flag and message.
 */
package com.welvilor.estudy.mob.data.entity;

public class PlaceholderEntity extends BaseEntity {
}
