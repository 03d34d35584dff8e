/*
 * Adapter base for lists where every position uses the single layout id given to the constructor,
 * which also makes every item the same view type.
 */
package com.welvilor.estudy.mob.adapter;

import android.databinding.ViewDataBinding;

public abstract class SingleLayoutAdapter<T extends ViewDataBinding> extends DataBindingAdapter<T> {

    private final int layoutId;

    public SingleLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemLayoutId(int position) {
        return layoutId;
    }

}
