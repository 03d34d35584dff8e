/*
 * Holds the signed-in user's profile and login state for the whole process. init loads a
 * serialized UserInfo from the "UserData" file and creates an empty one if there is none. Login
 * and register responses copy profile fields in and set loggedIn, but nothing is persisted until
 * saveUserInfo is called. logout and clearSession reset the profile, delete the file and clear the
 * city cache; only logout also clears cookies. init must run before any method that reads
 * userInfo, because those methods dereference it.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;
import android.text.TextUtils;

import com.welvilor.estudy.mob.data.entity.LoginEntity;
import com.welvilor.estudy.mob.data.entity.RegisterEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.personalinformation.PersonalInfoFragment;

import java.io.Serializable;

public class UserSession {
    private boolean loggedIn = false;
    private static UserSession INSTANCE = new UserSession();
    private UserInfo userInfo;

    private boolean loginChanged = false;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private void loadUserInfo(Context context) {
        userInfo = (UserInfo) ObjectStore.readObject(context, "UserData");
    }

    private void deleteUserInfo(Context context) {
        ObjectStore.deleteObject(context, "UserData");
    }

    /**
     * A stored profile that fails isLoginComplete is still kept, but loggedIn stays false.
     */
    public void init(Context context) {
        loadUserInfo(context);
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        else if (isLoginComplete()) {
            loggedIn = true;
        }
    }

    /**
     * Overwrites every profile field, even with null values. The password is not touched;
     * setPassword or setLoginCredentials sets it.
     */
    public void updateFromLogin(LoginEntity.ResBean loginEntity) {
        userInfo.headPicture = loginEntity.headPicture;
        userInfo.loginName = loginEntity.loginName;
        userInfo.userAddress = loginEntity.userAddress;
        userInfo.userId = loginEntity.userId;
        userInfo.userName = loginEntity.userName;
        userInfo.userTel = loginEntity.userTel;
        userInfo.userType = loginEntity.userType;
        userInfo.encLoginNameValue = loginEntity.encLoginNameValue;
        userInfo.cityId = loginEntity.cityId;
        userInfo.cityName = loginEntity.cityName;
        userInfo.countryId = loginEntity.countryId;
        userInfo.countryName = loginEntity.countryName;
        userInfo.provinceId = loginEntity.provinceId;
        userInfo.provinceName = loginEntity.provinceName;
        userInfo.signature = loginEntity.signature;
        userInfo.birthday = loginEntity.birthday;
        userInfo.loginTel = loginEntity.loginTel;

        loggedIn = true;
    }

    /**
     * Copies the same fields as updateFromLogin, from the registration response.
     */
    public void updateFromRegister(RegisterEntity.ResBean registerEntity) {
        userInfo.headPicture = registerEntity.headPicture;
        userInfo.loginName = registerEntity.loginName;
        userInfo.userAddress = registerEntity.userAddress;
        userInfo.userId = registerEntity.userId;
        userInfo.userName = registerEntity.userName;
        userInfo.userTel = registerEntity.userTel;
        userInfo.userType = registerEntity.userType;
        userInfo.encLoginNameValue = registerEntity.encLoginNameValue;
        userInfo.cityId = registerEntity.cityId;
        userInfo.cityName = registerEntity.cityName;
        userInfo.countryId = registerEntity.countryId;
        userInfo.countryName = registerEntity.countryName;
        userInfo.provinceId = registerEntity.provinceId;
        userInfo.provinceName = registerEntity.provinceName;
        userInfo.signature = registerEntity.signature;
        userInfo.birthday = registerEntity.birthday;
        userInfo.loginTel = registerEntity.loginTel;

        loggedIn = true;
    }

    /**
     * Only ciphertext is kept. If encryption fails, the stored value becomes null and
     * isLoginComplete returns false.
     */
    public void setPassword(String userPassword) {
        userInfo.userPassword = AesCrypto.encrypt("REPLACE_WITH_KEY", userPassword, "AES/ECB/PKCS5Padding");
    }

    /**
     * An all-digit value such as "12345" goes to loginTel, and anything else, including an empty
     * string, goes to loginName. Only one of the two fields is written; the other keeps its
     * earlier value.
     */
    public void setLoginCredentials(String nameOrTel, String password) {
        if (nameOrTel.matches("^[0-9]+$")) {
            userInfo.loginTel = nameOrTel;
        }
        else {
            userInfo.loginName = nameOrTel;
        }
        userInfo.userPassword = AesCrypto.encrypt("REPLACE_WITH_KEY", password, "AES/ECB/PKCS5Padding");
    }

    /**
     * Returns the live object, so any changes to it show up in the session and in the next save.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(Context context) {
        ObjectStore.writeObject(context, "UserData", userInfo);
    }

    /**
     * The cookie jar is cleared as well, so requests after logout carry no session cookies.
     */
    public void logout(Context context) {
        userInfo = new UserInfo();
        deleteUserInfo(context);
        ApiClient.getInstance().getCookieJar().clear();
        PersonalInfoFragment.clearCityCache();
        loggedIn = false;
    }

    /**
     * A profile is complete only with a login name or phone, a stored password and
     * encLoginNameValue. Example: loginTel and password set but encLoginNameValue empty gives
     * false.
     */
    public boolean isLoginComplete() {
        return !(
                (TextUtils.isEmpty(userInfo.loginName) && TextUtils.isEmpty(userInfo.loginTel))
                        || TextUtils.isEmpty(userInfo.userPassword)
                        || TextUtils.isEmpty(userInfo.encLoginNameValue)
        );
    }

    /**
     * Behaves like logout but keeps the cookie jar.
     */
    public void clearSession(Context context) {
        userInfo = new UserInfo();
        deleteUserInfo(context);
        PersonalInfoFragment.clearCityCache();
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void clearCookies() {
        ApiClient.getInstance().getCookieJar().clear();
    }

    public void markLoginChanged() {
        loginChanged = true;
    }

    /**
     * A one-shot flag. After markLoginChanged, the first call returns true and later calls return
     * false until the next mark.
     */
    public boolean consumeLoginChanged() {
        boolean flag = loginChanged;
        loginChanged = false;
        return flag;
    }

    /**
     * Serializable so that ObjectStore can persist it. There is no serialVersionUID, so changing
     * the fields can make an older file unreadable. readObject then returns null, and init starts
     * from an empty profile.
     */
    public static class UserInfo implements Serializable {
        public String userId;
        public String userName;
        public String userTel;
        public String headPicture;
        public String loginName;
        public String userType;
        /**
         * Set only through the outer class's setters, and read back only through decryptPassword.
         */
        private String userPassword;
        public String encLoginNameValue;
        public String userAddress;
        public String provinceId;
        public String provinceName;
        public String cityId;
        public String cityName;
        public String countryId;
        public String countryName;
        public String birthday;
        public String signature;
        public String loginTel;

        /**
         * Returns null when no password is stored or decryption fails.
         */
        public String decryptPassword() {
            return AesCrypto.decrypt("REPLACE_WITH_KEY", userPassword, "AES/ECB/PKCS5Padding");
        }
    }

}
