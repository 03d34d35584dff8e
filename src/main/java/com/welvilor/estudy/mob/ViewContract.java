/*
 * Screen operations with the same signatures as the public helpers of BaseActivity and
 * BaseFragment.
 */
package com.welvilor.estudy.mob;

import android.content.Context;

/**
 * Description ：公共视图操作的封装
 */

public interface ViewContract {
    void showToast(String message);

    void setCancelCallback(LoadingCallback callback);

    void showLoading();

    void hideLoading();

    Context getContext();
}
