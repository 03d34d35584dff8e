package com.welvilor.estudy.mob.start;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Back as Android does it for an activity the host started: the activity's fragment back stack is
 * popped first, and the activity finishes only when it is empty. (Robolectric's own shadow only
 * finishes.) Registered for every run in robolectric.properties.
 */
@Implements(Activity.class)
public class AndroidBackShadow extends ShadowActivity {
    @Implementation
    protected void onBackPressed() {
        if (!realActivity.getFragmentManager().popBackStackImmediate()) {
            realActivity.finish();
        }
    }
}
