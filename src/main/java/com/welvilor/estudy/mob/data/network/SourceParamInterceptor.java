/*
 * Rebuilds the form body of each POST request. Fields with empty values are dropped, and
 * source=Android is added when no non-empty source field is present. Requests of any other method,
 * and POSTs without a form body, go on unchanged. A single stateless instance is shared by the
 * OkHttp client.
 */
package com.welvilor.estudy.mob.data.network;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

/**
 * 为POST表单请求补充source参数的拦截器
 */
final class SourceParamInterceptor implements Interceptor {
    private static final SourceParamInterceptor instance = new SourceParamInterceptor();

    private SourceParamInterceptor() {

    }

    public static Interceptor getInstance() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        // The method name is compared exactly, so only upper-case "POST" is rewritten.
        if (request.method().equals("POST")) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            boolean sourceExist = false;
            RequestBody body = request.body();
            // JSON, multipart and empty bodies are not FormBody, so they skip the rewrite.
            if (body instanceof FormBody) {
                FormBody oldFormBody = (FormBody) body;
                String param, value;
                for (int i = 0; i < oldFormBody.size(); ++i) {
                    value = oldFormBody.value(i);
                    // Empty values are skipped before the source check, so an empty source counts
                    // as missing. Example: userTel=123 and source="" becomes
                    // userTel=123&source=Android.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    param = oldFormBody.name(i);
                    if ("source".equals(param)) {
                        sourceExist = true;
                    }
                    formBuilder.add(param, value);
                }
                if (!sourceExist) {
                    formBuilder.add("source", "Android");
                }
                // Headers and URL are kept and only the body is swapped for the rebuilt form.
                response = chain.proceed(
                        request.newBuilder()
                                .post(formBuilder.build())
                                .build());
            } else {
                response = chain.proceed(chain.request());
            }
        } else {
            response = chain.proceed(chain.request());
        }

        return response;
    }
}
