/*
 * Response payload carrying a list of notice records in res, each with id, title, content, type,
 * status, province and time fields, all held as strings.
 */
package com.welvilor.estudy.mob.data.entity;

import java.util.List;

public class NotificationEntity extends BaseEntity {

    public List<ResBean> res;

    public static class ResBean {
        public String noticeId;
        public String createDate;
        public String noticeTitle;
        public String noticeContent;
        public String noticeTime;
        public String startTime;
        public String endTime;
        public String noticeType;
        public String status;
        public String provinceId;
    }
}
