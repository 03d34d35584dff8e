package com.welvilor.estudy.mob.notification;

/**
 * One entry of the notification list: title, content, date text and whether the "new" badge
 * shows. Only the badge can change after construction.
 */
public class NotificationItem {
    private boolean badgeVisible;
    private String title;
    private String content;
    private String time;

    public NotificationItem(boolean badgeVisible, String title, String content, String time) {
        this.badgeVisible = badgeVisible;
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
    }
}
