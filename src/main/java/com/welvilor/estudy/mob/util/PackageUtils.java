package com.welvilor.estudy.mob.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No source of the login code is known: nothing in the app stores or receives one for the
     * given package, so this returns null.
     */
    public static String getLoginCode(Context context, String packageName) {
        return null;
    }
}
