/*
 * Binds each NotificationItem to one row of the single item_notification layout, handing the whole
 * item to the row's binding so the layout reads its fields.
 */
package com.welvilor.estudy.mob.notification;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.BindingViewHolder;
import com.welvilor.estudy.mob.adapter.SingleLayoutAdapter;
import com.welvilor.estudy.mob.databinding.ItemNotificationBinding;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends SingleLayoutAdapter<ItemNotificationBinding> {

    private List<NotificationItem> items = new ArrayList<>();

    public NotificationAdapter(List<NotificationItem> items) {
        super(R.layout.item_notification);
        // Keeps the caller's list itself in place of the empty initial list, so the row count
        // follows that list's size.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<ItemNotificationBinding> holder, int position, List<Object> payloads) {
        holder.binding.setNotification(items.get(position));
    }
}
