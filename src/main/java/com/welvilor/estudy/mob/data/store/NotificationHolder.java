/*
 * Keeps in memory the notification list that the UI shows. The list is shared by reference through
 * one lazily created instance.
 */
package com.welvilor.estudy.mob.data.store;

import com.welvilor.estudy.mob.notification.NotificationItem;

import java.util.List;

/**
 *  临时存储需要显示到UI的各种消息提醒
 */
public class NotificationHolder {

    private List<NotificationItem> notifications;

    private NotificationHolder() {
        // A null list means nothing has been loaded yet; an empty list means it loaded with no
        // items.
        notifications = null;
    }

    private static class InstanceHolder {
        public static NotificationHolder INSTANCE = new NotificationHolder();
    }

    public static NotificationHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setNotifications(List<NotificationItem> notificationList) {
        notifications = notificationList;
    }

    public List<NotificationItem> getNotifications() {
        return notifications;
    }

    /**
     * Clears the badge on the last item only; a null or empty list is left as it is.
     */
    public void hideNewBadge() {
        if (notifications != null &&
                notifications.size() >= 1) {
            notifications.get(notifications.size() - 1).setBadgeVisible(false);
        }
    }

    public boolean isNotLoaded() {
        return notifications == null;
    }
}
