/*
 * Binds a one-view layout to a MenuItem by copying the item's title into the TextView and
 * attaching the item's click listener to it. setViewModel and invalidateAll only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes the values into the view. bind checks the root view's tag before it builds an
 * instance.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

public class BottomMenuItemBinding extends android.databinding.ViewDataBinding {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView menuText;
    // variables
    private com.welvilor.estudy.mob.personalinformation.MenuItem mViewModel;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * runs. Bit 0x1 means the view model was replaced, and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    
    public BottomMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 1 view. Slot 0 is the root TextView itself, and clearing its tag afterwards
        // removes the layout marker that bind checked.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.menuText = (android.widget.TextView) bindings[0];
        this.menuText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 lies inside the 0x3 mask that
                // executeBindings tests, so any earlier bits are covered anyway.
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
            // Variable id 2 is the only one this layout accepts. Any other id returns false and
            // leaves the binding untouched.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.personalinformation.MenuItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.welvilor.estudy.mob.personalinformation.MenuItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Only schedules a pass, so several setter calls before the next frame end in a single
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        com.welvilor.estudy.mob.personalinformation.MenuItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves both values null, so the text is cleared and the click
                // listener is removed.
                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.menuText, viewModelTitle);
            this.menuText.setOnClickListener(viewModelClickListener);
        }
    }

    public static BottomMenuItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's marker is rejected with a
        // RuntimeException.
        if (!"layout/item_bottom_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomMenuItemBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        // No observable fields are registered, so every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }
}
