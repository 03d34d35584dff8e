package com.welvilor.estudy.mob.main;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * An expanded product card: image, texts, the rows of tags and the button's click listener. The
 * feature line is shown as the price and the buyer count as the original price. All values are
 * fixed at construction.
 */
public class ProductViewModel {
    private Drawable imageDrawable;
    private String title;
    private String subtitle;
    private List<List<String>> items;
    private String price;
    private String originalPrice;
    private View.OnClickListener clickListener;

    public ProductViewModel(Drawable imageDrawable, String title, String subtitle,
                            List<List<String>> items, String featureLine, String buyerNum,
                            View.OnClickListener clickListener) {
        this.imageDrawable = imageDrawable;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.price = featureLine;
        this.originalPrice = buyerNum;
        this.clickListener = clickListener;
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

    public List<List<String>> getItems() {
        return items;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
