/*
 * Loading hooks; BaseActivity calls onCancel when its loading dialog is cancelled.
 */
package com.welvilor.estudy.mob;

public interface LoadingCallback {
    void onStart();

    void onCancel();
}
