/*
 * Keeps three dirty bits so that each kind of change to the bound menu item redraws only the views
 * it touches. Bit 1 comes from setItem or a whole-item notification, bit 2 from a change of the
 * needNew property, and bit 4 from invalidateAll. executeBindings updates the icon, title and
 * value views for bits 1 or 4, and the red dot for any of the three. onFieldChange passes slot-0
 * notifications to onItemChanged, which sets the matching bit and returns true.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.personalcenter.PersonalCenterMenuViewModel;

/**
 * Binds a PersonalCenterMenuViewModel into an icon, a title, an optional value and a red dot.
 * The item is observed in local slot 0, so its property changes trigger a rebind.
 */
public class ItemPersonalCenterMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView icon;
    public final TextView title;
    public final ImageView arrowView;
    public final TextView subtitle;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    private PersonalCenterMenuViewModel mItem;

    public ItemPersonalCenterMenuBinding(DataBindingComponent bindingComponent, View root) {
        // 1 tells the base class to keep one observed-field slot, which setItem fills with the
        // item.
        super(bindingComponent, root, 1);
        // 5 slots found by layout tags: root at 0, icon 1, title 2, value text 3, red dot 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.arrowView = (ImageView) bindings[4];
        this.arrowView.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemPersonalCenterMenuBinding inflate(LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPersonalCenterMenuBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflating with a null parent and attachToRoot false leaves the row unattached, so the
        // caller must add the returned root to a container itself.
        return bind(inflater.inflate(R.layout.item_personal_center_menu, null, false), component);
    }

    public static ItemPersonalCenterMenuBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_personal_center_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemPersonalCenterMenuBinding(component, view);
        }
    }

    /**
     * Field id 0 sets bit 1 and refreshes every view. Field id 5 sets bit 2 and refreshes only the
     * red dot. Other ids return false.
     */
    private boolean onItemChanged(PersonalCenterMenuViewModel item, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                changed = true;
                break;
            case BR.needNew:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                changed = true;
        }

        return changed;
    }

    public void setItem(PersonalCenterMenuViewModel item) {
        // Registering before storing moves the listener from the previous item to this one, so
        // only the current item's changes reach onFieldChange.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            // Bit 1 lies in both masks 5 and 7, so a new item refreshes every view.
            this.mDirtyFlags |= 1L;
        }

        // 2 is the same variable id that setVariable accepts.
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
        String itemTitle = null;
        Drawable icon = null;
        String itemValue = null;
        PersonalCenterMenuViewModel item = this.mItem;
        // Mask 7 = bits 1|2|4, so the red dot follows a new item, a field-5 change or invalidateAll.
        if ((dirtyFlags & 7L) != 0L) {
            if (item != null) {
                visible = item.isNeedNew();
            }

            if ((dirtyFlags & 7L) != 0L) {
                if (visible) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }

        int visibility = 0;
        // Mask 5 = bits 1|4: the icon, title and value follow a new item or invalidateAll but not
        // a needNew-only change. For example, flags 2 give 2 & 5 = 0, so only the red dot is
        // updated.
        if ((dirtyFlags & 5L) != 0L) {
            boolean valid = false;
            if (item != null) {
                itemTitle = item.getTitle();
                itemValue = item.getValue();
                icon = item.getIcon();
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing value hides the value text
            // with GONE and frees its space; a value such as "12" gives VISIBLE.
            valid = !TextUtils.isEmpty(itemValue);
            if ((dirtyFlags & 5L) != 0L) {
                if (valid) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            visibility = valid ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.subtitle, itemValue);
            this.subtitle.setVisibility(visibility);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // INVISIBLE rather than GONE, so the red dot keeps its space in the layout when hidden.
            this.arrowView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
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
            // Bit 4 is in both masks, so a full invalidate redraws every view.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 2:
                // Any object that isn't a PersonalCenterMenuViewModel makes this cast throw
                // ClassCastException.
                this.setItem((PersonalCenterMenuViewModel) variable);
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
                result = this.onItemChanged((PersonalCenterMenuViewModel) object, fieldId);
                return result;
            default:
                result = false;
                return result;
        }
    }
}
