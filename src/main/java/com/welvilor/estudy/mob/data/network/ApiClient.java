/*
 * Holds one shared networking stack for the app. init builds an OkHttp client with the
 * source-parameter interceptor and a cookie jar, then a Retrofit instance on that client. Retrofit
 * turns ApiService methods into RxJava Observables whose replies are parsed with Gson. Cookies
 * from responses are kept through SharedPreferences and sent on later calls. init must run with a
 * Context first, because until then every getter returns null.
 */
package com.welvilor.estudy.mob.data.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务客户端
 */
public class ApiClient {
    /**
     * Created eagerly when the class loads, but empty until init is called.
     */
    private static ApiClient instance = new ApiClient();

    private ApiService apiService;

    private OkHttpClient okHttpClient;
    private PersistentCookieJar cookieJar;

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * Each call replaces the service, client and cookie jar, so objects taken from earlier getters
     * keep pointing at the old ones.
     */
    private void buildClients(Context context) {
        // 将CookieJar添加到okHttpClient以维持Cookie
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        // OkHttpClient
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(SourceParamInterceptor.getInstance())
                .cookieJar(cookieJar);
        // The configurer may return a different builder, so its result is reassigned before build.
        okHttpClientBuilder = HttpClientConfigurer.configure(okHttpClientBuilder);
        okHttpClient = okHttpClientBuilder.build();
        // 构建遵循REST协议的apiClient
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.study-portal.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient).build();
        apiService = retrofit.create(ApiService.class);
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

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Points at the same host as the Retrofit base URL.
     */
    public String getCheckCodeUrl() {
        return "http://www.study-portal.example/webCenter/captcha/getCheckCode.action";
    }
}
