/*
 * Checks SourceParamInterceptor by sending POST requests through a client whose last interceptor
 * records the outgoing body and answers 200 without any network. The recorded body, read as UTF-8
 * text, shows exactly what the interceptor passed on.
 */
package com.welvilor.estudy.mob.data.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class SourceParamInterceptorTest {
    @Test
    public void sourceParamInterceptorDropsEmptyFieldsAndAddsSourceOnce() throws IOException {
        // Form fields with empty values are removed and source=Android is appended; a form that
        // already carries source keeps its own value and gets none added; a JSON body passes
        // through unchanged.
        assertEquals("name=x&source=Android",
                sent(new FormBody.Builder().add("empty", "").add("name", "x").build()));
        assertEquals("source=APP&token=t",
                sent(new FormBody.Builder().add("source", "APP").add("token", "t").build()));
        assertEquals("{}", sent(RequestBody.create(MediaType.parse("application/json"), "{}")));
    }

    /** The body the interceptor hands on for a POST of this body. */
    private static String sent(RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(SourceParamInterceptor.getInstance())
                .addInterceptor(chain -> {
                    // The body is written into the shared buffer before a fake response is built,
                    // so execute() returns without contacting the host.
                    chain.request().body().writeTo(buffer);
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://www.study-portal.example/a").post(body).build()).execute();
        return buffer.readUtf8();
    }
}
