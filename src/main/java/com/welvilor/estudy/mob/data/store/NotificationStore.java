package com.welvilor.estudy.mob.data.store;

import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.NotificationRealmEntity;

import io.realm.k;
import io.realm.t;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 负责新的消息通知的存储，提供消息通知的管理
 */
public class NotificationStore {
    private k realm;

    private NotificationStore() {
        realm = k.k();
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
        realm.b();
        NotificationRealmEntity mNotificationRealmEntity = realm.a(NotificationRealmEntity.class, notice.noticeId);
        mNotificationRealmEntity.realmSet$noticeContent(notice.noticeContent);
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            mNotificationRealmEntity.realmSet$startTime(sdf.parse(notice.startTime));
            mNotificationRealmEntity.realmSet$endTime(sdf.parse(notice.endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mNotificationRealmEntity.realmSet$noticeTitle(notice.noticeTitle);
        realm.c();
    }

    /**
     * 若返回true，则表示该条消息通知尚未被存储
     */
    public boolean isNotStored(String noticeId) {
        return realm.a(NotificationRealmEntity.class)
                .a("noticeId", noticeId)
                .a()
                .isEmpty();
    }

    /**
     * 获取所有消息通知
     */
    public t<NotificationRealmEntity> findAll() {
        return realm.a(NotificationRealmEntity.class).a();
    }
}
