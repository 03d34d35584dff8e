package com.welvilor.estudy.mob.data.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.welvilor.estudy.mob.data.entity.AvatarEntity;
import com.welvilor.estudy.mob.data.entity.BaseEntity;
import com.welvilor.estudy.mob.data.entity.ListQueryEntity;
import com.welvilor.estudy.mob.data.entity.LoginEntity;
import com.welvilor.estudy.mob.data.entity.ProductEntity;
import com.welvilor.estudy.mob.data.entity.UpdateEntity;
import com.welvilor.estudy.mob.start.AppLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import rx.Observable;
import stubserver.StubServer;

/** The stub API server, through the app's own ApiClient and ApiService. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() throws IOException {
        server = AppLauncher.server();
        api = ApiClient.getInstance().getApiService();
    }

    private static <T extends BaseEntity> T call(Observable<T> request) {
        return request.toBlocking().single();
    }

    private static String b64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** A GET through the app's OkHttpClient, as Glide and the downloader do; its cookies included. */
    private static byte[] get(String url) throws IOException {
        return ApiClient.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private LoginEntity login(String name, String password) throws IOException {
        get(ApiClient.getInstance().getCheckCodeUrl());
        return call(api.login(b64(name), b64(password), server.getLastCaptcha(), "Y", null));
    }

    @Test
    public void registerThenLoginWithTheCaptcha() throws IOException {
        String phone = "13711110001";
        assertTrue(call(api.sendRegisterCode(phone)).ok);
        assertFalse(call(api.checkMessageCode(phone, "000000")).ok);
        assertTrue(call(api.checkMessageCode(phone, server.getSmsCode(phone))).ok);
        assertTrue(call(api.registerUser(b64(phone), "李四", b64("pass123"), "370000", "370102")).ok);

        LoginEntity login = login(phone, "pass123");
        assertTrue(login.message, login.ok);
        assertEquals(phone, login.res.userTel);
        assertEquals("历下区", login.res.countryName);
        assertFalse(login.res.encLoginNameValue.isEmpty());

        LoginEntity wrongPassword = login(phone, "pass124");
        assertFalse(wrongPassword.ok);
        assertEquals("密码错误", wrongPassword.message);
        assertFalse(call(api.login(b64(phone), b64("pass123"), "0000", "Y", null)).ok);
    }

    @Test
    public void provinceCityAndAreaLists() {
        List<String> provinces = names(call(api.getProvinceList()));
        assertTrue(provinces.contains("山东省"));
        assertTrue(names(call(api.getCityList("370000"))).contains("济南市"));
        assertTrue(names(call(api.getAreaList("370100"))).contains("历下区"));
    }

    private static List<String> names(ListQueryEntity list) {
        List<String> names = new ArrayList<>();
        for (ListQueryEntity.ResBean area : list.res) {
            names.add(area.areaName);
        }
        return names;
    }

    @Test
    public void productsForAUser() throws IOException {
        LoginEntity login = login("student01", "abc123");
        List<String> bought = new ArrayList<>();
        for (ProductEntity.ResBean product : call(api.getProductInfo(null, login.res.userId)).res) {
            if (product.isBuyer) {
                bought.add(new String(Base64.decode(product.productCode, Base64.NO_WRAP)));
            }
        }
        assertTrue(bought.toString(), bought.contains("10101") && bought.contains("10103"));
        assertFalse(bought.contains("10104"));
    }

    @Test
    public void uploadThenFetchTheAvatar() throws IOException {
        login("student01", "abc123");
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/home_avatar_n.png"));
        AvatarEntity avatar = call(api.uploadAvatar(RequestBody.create(MultipartBody.FORM, "Android"),
                MultipartBody.Part.createFormData("file", "avatar.png",
                        RequestBody.create(MediaType.parse("image/png"), png))));
        assertTrue(avatar.message, avatar.ok);
        assertArrayEquals(png, get(avatar.res));
    }

    @Test
    public void versionCheckAndDownload() throws IOException {
        UpdateEntity versions = call(api.getNewVersion("4000"));
        assertEquals(3, versions.res.get(0).versionCode);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/peplibrary-1.2.apk")),
                get(versions.res.get(0).download));
    }
}
