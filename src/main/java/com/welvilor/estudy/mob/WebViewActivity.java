/*
 * Shows a web page, given by the "key_url" extra, in a WebView with JavaScript and DOM storage
 * enabled, plus back, forward, home, close and refresh buttons. WebPageClient shows the
 * BaseActivity loading dialog when each page starts and hides it when the page finishes. It also
 * adds bottom padding to each loaded page and clears the history after Home. Full-screen content
 * requested by the page is shown in a landscape dialog.
 */
package com.welvilor.estudy.mob;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.welvilor.estudy.mob.databinding.ActivityWebViewBinding;

/**
 * Description ：用于H5的展示
 */

public class WebViewActivity extends BaseActivity {
    private ActivityWebViewBinding binding;
    /**
     * Holds the dialog for the page's current full-screen view; it is null until the first
     * onShowCustomView.
     */
    Dialog customViewDialog;
    /**
     * Set by Home: the history is cleared once the home page has loaded, so that it is the first
     * page.
     */
    private boolean clearHistoryOnLoad;

    /**
     * The caller must add the "key_url" extra that onCreate loads; without it, the WebView is
     * given a null URL.
     */
    public static Intent createIntent(Context context ) {
        return new Intent(context, WebViewActivity.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Scripts are needed both by the pages and by the padding snippet injected in
        // onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Restores the orientation forced in onShowCustomView.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                if (customViewDialog != null) {
                    customViewDialog.dismiss();
                }
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                customViewDialog = new AlertDialog.Builder(view.getContext(), R.style.EStudyDialog)
                        .setView(view)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (callback != null) {
                                    callback.onCustomViewHidden();
                                }
                            }
                        })
                        .create();
                Window window = customViewDialog.getWindow();
                // The size is set after show(); if the dialog has no window, it is never shown.
                if (window != null) {
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(window.getAttributes());
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    customViewDialog.show();
                    window.setAttributes(params);
                }
            }
        });
    }


    /**
     * Tints the icon orange (0xFFFFAD2C) while pressed and black otherwise. Both states hold the
     * same drawable. A new copy made from its constant state is wrapped and mutated so the tint
     * does not spread to other users of the same image.
     */
    private void applyTint(ImageView imageView) {
        Drawable iconDrawable = imageView.getDrawable();
        int[] colors = new int[]{0xFFFFAD2C, Color.BLACK};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{},     //default
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], iconDrawable);
        stateListDrawable.addState(states[1], iconDrawable);
        Drawable.ConstantState iconDrawableConstantState = stateListDrawable.getConstantState();
        iconDrawable = DrawableCompat.wrap(iconDrawableConstantState != null ? iconDrawableConstantState.newDrawable() : stateListDrawable).mutate();
        DrawableCompat.setTintList(iconDrawable, colorStateList);
        imageView.setImageDrawable(iconDrawable);
    }


    private void close() {
        finish();
    }

    void reloadPage(View v) {
        binding.webView.reload();
    }

    /**
     * Home reloads the starting URL and then, once it has loaded, clears the back history.
     */
    void goHome(String url, View v) {
        binding.webView.loadUrl(url);
        // Read and reset by WebPageClient.onPageFinished when the home page finishes loading.
        clearHistoryOnLoad = true;
    }

    void onCloseClick(View v) {
        close();
    }

    void goForward(View v) {
        if (binding.webView.canGoForward()) {
            binding.webView.goForward();
        }
    }

    /**
     * Back steps through the WebView history; when no history is left, it finishes the activity.
     */
    void goBackOrClose(View v) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls super.onCreate first because BaseActivity creates the loading dialog that
        // onPageStarted shows.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view);
        applyStatusBarStyle(binding);

        // Final so the Home listener can reload this same starting URL.
        final String url = getIntent().getStringExtra("key_url");

        setupWebView(binding.webView);
        binding.webView.loadUrl(url);

        applyTint(binding.backIcon);
        applyTint(binding.forwardIcon);
        applyTint(binding.homeIcon);
        applyTint(binding.closeIcon);
        applyTint(binding.refreshIcon);

        //单击事件处理
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrClose(v);
            }
        });

        binding.forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForward(v);
            }
        });

        binding.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome(url, v);
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(v);
            }
        });

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Child views are removed before the WebView itself is destroyed.
        super.onDestroy();
        binding.webView.removeAllViews();
        binding.webView.destroy();
    }

    private class WebPageClient extends WebViewClient {

        /**
         * Returning false lets the WebView load every link itself instead of handing it to another
         * app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Converts 54dp to pixels; at a density of 2.0 this is 108.0, injected as '108.0px' of
            // bottom padding on the page body.
            float paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                    , 54, getResources().getDisplayMetrics());
            binding.webView.loadUrl("javascript:(function(){ document.body.style.paddingBottom = '" + paddingBottom + "px'})();");
            // Pairs with the showLoading call in onPageStarted.
            hideLoading();
            // Clearing here rather than in goHome keeps the loaded home page as the only history
            // entry.
            if (clearHistoryOnLoad) {
                clearHistoryOnLoad = false;
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }
    }

}
