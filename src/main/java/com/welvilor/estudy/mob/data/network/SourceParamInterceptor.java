package com.welvilor.estudy.mob.data.network;

import android.text.TextUtils;

import b.aa;
import b.ab;
import b.p;
import b.t;
import b.z;

import java.io.IOException;

/**
 * 为POST表单请求补充source参数的拦截器
 */
final class SourceParamInterceptor implements t {
    private static final SourceParamInterceptor instance = new SourceParamInterceptor();

    private SourceParamInterceptor() {

    }

    public static t getInstance() {
        return instance;
    }

    @Override
    public ab a(a_2 chain) throws IOException {
        z request = chain.a();
        ab response;
        if (request.b().equals("POST")) {
            p.a_2 formBuilder = new p.a_2();
            boolean sourceExist = false;
            aa body = request.d();
            if (body instanceof p) {
                p oldFormBody = (p) body;
                String param, value;
                for (int i = 0; i < oldFormBody.a(); ++i) {
                    value = oldFormBody.d(i);
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    param = oldFormBody.b(i);
                    if ("source".equals(param)) {
                        sourceExist = true;
                    }
                    formBuilder.a(param, value);
                }
                if (!sourceExist) {
                    formBuilder.a("source", "Android");
                }
                response = chain.a(
                        request.e()
                                .a(formBuilder.a())
                                .a());
            } else {
                response = chain.a(chain.a());
            }
        } else {
            response = chain.a(chain.a());
        }

        return response;
    }
}
