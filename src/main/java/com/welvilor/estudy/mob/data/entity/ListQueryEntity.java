/*
 * Response payload carrying a list of area records in res, each with codes, level, names,
 * province, city and parent links, and timestamps, all as strings.
 */
package com.welvilor.estudy.mob.data.entity;

import java.util.List;

public class ListQueryEntity extends BaseEntity {

    public List<ResBean> res;

    public static class ResBean {
        public String areaCode;
        public String areaLevel;
        public String areaId;
        public String areaName;
        public String provinceId;
        public String cityId;
        public String createdDate;
        public String lastUpdatedDate;
        public String parentAreaId;
    }
}
