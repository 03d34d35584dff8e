/*
 * Provides a static init hook that takes the application context. Its body is empty, so calling it
 * has no effect.
 */
package com.welvilor.estudy.mob.util;

import android.content.Context;

public class AppInitHelper {

    public static void init(Context applicationContext) {
    }
}
