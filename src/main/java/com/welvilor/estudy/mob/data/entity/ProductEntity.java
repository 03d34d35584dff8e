/*
 * Response payload carrying a list of product records in res. Each record keeps price, discount
 * rate and buyer count as strings, so callers must parse them before doing arithmetic. isBuyer is
 * the only boolean, and the remaining ids, dates and staff fields are strings.
 */
package com.welvilor.estudy.mob.data.entity;

import java.util.List;

public class ProductEntity extends BaseEntity {

    public List<ResBean> res;

    public static class ResBean {
        public String productId;
        public String productName;
        public String productStatus;
        public String productType;
        /**
         * Price is kept as text; parsing and number format are left to callers.
         */
        public String productPrice;
        public String productDiscountRate;
        public String cityId;
        public String provinceId;
        public String productDesc;
        public String sourceFrom;
        public String userId;
        public String createDate;
        public String chargeStaff;
        public String chargeDate;
        public String createStaff;
        public String buyerNum;
        public String lastCreateDate;
        public String remark;
        public String sourceFromKey;
        public String productCode;
        /**
         * The only non-string field in the record.
         */
        public boolean isBuyer;
    }
}
