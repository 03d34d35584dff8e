/*
 * Wraps a layout whose root is a scroll view holding three PersonalInformationItem views, and
 * exposes them as public fields. No variables or observables are bound, so the dirty flags only
 * record that a rebind was requested, and executeBindings just clears them.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilor.estudy.mob.R;

public class FragmentLoginInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Each entry maps a view id to the slot that mapBindings fills. Slots 1 to 3 must stay below
     * the count of 4 passed in the constructor, because slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.change_phone, 1);
        sViewsWithIds.put(R.id.change_username, 2);
        sViewsWithIds.put(R.id.change_password, 3);
    }

    public final com.welvilor.estudy.mob.personalinformation.PersonalInformationItem changePassword;

    public final com.welvilor.estudy.mob.personalinformation.PersonalInformationItem changePhone;

    public final com.welvilor.estudy.mob.personalinformation.PersonalInformationItem changeUsername;

    private final android.widget.ScrollView scrollView;

    private long mDirtyFlags = -1L;

    public FragmentLoginInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below rely on these positions: the root scroll view is at 0 and the three
        // id-mapped items follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.changePassword = (com.welvilor.estudy.mob.personalinformation.PersonalInformationItem) bindings[3];
        this.changePhone = (com.welvilor.estudy.mob.personalinformation.PersonalInformationItem) bindings[1];
        this.changeUsername = (com.welvilor.estudy.mob.personalinformation.PersonalInformationItem) bindings[2];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // The root view has been located, so its tag is set back to null. setRootTag then links
        // the root to this binding.
        this.scrollView.setTag(null);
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
            // Any nonzero value counts as pending work, including the initial all-ones value.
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
            // The snapshot is never used. Clearing the flags under the lock is what lets
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
    public static FragmentLoginInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLoginInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login_information, null, false), bindingComponent);
    }
    public static FragmentLoginInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // inflate passes its freshly inflated root here. Any other view must carry the same layout
        // tag, or a RuntimeException is thrown.
        if (!"layout/fragment_login_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginInformationBinding(bindingComponent, view);
    }
}
