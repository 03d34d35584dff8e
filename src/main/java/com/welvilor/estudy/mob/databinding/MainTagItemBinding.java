/*
 * Binds a tag chip to a TagItem. The tag name goes into the text, and the selection state picks
 * the background: the yellow drawable when selected, the orange one otherwise. setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2. executeBindings rereads both values and rewrites both
 * text and background whenever either bit is present. Because TagItem is not observed, toggling
 * its selection shows on screen only after another setViewModel or invalidateAll.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

import com.welvilor.estudy.mob.R;

public class MainTagItemBinding extends android.databinding.ViewDataBinding {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private  static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout root;
    private final android.widget.TextView tagText;
    // variables
    private com.welvilor.estudy.mob.main.TagItem mViewModel;
    private long mDirtyFlags = -1L;
    
    public MainTagItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root layout in slot 0 and the tag TextView in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tagText = (android.widget.TextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since 0x2 lies inside the 0x3 mask and so already
                // covers a model swap.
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
            case 2 :
                // Variable id 2 is the only one accepted, and any other id returns false.
                setViewModel((com.welvilor.estudy.mob.main.TagItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.welvilor.estudy.mob.main.TagItem ViewModel) {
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
            // Clearing the flags under the lock keeps bits set by a concurrent setter for the
            // following pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTagName = null;
        boolean viewModelSelected = false;
        android.graphics.drawable.Drawable tagTextViewYellowOrangeDrawableMainTagBackgroundYellowDrawableMainTagBackgroundOrange = null;
        com.welvilor.estudy.mob.main.TagItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves selected false and the name null, so the text is cleared and
                // the orange background is used.
                if (viewModel != null) {
                    // read viewModel.getTagName()
                    viewModelTagName = viewModel.getTagName();
                    // read viewModel.isSelected()
                    viewModelSelected = viewModel.isSelected();
                }

                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read viewModel.isSelected() ? @drawable/main_tag_background_yellow : @drawable/main_tag_background_orange
                tagTextViewYellowOrangeDrawableMainTagBackgroundYellowDrawableMainTagBackgroundOrange = ((viewModelSelected) ? (getDrawableFromResource(tagText, R.drawable.main_tag_background_yellow)) : (getDrawableFromResource(tagText, R.drawable.main_tag_background_orange)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelTagName);
            // The text and the background are always written together, so a pass that changes only
            // the name still resets the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tagText, tagTextViewYellowOrangeDrawableMainTagBackgroundYellowDrawableMainTagBackgroundOrange);
        }
    }

    public static MainTagItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException.
        if (!"layout/item_main_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainTagItemBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        // The model is not registered for changes, so no field id ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
