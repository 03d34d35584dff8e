/*
 * Holds typed references to the views of a title bar layout: a back area with an arrow inside it,
 * a centre text and a right-hand text. Construction follows bind's tag check, maps the four views
 * found by id into slots 1 to 4 with the RelativeLayout root in slot 0, and then invalidates,
 * which schedules a rebind. setVariable and onFieldChange always return false, so the only state
 * is the lock-guarded mDirtyFlags. executeBindings just resets it to 0 without touching any view.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;

/**
 * Binds the component_personal_center_title layout, the inside of PersonalCenterTitle: a back
 * area with its arrow, the centred text and a right action. No variables.
 */
public class ComponentPersonalCenterTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.text, 3);
        // The slot numbers here are the indexes the constructor reads: back_layout gives
        // bindings[1], and so on up to right, which gives bindings[4].
        sViewsWithIds.put(R.id.right, 4);
    }

    public final LinearLayout backLayout;
    public final ImageView back;
    public final TextView text;
    public final TextView right;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ComponentPersonalCenterTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 4 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast must match the view's type in the layout or construction throws
        // ClassCastException; for example, right is read as a TextView, not an ImageView.
        this.backLayout = (LinearLayout) bindings[1];
        this.back = (ImageView) bindings[2];
        this.text = (TextView) bindings[3];
        this.right = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings reports true until
        // the first executeBindings.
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

    public static ComponentPersonalCenterTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ComponentPersonalCenterTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller adds the root with its own size.
        return bind(inflater.inflate(R.layout.component_personal_center_title, null, false), bindingComponent);
    }

    public static ComponentPersonalCenterTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this exact tag is accepted. Any other tag, including null, throws a
        // RuntimeException before the constructor runs.
        if (!"layout/component_personal_center_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentPersonalCenterTitleBinding(bindingComponent, view);
    }
}
