/*
 * Gives typed access to the title bar and mask of the personal-information layout, with no
 * variables or observed fields to bind. The constructor maps views into an array by slot, casts
 * each slot into its field and calls invalidateAll. invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings only clears that bit because there is nothing to bind. bind checks
 * the root's layout tag before wrapping it.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.PersonalCenterTitle;

/**
 * Binds the activity_personal_information layout: a title bar and a mask that dims the page
 * while the photo menu is open. The pages go into R.id.content through the fragment manager. No
 * variables.
 */
public class ActivityPersonalInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array returned by mapBindings, which searches the tree
     * for these ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.content_layout, 2);
    }

    public final PersonalCenterTitle toolbar;
    // GONE and transparent until the photo menu opens
    public final View contentLayout;
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPersonalInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 2 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (PersonalCenterTitle) bindings[1];
        this.contentLayout = (View) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's layout tag is no longer needed once the views are mapped, so it is cleared.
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
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

    public static ActivityPersonalInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, or one with a
        // null tag, throws.
        if (!"layout/activity_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalInformationBinding(bindingComponent, view);
    }
}
