package app.filedownloader.okhttp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * 基于OkHttp的连接实现
 */
public class OkHttpConnection implements FileDownloadConnection {

    // 请求构造器
    private final Request.Builder requestBuilder;

    // 客户端
    final OkHttpClient client;


    private Request request;
    private Response response;

    OkHttpConnection(Request.Builder builder, OkHttpClient client) {
        this.requestBuilder = builder;
        this.client = client;
    }

    public OkHttpConnection(String url, OkHttpClient client) {
        this(new Request.Builder()
                .url(url), client);
    }

    // 响应输入流
    @Override
    public InputStream getInputStream() throws IOException {
        // This throws until execute() has succeeded once. An execute() that throws leaves response
        // as it was.
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.body().byteStream();
    }

    // 响应头字段
    @Override
    public String getResponseHeaderField(String name) {
        // Before execute(), this returns null instead of throwing, unlike getInputStream() and
        // getResponseCode().
        return response == null ? null : response.header(name);
    }

    // 添加请求头
    @Override
    public void addHeader(String name, String value) {
        // A header added after getRequestHeaderFields() or execute() has built the request is not
        // in that request. It appears only after ending() clears the request and it is built again.
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String name, long offset) {
        // 不支持，始终返回 false
        return false;
    }

    // 请求方法
    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        requestBuilder.method(method, null);
        return true;
    }

    // 请求头
    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) {
            request = requestBuilder.build();
        }
        return request.headers().toMultimap();
    }

    // 响应头
    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    // 执行请求
    @Override
    public void execute() throws IOException {
        // The request is built once and shared with getRequestHeaderFields(), so both see the same
        // headers.
        if (request == null) {
            request = requestBuilder.build();
        }
        response = client.newCall(request).execute();
    }

    // 响应码
    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }
        return response.code();
    }

    // 释放请求与响应
    @Override
    public void ending() {
        // Clearing the request makes the next execute() rebuild it from the kept builder, with every
        // header added so far.
        request = null;
        response = null;
    }

    public static class OkHttpConnectionCreator implements FileDownloadHelper.ConnectionCreator {

        private OkHttpClient client;
        private OkHttpClient.Builder clientBuilder;

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            // 检查客户端
            if (client == null) {
                // The lock is on the class, so all creator instances share one lock while each
                // keeps its own client.
                synchronized (OkHttpConnectionCreator.class) {
                    if (client == null) {
                        client = (clientBuilder != null ? clientBuilder.build() : new OkHttpClient());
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
