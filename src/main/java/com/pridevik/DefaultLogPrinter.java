package com.pridevik;

import android.util.Log;

/**
 * Description ：默认的日志输出，写入android.util.Log
 */
public class DefaultLogPrinter implements LogPrinter {
    private static final String TAG = "Logger";

    @Override
    public void log(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    @Override
    public void logFormat(String format, Object... obj) {
        Log.d(TAG, format(format, obj));
    }

    @Override
    public void logException(Throwable exception, String format, Object... obj) {
        Log.e(TAG, format(format, obj), exception);
    }

    /**
     * Without arguments the text is logged as it stands, so a '%' in it cannot break formatting.
     */
    private static String format(String format, Object... obj) {
        return obj == null || obj.length == 0 ? format : String.format(format, obj);
    }
}
