/*
 * Binding for a layout whose root LinearLayout holds a RecyclerView. It has no variables and
 * observes nothing, so its passes only clear the dirty flags, and it mainly exposes recyclerView.
 * The inflate overloads build it through DataBindingUtil, with the default or an explicit binding
 * component.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvilor.estudy.mob.R;

public class FragmentPersonalInformationChangeCityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView is found by id into slot 1; the root is slot 0.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    // views
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public FragmentPersonalInformationChangeCityBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed field slots, since no model is registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPersonalInformationChangeCityBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_personal_information_change_city_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new FragmentPersonalInformationChangeCityBinding(bindingComponent, root);
    }

    public static FragmentPersonalInformationChangeCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPersonalInformationChangeCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return (FragmentPersonalInformationChangeCityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_personal_information_change_city, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all a pass does here, which keeps
        // hasPendingBindings accurate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; 0x1 is the only bit used.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is ever relevant.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing to do, unknown variable
        return false;
    }

}
