/*
 * Adapter over a list of arbitrary objects passed to the constructor; each item is bound to its
 * layout through the binding variable data, and subclasses choose the layout for each position.
 */
package com.welvilor.estudy.mob.adapter;

import com.welvilor.estudy.mob.BR;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ObjectListAdapter extends DataBindingAdapter {

    private List<Object> items = new ArrayList<>();

    public ObjectListAdapter(Object... items) {
        Collections.addAll(this.items, items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected void bindItem(BindingViewHolder holder, int position, List payloads) {
        // Each item goes into binding variable data, so every item layout must accept that
        // variable.
        holder.binding.setVariable(BR.data, items.get(position));
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the item in place; a position outside 0..size-1 makes remove throw, and the change
     * is announced without a payload so the item gets a full bindItem.
     */
    public void setItem(int position, Object item) {
        items.remove(position);
        items.add(position, item);
        notifyItemChanged(position);
    }

}
