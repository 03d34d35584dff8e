/*
 * Gives the bottom choice menu's list and close button as typed fields over an inflated layout,
 * with no data to bind. The static inflate methods inflate the layout without a parent and pass
 * the root to bind, which checks its tag. The constructor then maps the two views found by id into
 * slots 1 and 2. The lock-guarded mDirtyFlags is set to 0x1 by invalidateAll and cleared by
 * executeBindings, which changes no view.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;

/**
 * Binds the component_bottom_menu layout of ChoicePopup: the list of choices and a close button.
 * No variables.
 */
public class ChoicePopupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.close_button, 2);
    }

    public final RecyclerView recyclerView;
    public final TextView closeButton;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ChoicePopupBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 2 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.closeButton = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once it has been matched. setRootTag then attaches this
        // binding to the root, so the view can lead back to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variable id is accepted, so any call returns false and changes nothing.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ChoicePopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChoicePopupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller adds the root with its own size.
        return bind(inflater.inflate(R.layout.component_bottom_menu, null, false), bindingComponent);
    }

    public static ChoicePopupBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/component_bottom_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChoicePopupBinding(bindingComponent, view);
    }
}
