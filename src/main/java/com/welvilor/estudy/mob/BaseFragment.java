/*
 * Base fragment that is retained across configuration changes and routes toasts and the loading
 * dialog to its host activity, doing nothing while it is detached.
 */
package com.welvilor.estudy.mob;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.util.ToastHelper;

public class BaseFragment extends Fragment{

    public BaseFragment() {
        // The same fragment object survives recreation of its activity, so its fields keep their
        // values.
        setRetainInstance(true);
    }

    /**
     * The host activity must be a BaseActivity. This cast is unchecked, unlike in showLoading.
     */
    public void setCancelCallback(LoadingCallback callback) {
        Activity activity = getActivity();
        if (activity != null) {
            ((BaseActivity) activity).setCancelCallback(callback);
        }
    }

    public void showToast(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            ToastHelper.getInstance().show(activity,	message);
        }
    }

    /**
     * Uses the same first-failure rule as BaseActivity.validate and returns true when given no
     * fields.
     */
    protected boolean validate(EStudyEditText... editTexts ) {
        boolean result = true;
        for (EStudyEditText editText : editTexts) {
            result = editText.validate();
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Only a BaseActivity host owns the dialog; with any other host, or with none, this call does
     * nothing.
     */
    public void showLoading() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading();
        }
    }

    public void hideLoading() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /**
     * Null while the fragment is not attached.
     */
    public Context getContext() {
        return  getActivity();
    }
}
