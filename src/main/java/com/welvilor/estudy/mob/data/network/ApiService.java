package com.welvilor.estudy.mob.data.network;

import b.aa;
import b.v;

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

import e.c.c_2;
import e.c.d_2;
import e.c.e_2;
import e.c.l;
import e.c.o;
import e.c.q;

import java.util.HashMap;

public interface ApiService {
    @o(a = "webCenter/userController/sendRegistTelCode.action")
    @e_2
    f.c_2<PlaceholderEntity> sendRegisterCode(@c_2(a = "userTel") String phone);

    @o(a = "webCenter/userController/checkMsgCode.action")
    @e_2
    f.c_2<PlaceholderEntity> checkMessageCode(@c_2(a = "userTel") String phone, @c_2(a = "extArg1") String code);

    @o(a = "webCenter/userController/checkCodeAndSave.action")
    @e_2
    f.c_2<PlaceholderEntity> saveCheckedCode(@c_2(a = "userId") String userId, @c_2(a = "userTel") String phone, @c_2(a = "phoneCode") String code);

    @o(a = "webCenter/userController/updateUserPasswordInfo.action")
    @e_2
    f.c_2<PlaceholderEntity> updatePassword(@c_2(a = "userId") String userId, @c_2(a = "oldUserPassword") String oldPassword, @c_2(a = "userPassword") String userPassword, @c_2(a = "newPassword") String newPassword);

    @o(a = "webCenter/userController/userRegistInfo.action")
    @e_2
    f.c_2<RegisterEntity> registerUser(@c_2(a = "userTel") String phone, @c_2(a = "userName") String userName, @c_2(a = "userPassword") String password, @c_2(a = "provinceId") String provinceId, @c_2(a = "cityId") String cityId);

    @o(a = "webCenter/userController/updateUserInfo.action")
    @e_2
    f.c_2<PlaceholderEntity> updateUserInfo(@c_2(a = "userId") String userId, @d_2 HashMap<String, String> userInfo);

    @o(a = "webCenter/login/quitLogin.action")
    f.c_2<PlaceholderEntity> logout();

    @o(a = "webCenter/areaAction/provinceListQuery.action")
    f.c_2<ListQueryEntity> getProvinceList();

    @o(a = "webCenter/areaAction/cityListQuery.action")
    @e_2
    f.c_2<ListQueryEntity> getCityList(@c_2(a = "provinceID") String provinceID);

    @o(a = "webCenter/areaAction/areaListQuery.action")
    @e_2
    f.c_2<ListQueryEntity> getAreaList(@c_2(a = "cityId") String cityID);

    @o(a = "webCenter/userController/updateUserNameInfo.action")
    @e_2
    f.c_2<PlaceholderEntity> updateUserName(@c_2(a = "userId") String userId, @c_2(a = "loginName") String username);

    @o(a = "webCenter/userController/onlyCheckCode.action")
    @e_2
    f.c_2<PlaceholderEntity> verifyCode(@c_2(a = "userId") String userId, @c_2(a = "userTel") String phone, @c_2(a = "phoneCode") String code);

    @o(a = "webCenter/login/loginValidate.action")
    @e_2
    f.c_2<LoginEntity> login(@c_2(a = "loginName") String username, @c_2(a = "userPassword") String password, @c_2(a = "loginCheckCode") String checkCode, @c_2(a = "isAutoLogin") String isAutoLogin, @c_2(a = "encLoginNameValue") String encryptedUsername);

    @o(a = "webCenter/login/resetPwdForIos.action")
    @e_2
    f.c_2<PlaceholderEntity> resetPassword(@c_2(a = "userTel") String phone, @c_2(a = "phoneCode") String code);

    @o(a = "webCenter/login/losePwd.action")
    @e_2
    f.c_2<PlaceholderEntity> recoverPassword(@c_2(a = "userTel") String phone, @c_2(a = "findType") String findType, @c_2(a = "phoneCode") String code, @c_2(a = "userPassword") String password, @c_2(a = "newPassword") String newPassword);

    @o(a = "webCenter/userController/getNoticeInfo.action")
    @e_2
    f.c_2<NotificationEntity> getNotices(@c_2(a = "provinceId") String provinceId);

    @o(a = "webCenter/order/getProductInfoForIos.action")
    @e_2
    f.c_2<ProductEntity> getProductInfo(@c_2(a = "provinceId") String provinceEntryID, @c_2(a = "userId") String userId);

    @o(a = "webCenter/userController/sendForgetTelCode.action")
    @e_2
    f.c_2<PlaceholderEntity> sendForgetCode(@c_2(a = "userTel") String phone);

    @o(a = "proxyCenter/ssoSdUserAction/ssoCheckForSDMobile.action")
    @e_2
    f.c_2<TokenEntity> checkSsoToken(@c_2(a = "token") String token, @c_2(a = "source") String source);

    @o(a = "webCenter/group/getNewVersion.action")
    @e_2
    f.c_2<UpdateEntity> getNewVersion(@c_2(a = "objType") String objType);

    @o(a = "webCenter/login/ssoLoginValidate.action")
    @e_2
    f.c_2<LoginEntity> ssoLogin(@c_2(a = "token") String token);

    @o(a = "webCenter/login/getPepToken.action")
    f.c_2<PepTokenEntity> getPepToken();

    @o(a = "webCenter/base/upload.action")
    @l
    f.c_2<AvatarEntity> uploadAvatar(@q(a = "source") aa source, @q v.b_2 file);
}
