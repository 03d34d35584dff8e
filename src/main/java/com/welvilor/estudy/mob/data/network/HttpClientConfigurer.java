/*
 * Returns the given builder unchanged and adds no extra client settings.
 */
package com.welvilor.estudy.mob.data.network;

import okhttp3.OkHttpClient;

/**
 * OkHttp客户端配置器
 */
public class HttpClientConfigurer {
    public static OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        return builder;
    }
}
