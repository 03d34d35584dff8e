/*
 * Saves server notices into Realm and queries them, using one Realm instance held by a lazy
 * singleton. Callers check isNotStored before saveNotice, since saving an id that already exists
 * fails.
 */
package com.welvilor.estudy.mob.data.store;

import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.NotificationRealmEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 负责新的消息通知的存储，提供消息通知的管理
 */
public class NotificationStore {
    private Realm realm;

    private NotificationStore() {
        // A Realm instance may only be used on the thread that opened it. Every method must
        // therefore run on the thread that first called getInstance.
        realm = Realm.getDefaultInstance();
    }

    private static class InstanceHolder {
        public static NotificationStore INSTANCE = new NotificationStore();
    }

    public static NotificationStore getInstance() {
        return NotificationStore.InstanceHolder.INSTANCE;
    }

    /**
     * 存储一条消息通知
     */
    public void saveNotice(NotificationEntity.ResBean notice) {
        realm.beginTransaction();
        // noticeId is the primary key, so creating a second object with the same id throws inside
        // the open transaction.
        NotificationRealmEntity mNotificationRealmEntity = realm.createObject(NotificationRealmEntity.class, notice.noticeId);
        mNotificationRealmEntity.noticeContent = notice.noticeContent;
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If startTime fails to parse, endTime is not attempted. The object is still committed
        // with both dates unset.
        try {
            mNotificationRealmEntity.startTime = sdf.parse(notice.startTime);
            mNotificationRealmEntity.endTime = sdf.parse(notice.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mNotificationRealmEntity.noticeTitle = notice.noticeTitle;
        realm.commitTransaction();
    }

    /**
     * 若返回true，则表示该条消息通知尚未被存储
     */
    public boolean isNotStored(String noticeId) {
        // Matches noticeId exactly. True when no stored row has this id.
        return realm.where(NotificationRealmEntity.class)
                .equalTo("noticeId", noticeId)
                .findAll()
                .isEmpty();
    }

    /**
     * 获取所有消息通知
     */
    public RealmResults<NotificationRealmEntity> findAll() {
        // Returns a live Realm result tied to the store's thread.
        return realm.where(NotificationRealmEntity.class).findAll();
    }
}
