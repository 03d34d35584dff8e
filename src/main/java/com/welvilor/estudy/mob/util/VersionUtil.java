/*
 * Delegates to AppUtils, so it returns this app's own version code.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;

public class VersionUtil {

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
