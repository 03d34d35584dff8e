/*
 * Tracks open activities in one static Stack, shared through a single instance. push adds an
 * activity to the top and remove drops a given one. The top entry is the launch context for
 * startNewActivity, which then finishes every tracked activity. popUntil finishes only the
 * activities above a given one.
 */
package com.welvilor.estudy.mob.util;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import java.util.Stack;

public class ActivityStack {
    private static final Stack<AppCompatActivity> activities = new Stack<>();
    private static ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(AppCompatActivity activity) {
        activities.add(activity);
    }

    /**
     * Does nothing when the stack is empty. The new activity is requested from the current top
     * before finishAll runs, because that call finishes the context making the request.
     */
    public void startNewActivity(Class activity) {
        AppCompatActivity current = this.getTopActivity();
        if (current != null) {
            current.startActivity(new Intent(current, activity));
            this.finishAll();
        }
    }

    public void finishAll() {
        // Pops and finishes from the top down until the stack is empty.
        while (!activities.empty()) {
            activities.pop().finish();
        }
    }

    /**
     * Returns false and finishes nothing if the activity is not tracked. Example: for the stack
     * [A, B, C, D], popUntil(B) finishes C and then D, leaves [A, B] and returns true. If the
     * activity appears twice, indexOf picks the lower copy, so the higher copy is finished too.
     */
    public boolean popUntil(AppCompatActivity activity) {
        boolean result = false;
        if (activities.contains(activity)) {
            int index = activities.indexOf(activity);
            // Removing shifts the following entries down, so the same index is reused
            int i = index + 1;
            while (i < activities.size()) {
                AppCompatActivity above = activities.get(i);
                above.finish();
                activities.remove(i);
            }
            result = true;
        }

        return result;
    }

    /**
     * Returns null when the stack is empty; any exception from peek also gives null.
     */
    public AppCompatActivity getTopActivity() {
        AppCompatActivity current = null;
        if (!activities.isEmpty()) {
            try {
                current = activities.peek();
            } catch (Exception e) {
                current = null;
            }
        }

        return current;
    }

    /**
     * Removes the first matching entry and does nothing if the activity is absent.
     */
    public void remove(AppCompatActivity activity) {
        activities.remove(activity);
    }
}
