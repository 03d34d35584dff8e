package com.welvilor.estudy.mob.data.network;

import b.w;

/**
 * OkHttp客户端配置器
 */
public class HttpClientConfigurer {
    public static w.a_2 configure(w.a_2 builder) {
        return builder;
    }
}
