/*
 * Immutable pair of a menu title and the click listener to run for it, used as the view model of
 * each bottom menu row.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

public class MenuItem {

    private String title;
    private View.OnClickListener clickListener;

    public MenuItem(String title, View.OnClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;

    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

}
