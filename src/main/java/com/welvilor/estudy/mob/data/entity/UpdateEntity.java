/*
 * Response payload carrying a list of version records in res. id, versionCode and objType are
 * ints, and the remaining fields are strings.
 */
package com.welvilor.estudy.mob.data.entity;

import java.util.List;

public class UpdateEntity extends BaseEntity {

    public List<ResBean> res;

    public static class ResBean {

        public int id;
        public int versionCode;
        public String createTime;
        public String documents;
        public int objType;
        public String versionNo;
        public String download;
        public String isFalseUpdate;
    }
}
