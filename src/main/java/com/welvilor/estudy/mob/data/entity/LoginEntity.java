/*
 * Response payload for a login call; res holds one user record with account, profile, location,
 * security and status fields. LoginPresenterImpl passes res to UserSession.updateFromLogin after a
 * successful login, so fields read there come from this record. Every field is a String except two
 * booleans and two lists.
 */
package com.welvilor.estudy.mob.data.entity;

import java.util.List;

/**
 * Suppresses all warnings for the class, including those on unused fields.
 */
@SuppressWarnings("all")
public class LoginEntity extends BaseEntity {

    /**
     * The single user record of the response; it may be null when no user data came back.
     */
    public ResBean res;

    /**
     * Flat user record; each field is public and mutable, and none is checked or normalised here.
     */
    public static class ResBean {

        public String userId;
        public String xxtUserId;
        public String syncHx;
        public String roleType;
        public String loginCode;
        public String loginName;
        public String userPassword;
        public String mailCode;
        public String userName;
        public String salerId;
        public String createStaff;
        public String accountId;
        public String createDate;
        public String chargeStaff;
        public String chargeDate;
        public String nameCount;
        public String loginCheckCode;
        public String loginTel;
        public String userSex;
        public String isNull;
        public String marriage;
        public String domicile;
        public String userQq;
        public String userMail;
        public String userTel;
        public String userAddress;
        public String remark;
        public String questionId;
        public String safeAnswer;
        public String userType;
        public String userStatus;
        public String signature;
        public String isAutoLogin;
        public String codeValidate;
        public String lastLoginTime;
        public String lastCreateDate;
        public String errPwdNum;
        public String corpAccount;
        public String encLoginName;
        public String randomCode;
        public String encLoginNameValue;
        public String headPicture;
        public String templateId;
        public String parentId;
        public String newPassword;
        public String oldUserPassword;
        /**
         * Element type is left open, so readers must cast each entry themselves.
         */
        public List<?> userInfoList;
        public String serviceCode;
        public String bloodType;
        public String birthday;
        public String isRegistered;
        public String characterDesc;
        public String sourceFrom;
        public String provinceName;
        public String cityName;
        public String countryName;
        public String schoolId;
        public String countryId;
        public String provinceId;
        public String cityId;
        public String classId;
        public String questionName;
        public String powerId;
        public String type;
        public String phoneNull;
        public String phoneCode;
        public String isActive;
        public String visitRole;
        /**
         * One of only two boolean fields; flag-like fields such as isActive or isAutoLogin are
         * kept as strings.
         */
        public boolean isPhone;
        public boolean needChangePassowrd;
        /**
         * Second list whose element type is left open; entries need a cast before use.
         */
        public List<?> safeAnswerDtoList;
        public String safeUserId;
        public String chargeNameNum;
        public String courseId;
        public String findType;
        public String isNeedCheck;
        public String syncPep;
        public String teacherId;
    }
}
