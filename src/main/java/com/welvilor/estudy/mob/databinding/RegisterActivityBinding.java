/*
 * Binds the register layout with no variables and no observed fields, so its only job is to expose
 * the views found by id. The dirty flag is set by invalidateAll and cleared by executeBindings,
 * which writes nothing to any view.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.StepIndicator;

/**
 * Binds the activity_register layout: back button, step indicator and a mask shown while
 * the area picker is open. The steps go into R.id.content through the fragment manager. No
 * variables.
 */
public class RegisterActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.step_view, 2);
        sViewsWithIds.put(R.id.mask_view, 3);
    }

    public final ImageView backButton;
    public final StepIndicator stepView;
    // GONE and transparent until the picker opens
    public final View maskView;
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RegisterActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots, so no field change ever reaches onFieldChange.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 3 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[1];
        this.stepView = (StepIndicator) bindings[2];
        this.maskView = (View) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root is the only view whose binding tag is cleared; the views found by id keep
        // theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; mDirtyFlags starts at -1, so a rebind is pending from
            // construction.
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
            // Every variable id is rejected, since the layout declares none.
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
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static RegisterActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check stops a root from another layout being cast to these view types.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterActivityBinding(bindingComponent, view);
    }
}
