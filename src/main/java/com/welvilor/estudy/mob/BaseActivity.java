/*
 * Base activity for the app's screens. It registers itself in ActivityStack between onCreate and
 * onDestroy, and owns one ProgressDialog per activity that serves as the loading indicator. It
 * also offers helpers for fragments, toasts, field validation and status-bar colouring.
 * BaseFragment forwards its loading calls to these methods, and WebViewActivity shows and hides
 * loading from its page callbacks.
 */
package com.welvilor.estudy.mob;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.util.ActivityStack;
import com.welvilor.estudy.mob.util.ToastHelper;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    /**
     * Looks up the platform's status_bar_height dimension; getIdentifier returns 0 when it is
     * absent, and the height is then 0.
     */
    protected int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    /**
     * Adds the fragment without a back-stack entry or animation, so Back does not remove it,
     * unlike with replaceFragment.
     */
    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Colours the status bar #FFAD2C. From Lollipop on, the window draws the bar colour directly.
     * On KitKat the bar is made translucent and a coloured view as tall as the status bar is laid
     * over the top of the decor view. Below KitKat nothing changes.
     */
    protected void applyStatusBarStyle(ViewDataBinding binding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#FFAD2C"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();

            int statusBarHeight = getStatusBarHeight();
            View statusBarBackground = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            lp.gravity = Gravity.TOP;
            statusBarBackground.setLayoutParams(lp);
            statusBarBackground.setBackgroundColor(Color.parseColor("#FFAD2C"));
            decorView.addView(statusBarBackground);

            // fitsSystemWindows pads the content below the translucent bar so the overlay view
            // does not cover it; a null binding skips this step.
            if (binding != null) {
                binding.getRoot().setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Sets the dialog's single cancel listener, replacing any earlier one; cancelling the dialog,
     * for example with Back, calls callback.onCancel.
     */
    public void setCancelCallback(final LoadingCallback callback ) {
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
    }

    public void showToast(String message ) {
        ToastHelper.getInstance().show(this,	message);
    }



    /**
     * Checks the fields in order and stops at the first one that fails, so later fields are not
     * validated. With fields A, B and C where B fails, C is never checked and the result is false.
     * With no fields the result is true.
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

    public void showLoading() {
        progressDialog.show();
    }

    /**
     * Fades the new fragment in and records the transaction on the back stack under the fragment's
     * canonical class name, so Back restores the previous fragment.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.addToBackStack(fragment.getClass().getCanonicalName());
        fragmentTransaction.commit();
    }


    public void hideLoading() {
        progressDialog.dismiss();
    }

    public Context getContext() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        // Registers before super.onCreate, and onDestroy removes it. progressDialog exists from
        // here on, and showLoading, hideLoading and setCancelCallback depend on it.
        ActivityStack.getInstance().push(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候……");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
