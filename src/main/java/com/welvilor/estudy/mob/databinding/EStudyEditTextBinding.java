/*
 * Maps the nine views found by id in an input row layout into public fields: three plain Views
 * (top_line, line, bottom_line), a left icon, the text field, the delete and send buttons, a
 * checkbox and a countdown text. bind accepts only a root with the expected tag, the constructor
 * casts each slot to its view type, and invalidateAll schedules a pass. There are no variables or
 * observed fields, so that pass in executeBindings only clears the lock-guarded mDirtyFlags.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;

/**
 * Binds the component_e_study_edit_text layout, the inside of EStudyEditText. Every view is
 * found by id, and EStudyEditText drives them itself. No variables.
 */
public class EStudyEditTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number is the index the constructor reads. Ten slots are allocated because
     * the highest slot is 9 and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.left_icon_view, 2);
        sViewsWithIds.put(R.id.edit, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.right_icon_view, 5);
        sViewsWithIds.put(R.id.send_button, 6);
        sViewsWithIds.put(R.id.count_down_view, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.bottom_line, 9);
    }

    /**
     * Held only as View, so any view class the layout uses at this id passes the cast, but no
     * widget-specific methods are reachable without another cast.
     */
    public final View topLine;
    // its parent is a LinearLayout, whose params EStudyEditText resizes
    public final ImageView leftIconView;
    public final EditText edit;
    public final Button delete;
    /**
     * Typed as a CheckBox, so it carries a checked state as well as an image.
     */
    public final CheckBox rightIconView;
    public final Button sendButton;
    public final TextView countDownView;
    public final View line;
    public final View bottomLine;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EStudyEditTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 9 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.topLine = (View) bindings[1];
        this.leftIconView = (ImageView) bindings[2];
        this.edit = (EditText) bindings[3];
        this.delete = (Button) bindings[4];
        this.rightIconView = (CheckBox) bindings[5];
        this.sendButton = (Button) bindings[6];
        this.countDownView = (TextView) bindings[7];
        this.line = (View) bindings[8];
        this.bottomLine = (View) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag was needed only for the check in bind. It is cleared before
        // setRootTag attaches this binding to the root.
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
        // Reads and zeroes the flags under the same lock that invalidateAll uses. A concurrent
        // invalidate therefore either lands before and is cleared here, or lands after and stays
        // pending.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EStudyEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EStudyEditTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller adds the root with its own size.
        return bind(inflater.inflate(R.layout.component_e_study_edit_text, null, false), bindingComponent);
    }

    public static EStudyEditTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched tag throws and names the tag found, for example on a view inflated from
        // another layout.
        if (!"layout/component_e_study_edit_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EStudyEditTextBinding(bindingComponent, view);
    }
}
