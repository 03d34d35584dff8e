/*
 * Adapter that shows a list of MenuItem objects in rows of one layout; binding a row sets its view
 * model to the item at that position.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.BindingViewHolder;
import com.welvilor.estudy.mob.adapter.SingleLayoutAdapter;
import com.welvilor.estudy.mob.databinding.BottomMenuItemBinding;

import java.util.List;

public class BottomMenuAdapter extends SingleLayoutAdapter<BottomMenuItemBinding> {

    private List<MenuItem> items;

    public BottomMenuAdapter(List<MenuItem> items) {
        super(R.layout.item_bottom_menu);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<BottomMenuItemBinding> holder, int position, List<Object> payloads) {
        BottomMenuItemBinding binding = holder.binding;
        // Payloads are ignored, so a partial update rebinds the whole item; the list is kept by
        // reference, so the item count follows its current size.
        binding.setViewModel(items.get(position));
    }

}
