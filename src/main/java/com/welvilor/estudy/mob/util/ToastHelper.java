/*
 * Shows short messages. It uses a styled SuperToast when a toast-type overlay window can be added,
 * and a plain Toast otherwise. The check adds and then removes an invisible view and treats any
 * exception as a no.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class ToastHelper {
    private static ToastHelper INSTANCE = new ToastHelper();

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The layout params have zero size and zero alpha, so the probe view is never visible. The
     * method returns true only if both addView and removeView succeed; an exception from either
     * one gives false.
     */
    private boolean canAddOverlayWindow(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_TOAST;

        params.format = PixelFormat.TRANSLUCENT;

        params.alpha = 0;
        params.width = 0;
        params.height = 0;
        try {
            // 方法增加了Toast窗口尝试使用一个新的窗口，我们可以尝试如果我们可以添加它，如果是那么关闭它，如果它抛出一个异常，那么它无法添加
            View v = new View(context);

            // 添加/删除，系统抛出一个异常

            windowManager.addView(v, params);

            windowManager.removeView(v);

            return true;
        } catch (Exception e) {
            return false;

        }
    }

    /**
     * The probe runs again on every call, so each message costs one add and one remove of a
     * window.
     */
    public void show(Context context, String msg) {
        if (canAddOverlayWindow(context)) {
            com.github.johnpersano.supertoasts.library.SuperToast.create(context, msg, 2000,
                    com.github.johnpersano.supertoasts.library.Style.orange()).setTextSize(18).setFrame(3).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
