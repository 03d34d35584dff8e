/*
 * Binds a product card to a ProductViewModel: an image, title, subtitle, price and original price,
 * plus a click listener on the action button. There is a single variable. setViewModel sets bit
 * 0x1 and invalidateAll sets bit 0x2, and either one makes executeBindings refresh all six bound
 * views together. The model is not observed, so if its getters start returning new values, nothing
 * changes on screen until setViewModel or invalidateAll runs again. The nested RecyclerView is
 * only exposed as a public field.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

import com.welvilor.estudy.mob.R;

public class MainExpandProductsItemBinding extends android.databinding.ViewDataBinding {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // recycler_view has an id but no binding expression, so this table puts it in slot 7.
        // Slots 0 to 6 are the views that carry binding expressions.
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    private final android.widget.RelativeLayout root;
    private final android.widget.ImageView image;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView priceText;
    private final android.widget.TextView originalPriceText;
    private final android.widget.Button actionButton;
    /**
     * Public and never written by this class, so callers are left to configure it themselves.
     */
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private com.welvilor.estudy.mob.main.ProductViewModel mViewModel;
    private long mDirtyFlags = -1L;
    
    public MainExpandProductsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, six bound views and the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.originalPriceText = (android.widget.TextView) bindings[5];
        this.originalPriceText.setTag(null);
        this.actionButton = (android.widget.Button) bindings[6];
        this.actionButton.setTag(null);
        // Unlike the other views, its tag is left as it is.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x2 lies inside the 0x3 mask and so already
                // forces every view to refresh.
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
                setViewModel((com.welvilor.estudy.mob.main.ProductViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.welvilor.estudy.mob.main.ProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Only schedules a pass, so repeated calls before the next frame lead to a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags inside the lock means a setter that runs during this pass marks
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelOriginalPrice = null;
        java.lang.String viewModelPrice = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        android.graphics.drawable.Drawable viewModelImageDrawable = null;
        com.welvilor.estudy.mob.main.ProductViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves all six values null. The image drawable and all four texts
                // are then cleared, and the button's click listener is removed.
                if (viewModel != null) {
                    // read viewModel.getClickListener()
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.getOriginalPrice()
                    viewModelOriginalPrice = viewModel.getOriginalPrice();
                    // read viewModel.getPrice()
                    viewModelPrice = viewModel.getPrice();
                    // read viewModel.getImageDrawable()
                    viewModelImageDrawable = viewModel.getImageDrawable();
                }
        }
        // There is no finer dirty bit: a model swap or a full rebind rewrites every view, even
        // when only one value differs.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, viewModelImageDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, viewModelOriginalPrice);
            this.actionButton.setOnClickListener(viewModelClickListener);
        }
    }

    public static MainExpandProductsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException.
        if (!"layout/item_main_expand_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainExpandProductsItemBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
