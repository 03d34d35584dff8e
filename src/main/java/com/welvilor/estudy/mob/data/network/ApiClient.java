package com.welvilor.estudy.mob.data.network;

import android.content.Context;

import b.w;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import e.a.a.e_2;
import e.l;

/**
 * 网络服务客户端
 */
public class ApiClient {
    private static ApiClient instance = new ApiClient();

    private ApiService apiService;

    private w okHttpClient;
    private PersistentCookieJar cookieJar;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    private void buildClients(Context context) {
        // 将CookieJar添加到okHttpClient以维持Cookie
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // OkHttpClient
        w.a_2 okHttpClientBuilder = new w.a_2()
                .a(SourceParamInterceptor.getInstance())
                .a(cookieJar);
        okHttpClientBuilder = HttpClientConfigurer.configure(okHttpClientBuilder);
        okHttpClient = okHttpClientBuilder.a();
        // 构建遵循REST协议的apiClient
        l retrofit = new l.a_2()
                .a("http://www.study-portal.example")
                .a(e_2.a())
                .a(e.b.a.a_2.a())
                .a(okHttpClient).a();
        apiService = retrofit.a(ApiService.class);
    }

    public void init(Context context) {
        buildClients(context);
    }

    public ApiService getApiService() {
        return apiService;
    }

    public PersistentCookieJar getCookieJar() {
        return cookieJar;
    }

    public w getOkHttpClient() {
        return okHttpClient;
    }

    public String getCheckCodeUrl() {
        return "http://www.study-portal.example/webCenter/captcha/getCheckCode.action";
    }
}
