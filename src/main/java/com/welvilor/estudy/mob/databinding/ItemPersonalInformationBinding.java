/*
 * Binds one ValueViewModel into a labelled row: a title, a value text and an arrow shown only for
 * editable items. setItem and whole-item notifications set bit 1, a change of the value property
 * sets bit 2, and invalidateAll sets bit 4. executeBindings redraws the title and arrow for bits 1
 * or 4, and the value text for any of the three, replacing an empty or null value with a fixed
 * placeholder. The item is registered in observed slot 0, so its property notifications reach
 * onItemChanged through onFieldChange.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.personalinformation.ValueViewModel;

public class ItemPersonalInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView titleView;
    public final TextView valueView;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    private final ImageView arrowView;
    private ValueViewModel mItem;

    public ItemPersonalInformationBinding(DataBindingComponent bindingComponent, View root) {
        // 1 reserves the observed slot that setItem fills with the item.
        super(bindingComponent, root, 1);
        // 4 slots from layout tags: root at 0, title 1, value 2, arrow 3.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.arrowView = (ImageView) bindings[3];
        this.arrowView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemPersonalInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPersonalInformationBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_personal_information, null, false), component);
    }

    public static ItemPersonalInformationBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemPersonalInformationBinding(component, view);
        }
    }

    /**
     * Returns true only for a whole-item or value notification; any other property id leaves the
     * flags unchanged and returns false.
     */
    private boolean onItemChanged(ValueViewModel item, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                changed = true;
                break;
            case BR.value:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                changed = true;
        }

        return changed;
    }

    public void setItem(ValueViewModel item) {
        // Swaps the listener from the previous item to the new one before storing it.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean visible = false;
        ValueViewModel item = this.mItem;
        int visibility = 0;
        boolean valid = false;
        String title = null;
        String value = null;

        if ((dirtyFlags & 7L) != 0L) {
            // Mask 5 = bits 1|4: the editable state and title are re-read only for a new item or
            // invalidateAll, not for a value-only change.
            if ((dirtyFlags & 5L) != 0L) {
                // With a null item the title is cleared and the arrow hidden, and later the
                // placeholder is shown.
                if (item != null) {
                    visible = item.isEditable();
                    title = item.getTitle();
                }

                if ((dirtyFlags & 5L) != 0L) {
                    if (visible) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                // INVISIBLE rather than GONE keeps the arrow's space in the row when the item is
                // not editable.
                visibility = visible ? View.VISIBLE : View.INVISIBLE;
            }

            // This is read for every bit in mask 7, so a value-only change (flags 2: 2 & 7 = 2, 2
            // & 5 = 0) refreshes the value text while the title and arrow keep their old content.
            if (item != null) {
                value = item.getValue();
            }

            valid = !TextUtils.isEmpty(value);
            if ((dirtyFlags & 7L) != 0L) {
                if (valid) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }

        String defaultTip = null;
        // An empty or null value is replaced by the placeholder; for example, value "" gives valid
        // false and the placeholder, while "18" is shown as is.
        if ((dirtyFlags & 7L) != 0L) {
            defaultTip = value;
            if (!valid) {
                defaultTip = "未设置";
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            this.arrowView.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, defaultTip);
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
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                // The cast throws ClassCastException if an object of another type is passed with
                // id 2.
                this.setItem((ValueViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            // setItem registers only slot 0, so any other slot id is reported as unhandled.
            case 0:
                result = this.onItemChanged((ValueViewModel) object, fieldId);
                return result;
            default:
                result = false;
                return result;
        }
    }
}
