/*
 * Process-wide singleton that keeps a headless WebView for loading a fixed logout page and
 * reporting the result through a LogoutCallback. init must run before logout, because logout uses
 * the WebView that init creates. loggingOut stops a second load from starting while one is in
 * flight, and pageLoaded keeps the last outcome. The error callbacks clear loggingOut first, so
 * the onPageFinished that follows a failed load is ignored rather than reported as success.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LogoutWebView {

    private WebView webView;
    private LogoutCallback callback;
    /**
     * True from the loadUrl call until a finish or error callback ends that load.
     */
    private boolean loggingOut = false;
    /**
     * Starts true, so isPageLoaded reports success before any logout has run.
     */
    private boolean pageLoaded = true;

    private LogoutWebView() { }

    public static LogoutWebView getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the one instance
     * lazily.
     */
    private static class SingletonHolder {
        public static LogoutWebView instance = new LogoutWebView();
    }

    /**
     * Each call replaces the WebView, so a load still running on the old one no longer reaches
     * these callbacks.
     */
    public void init(Context context) {
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // WebView also finishes a load that failed; the error callback has ended it then.
                if (!loggingOut) return;
                pageLoaded = true;
                loggingOut = false;
                if (callback != null) callback.onPageLoaded();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                pageLoaded = false;
                loggingOut = false;
                if (callback != null) callback.onLoadFailed();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                pageLoaded = false;
                loggingOut = false;
                if (callback != null) callback.onLoadFailed();
            }
        });
    }

    public void setCallback(LogoutCallback callback) {
        this.callback = callback;
    }

    public void logout() {
        if (!loggingOut) {
            webView.loadUrl("http://i.service.example/account/logout?change=1");
            // The load runs asynchronously, so the flag is set before any callback can arrive and
            // clear it.
            loggingOut = true;
        }
    }

    public boolean isPageLoaded() { return pageLoaded; }

    public interface LogoutCallback {
        void onPageLoaded();
        void onLoadFailed();
    }
}
