/*
 * Holds the views of the login-information screen: the root LinearLayout, a PersonalCenterTitle
 * and a FrameLayout, found once by mapBindings and exposed as fields. The layout binds no
 * variables, so setVariable and onFieldChange return false and executeBindings only clears the
 * dirty flag that invalidateAll sets.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.PersonalCenterTitle;

public class ActivityLoginInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at 1
     * and the casts in the constructor depend on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    public final FrameLayout contentView;
    private final LinearLayout root;
    public final PersonalCenterTitle titleView;
    private long mDirtyFlags = -1L;

    public ActivityLoginInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: the root plus the two ids above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentView = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (PersonalCenterTitle) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityLoginInformationBinding bind(View view, DataBindingComponent component) {
        // Only a view whose tag equals this layout's marker string is accepted; any other tag,
        // null included, fails the equals check and throws.
        if (!"layout/activity_login_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityLoginInformationBinding(component, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the only one used; it keeps hasPendingBindings true until executeBindings
            // resets it to 0.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
