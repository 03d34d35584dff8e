/*
 * Realm-stored notice keyed by noticeId. Title, start and end must be non-null, content may be
 * null, and the times are Date rather than the strings in NotificationEntity.
 */
package com.welvilor.estudy.mob.data.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class NotificationRealmEntity extends RealmObject {

    @PrimaryKey
    public String noticeId;
    @Required
    public String noticeTitle;
    public String noticeContent;
    @Required
    public Date startTime;
    @Required
    public Date endTime;
}
