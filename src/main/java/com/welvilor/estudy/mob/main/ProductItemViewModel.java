package com.welvilor.estudy.mob.main;

import android.graphics.drawable.Drawable;

/**
 * A collapsed product row: icon, title, subtitle and whether the product is locked. The lock badge
 * shows while locked. All values are fixed at construction.
 */
public class ProductItemViewModel {
    private Drawable imageDrawable;
    private String title;
    private String subtitle;
    private boolean locked;

    public ProductItemViewModel(Drawable imageDrawable, String title, String subtitle, boolean locked) {
        this.imageDrawable = imageDrawable;
        this.title = title;
        this.subtitle = subtitle;
        this.locked = locked;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean getBadgeVisibility() {
        return locked;
    }
}
