/*
 * Declares every server call as a POST whose path is resolved against the base URL set in
 * ApiClient. Each call returns an RxJava Observable of the Gson-parsed reply. Form-encoded calls
 * send their @Field values through SourceParamInterceptor, which removes empty values and adds
 * source=Android when no source is given. Retrofit already leaves out a field whose argument is
 * null, so a null or empty argument both mean the field is absent. Calls with no annotated
 * parameters, and the multipart upload, have bodies that are not a FormBody, so the interceptor
 * passes them on unchanged.
 */
package com.welvilor.estudy.mob.data.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.welvilor.estudy.mob.data.entity.AvatarEntity;
import com.welvilor.estudy.mob.data.entity.ListQueryEntity;
import com.welvilor.estudy.mob.data.entity.LoginEntity;
import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.PepTokenEntity;
import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.entity.ProductEntity;
import com.welvilor.estudy.mob.data.entity.RegisterEntity;
import com.welvilor.estudy.mob.data.entity.TokenEntity;
import com.welvilor.estudy.mob.data.entity.UpdateEntity;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

import java.util.HashMap;

public interface ApiService {
    @POST("webCenter/userController/sendRegistTelCode.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> sendRegisterCode(@Field("userTel") String phone);

    @POST("webCenter/userController/checkMsgCode.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> checkMessageCode(@Field("userTel") String phone, @Field("extArg1") String code);

    @POST("webCenter/userController/checkCodeAndSave.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> saveCheckedCode(@Field("userId") String userId, @Field("userTel") String phone, @Field("phoneCode") String code);

    @POST("webCenter/userController/updateUserPasswordInfo.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> updatePassword(@Field("userId") String userId, @Field("oldUserPassword") String oldPassword, @Field("userPassword") String userPassword, @Field("newPassword") String newPassword);

    @POST("webCenter/userController/userRegistInfo.action")
    @FormUrlEncoded
    Observable<RegisterEntity> registerUser(@Field("userTel") String phone, @Field("userName") String userName, @Field("userPassword") String password, @Field("provinceId") String provinceId, @Field("cityId") String cityId);

    /**
     * Each map entry becomes its own form field next to userId. An entry whose value is empty is
     * removed by the interceptor, so this call cannot set a field to an empty string.
     */
    @POST("webCenter/userController/updateUserInfo.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> updateUserInfo(@Field("userId") String userId, @FieldMap HashMap<String, String> userInfo);

    /**
     * No form fields, so the interceptor adds no source parameter here.
     */
    @POST("webCenter/login/quitLogin.action")
    Observable<PlaceholderEntity> logout();

    @POST("webCenter/areaAction/provinceListQuery.action")
    Observable<ListQueryEntity> getProvinceList();

    /**
     * The field name is provinceID here and provinceId in other calls. Form names are
     * case-sensitive, so keep each exactly as written.
     */
    @POST("webCenter/areaAction/cityListQuery.action")
    @FormUrlEncoded
    Observable<ListQueryEntity> getCityList(@Field("provinceID") String provinceID);

    @POST("webCenter/areaAction/areaListQuery.action")
    @FormUrlEncoded
    Observable<ListQueryEntity> getAreaList(@Field("cityId") String cityID);

    @POST("webCenter/userController/updateUserNameInfo.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> updateUserName(@Field("userId") String userId, @Field("loginName") String username);

    @POST("webCenter/userController/onlyCheckCode.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> verifyCode(@Field("userId") String userId, @Field("userTel") String phone, @Field("phoneCode") String code);

    /**
     * An empty checkCode is removed before sending, so a login without a captcha sends no
     * loginCheckCode field at all.
     */
    @POST("webCenter/login/loginValidate.action")
    @FormUrlEncoded
    Observable<LoginEntity> login(@Field("loginName") String username, @Field("userPassword") String password, @Field("loginCheckCode") String checkCode, @Field("isAutoLogin") String isAutoLogin, @Field("encLoginNameValue") String encryptedUsername);

    @POST("webCenter/login/resetPwdForIos.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> resetPassword(@Field("userTel") String phone, @Field("phoneCode") String code);

    @POST("webCenter/login/losePwd.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> recoverPassword(@Field("userTel") String phone, @Field("findType") String findType, @Field("phoneCode") String code, @Field("userPassword") String password, @Field("newPassword") String newPassword);

    @POST("webCenter/userController/getNoticeInfo.action")
    @FormUrlEncoded
    Observable<NotificationEntity> getNotices(@Field("provinceId") String provinceId);

    @POST("webCenter/order/getProductInfoForIos.action")
    @FormUrlEncoded
    Observable<ProductEntity> getProductInfo(@Field("provinceId") String provinceEntryID, @Field("userId") String userId);

    @POST("webCenter/userController/sendForgetTelCode.action")
    @FormUrlEncoded
    Observable<PlaceholderEntity> sendForgetCode(@Field("userTel") String phone);

    /**
     * The caller's source is kept when it is non-empty and no Android value is added. If source is
     * empty, for example, it is removed and replaced with source=Android.
     */
    @POST("proxyCenter/ssoSdUserAction/ssoCheckForSDMobile.action")
    @FormUrlEncoded
    Observable<TokenEntity> checkSsoToken(@Field("token") String token, @Field("source") String source);

    @POST("webCenter/group/getNewVersion.action")
    @FormUrlEncoded
    Observable<UpdateEntity> getNewVersion(@Field("objType") String objType);

    @POST("webCenter/login/ssoLoginValidate.action")
    @FormUrlEncoded
    Observable<LoginEntity> ssoLogin(@Field("token") String token);

    /**
     * No form fields, so no source parameter is added here.
     */
    @POST("webCenter/login/getPepToken.action")
    Observable<PepTokenEntity> getPepToken();

    /**
     * A multipart body is not a FormBody, so the interceptor adds nothing here; that is why source
     * is passed as an explicit part.
     */
    @POST("webCenter/base/upload.action")
    @Multipart
    Observable<AvatarEntity> uploadAvatar(@Part("source") RequestBody source, @Part MultipartBody.Part file);
}
