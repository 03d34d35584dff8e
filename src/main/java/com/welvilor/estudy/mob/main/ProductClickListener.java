/*
 * Forwards a product card click to MainActivity.onProductClick together with the product captured
 * at creation, so the handler can read that product's purchase flag; showProducts builds one for
 * the card that needs it.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

import com.welvilor.estudy.mob.data.entity.ProductEntity;

final class ProductClickListener implements View.OnClickListener {

    private final MainActivity activity;
    private final ProductEntity.ResBean bean;

    private ProductClickListener(
            MainActivity activity,
            ProductEntity.ResBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(MainActivity activity, ProductEntity.ResBean bean) {
        return new ProductClickListener(activity, bean);
    }

    @Override
    public void onClick(View view) {
        activity.onProductClick(bean, view);
    }
}
