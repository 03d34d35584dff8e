/*
 * Binds a form layout whose ScrollView root holds an EStudyEditText and a next button, exposing
 * those two as public fields. The static inflate path inflates without a parent and hands the root
 * to bind for the tag check. The constructor then fills three slots and invalidates. setVariable
 * and onFieldChange return false for every input, so no data flows in, and executeBindings only
 * clears the lock-guarded mDirtyFlags.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.EStudyEditText;

/**
 * Binds the fragment_area_selector layout: a click-only field that opens the area picker and the
 * next button. No variables.
 */
public class FragmentAreaSelectorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.next_button, 2);
    }

    /**
     * A custom view class from the app's component package. The cast fails if the layout holds a
     * different class at edit_text.
     */
    public final EStudyEditText editText;
    public final Button nextButton;
    /**
     * Kept private, so callers reach the root through the binding's root view rather than through
     * this field.
     */
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public FragmentAreaSelectorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 2 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.editText = (EStudyEditText) bindings[1];
        this.nextButton = (Button) bindings[2];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Turns the initial -1 flags into 0x1 and requests a rebind. hasPendingBindings stays true
        // until executeBindings zeroes them.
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

    /**
     * Uses the process-wide default component held by DataBindingUtil, then goes through the same
     * parentless inflate and tag check.
     */
    public static FragmentAreaSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAreaSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller adds the root with its own size.
        return bind(inflater.inflate(R.layout.fragment_area_selector, null, false), bindingComponent);
    }

    public static FragmentAreaSelectorBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_area_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAreaSelectorBinding(bindingComponent, view);
    }
}
