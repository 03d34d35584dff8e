/*
 * Binds a product list row to a ProductItemViewModel: an icon drawable, a title, a subtitle and a
 * badge image that is shown or hidden. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings reads every getter whenever either bit is present and then writes all four views
 * together. The model is not observed, so changed getter values appear only after another
 * setViewModel or invalidateAll.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

public class MainProductsItemBinding extends android.databinding.ViewDataBinding {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView badgeImage;
    private final android.widget.RelativeLayout root;
    private final android.widget.ImageView icon;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    // variables
    private com.welvilor.estudy.mob.main.ProductItemViewModel mViewModel;
    private long mDirtyFlags = -1L;
    
    public MainProductsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, all of them views that carry binding expressions, which is why the id table
        // is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.badgeImage = (android.widget.ImageView) bindings[4];
        this.badgeImage.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x2 lies inside the 0x3 mask and so already
                // forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 2 is the only one accepted, and any other id returns false.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.main.ProductItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.welvilor.estudy.mob.main.ProductItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass schedules another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelBadgeVisibility = false;
        // The value 0 equals View.VISIBLE, but it is only applied inside the 0x3 branch, where it
        // is always recomputed first.
        int viewModelBadgeVisibilityViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelImageDrawable = null;
        com.welvilor.estudy.mob.main.ProductItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves badge visibility false, so the badge is hidden. The icon
                // drawable and both texts are cleared.
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.getBadgeVisibility()
                    viewModelBadgeVisibility = viewModel.getBadgeVisibility();
                    // read viewModel.getImageDrawable()
                    viewModelImageDrawable = viewModel.getImageDrawable();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelBadgeVisibility) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read viewModel.getBadgeVisibility() ? View.VISIBLE : View.GONE
                viewModelBadgeVisibilityViewVISIBLEViewGONE = ((viewModelBadgeVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.badgeImage.setVisibility(viewModelBadgeVisibilityViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelImageDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }

    public static MainProductsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException.
        if (!"layout/item_main_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainProductsItemBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        // No observable fields are registered, so notifications are ignored.
        switch (localFieldId) {
        }
        return false;
    }
}
