/*
 * A Glide module that sends Glide's URL image loads through the OkHttp client held by ApiClient.
 * Image requests therefore carry whatever settings and interceptors that client has.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.welvilor.estudy.mob.data.network.ApiClient;

import java.io.InputStream;

public class OkHttpGlideModule implements GlideModule {

    /**
     * Leaves the builder unchanged, so Glide's default options apply.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Replaces Glide's default GlideUrl-to-InputStream loader with one backed by the shared
        // client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.getInstance().getOkHttpClient()));
    }
}
