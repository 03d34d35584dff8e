/*
 * Gives the app one shared entry point for starting its screens: each method builds the Intent,
 * through the target activity's own factory where one is used, and starts it from the supplied
 * context. Every method silently does nothing when the context is null.
 */
package com.welvilor.estudy.mob.navigation;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvilor.estudy.mob.WebViewActivity;
import com.welvilor.estudy.mob.login.LoginActivity;
import com.welvilor.estudy.mob.logininformation.LoginInformationActivity;
import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.notification.NotificationActivity;
import com.welvilor.estudy.mob.personalcenter.PersonalCenterActivity;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationActivity;
import com.welvilor.estudy.mob.register.RegisterActivity;
import com.welvilor.estudy.mob.resetpassword.ResetPasswordActivity;

public class AppNavigator {
    /**
     * Created eagerly when the class loads and returned by getInstance; the private constructor
     * keeps it the only instance.
     */
    private static AppNavigator instance = new AppNavigator();

    private AppNavigator() {

    }

    public static AppNavigator getInstance() {
        return instance;
    }

    public void startLoginActivity(Context context) {
        if (context != null) {
            context.startActivity(LoginActivity.newIntent(context));
        }
    }

    public void startMainActivity(Context context, Uri uri) {
        if (context != null) {
            Intent intent = MainActivity.createIntent(context);
            // The uri is attached as the intent data for MainActivity to read; a null uri leaves
            // the data unset.
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    public void startWebViewActivity(Context context, String url) {
        if (context != null) {
            Intent webViewIntent = WebViewActivity.createIntent(context);
            // The address travels as the string extra "key_url", so the receiving screen must look
            // it up under the same key.
            webViewIntent.putExtra("key_url", url);
            context.startActivity(webViewIntent);
        }
    }

    public void startComponent(Context context, String packageName, String className) {
        if (context != null) {
            // Launches any package and class by name, not only this app's screens, as a main entry
            // point.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName(packageName, className));
            // The new-task flag allows starting from a context that is not an Activity and puts
            // the launched activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void startRegisterActivity(Context context) {
        if (context != null) {
            context.startActivity(RegisterActivity.newIntent(context));
        }
    }

    public void startResetPasswordActivity(Context context) {
        if (context != null) {
            context.startActivity(ResetPasswordActivity.createIntent(context));
        }
    }

    public void startPersonalCenterActivity(Context context) {
        if (context != null) {
            context.startActivity(PersonalCenterActivity.createIntent(context));
        }
    }

    public void startPersonalInformationActivity(Context context) {
        if (context != null) {
            context.startActivity(PersonalInformationActivity.createIntent(context));
        }
    }

    public void startNotificationActivity(Context context) {
        if (context != null) {
            context.startActivity(NotificationActivity.createIntent(context));
        }
    }

    public void startLoginInformationActivity(Context context) {
        if (context != null) {
            context.startActivity(LoginInformationActivity.createIntent(context));
        }
    }
}
