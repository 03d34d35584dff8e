package app.filedownloader.okhttp;

import b.ab;
import b.w;
import b.z;

import com.liulishuo.filedownloader.h.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 基于OkHttp的连接实现
 */
public class OkHttpConnection implements com.liulishuo.filedownloader.a.a_2 {

    // 请求构造器
    private final z.a_2 requestBuilder;

    // 客户端
    final w client;


    private z request;
    private ab response;

    OkHttpConnection(z.a_2 builder, w client) {
        this.requestBuilder = builder;
        this.client = client;
    }

    public OkHttpConnection(String url, w client) {
        this(new z.a_2()
                .a(url), client);
    }

    // 响应输入流
    @Override
    public InputStream a() throws IOException {
        // This throws until d() has succeeded once. A d() that throws leaves response as it was.
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.g().c();
    }

    // 响应头字段
    @Override
    public String a(String name) {
        // Before d(), this returns null instead of throwing, unlike a() and e().
        return response == null ? null : response.a(name);
    }

    // 添加请求头
    @Override
    public void a(String name, String value) {
        // A header added after b() or d() has built the request is not in that request. It appears
        // only after f() clears the request and it is built again.
        requestBuilder.b(name, value);
    }

    @Override
    public boolean a(String name, long offset) {
        // 不支持，始终返回 false
        return false;
    }

    // 请求头
    @Override
    public Map<String, List<String>> b() {
        if (request == null) {
            request = requestBuilder.a();
        }
        return request.c().c();
    }

    // 响应头
    @Override
    public Map<String, List<String>> c() {
        return response == null ? null : response.f().c();
    }

    // 执行请求
    @Override
    public void d() throws IOException {
        // The request is built once and shared with b(), so both see the same headers.
        if (request == null) {
            request = requestBuilder.a();
        }
        response = client.a(request).a();
    }

    // 响应码
    @Override
    public int e() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.b();
    }

    // 释放请求与响应
    @Override
    public void f() {
        // Clearing the request makes the next d() rebuild it from the kept builder, with every
        // header added so far.
        request = null;
        response = null;
    }

    public static class OkHttpConnectionCreator implements c_2.a_2 {

        private w client;
        private w.a_2 clientBuilder;

        @Override
        public com.liulishuo.filedownloader.a.a_2 a(String url) throws IOException {
            // 检查客户端
            if (client == null) {
                // The lock is on the class, so all creator instances share one lock while each
                // keeps its own client.
                synchronized (OkHttpConnectionCreator.class) {
                    if (client == null) {
                        client = (clientBuilder != null ? clientBuilder.a() : new w());
                        // The builder is dropped once used, so every later call reuses the first
                        // client.
                        clientBuilder = null;
                    }
                }
            }
            return new OkHttpConnection(url, client);
        }
    }
}
