/*
 * Shared click handler for the finish step's button. It asks ActivityStack to start MainActivity,
 * and one stateless instance serves all callers.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.util.ActivityStack;

final class ActivityExitClickListener implements View.OnClickListener {

    private static final ActivityExitClickListener INSTANCE = new ActivityExitClickListener();

    private ActivityExitClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().startNewActivity(MainActivity.class);
    }
}
