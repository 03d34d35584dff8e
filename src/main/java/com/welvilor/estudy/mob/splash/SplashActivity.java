/*
 * Opens the main screen through the shared navigator and passes along any deep-link URI from the
 * launching intent. It then finishes itself, so the user never stays on this screen.
 */
package com.welvilor.estudy.mob.splash;

import android.os.Bundle;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.navigation.AppNavigator;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppNavigator.getInstance().startMainActivity(this, getIntent().getData());
        finish();
    }
}
