/*
 * Shows one NotificationItem as a row: a badge, a title, a content line and a time.
 * setNotification stores the item, sets bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * When either bit is set, executeBindings reads the item's getters once and writes all four views.
 * The item is not observed, so later changes inside the same item appear only after
 * setNotification or invalidateAll is called again.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.notification.NotificationItem;

public class ItemNotificationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: all four bound views are located by the binding tags in the layout,
     * which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    private final TextView badgeView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    private NotificationItem mNotification;

    public ItemNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // 0 means no observed fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // 5 slots: the root at 0, then badge, title, content and time at 1 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.badgeView = (TextView) bindings[1];
        this.badgeView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.contentView = (TextView) bindings[3];
        this.contentView.setTag(null);
        this.timeView = (TextView) bindings[4];
        this.timeView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ItemNotificationBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemNotificationBinding(component, view);
        }
    }

    public void setNotification(NotificationItem notification) {
        this.mNotification = notification;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 2 is the variable id that setVariable also routes here.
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

        NotificationItem notification = this.mNotification;
        String time = null;
        String title = null;
        String content = null;
        boolean badge = false;
        int badgeVisibility = 0;
        // Mask 3 covers bit 1 from setNotification and bit 2 from invalidateAll.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item the texts stay null and badge stays false, so the row shows empty
            // text and a hidden badge.
            if (notification != null) {
                time = notification.getTime();
                badge = notification.isBadgeVisible();
                title = notification.getTitle();
                content = notification.getContent();
            }

            if ((dirtyFlags & 3L) != 0L) {
                if (badge) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // GONE rather than INVISIBLE, so a hidden badge frees its space in the row.
            badgeVisibility = badge ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.badgeView.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.contentView, content);
            TextViewBindingAdapter.setText(this.timeView, time);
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
            this.mDirtyFlags = 2L;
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
                this.setNotification((NotificationItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
