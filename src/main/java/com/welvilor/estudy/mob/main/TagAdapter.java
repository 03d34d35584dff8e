/*
 * Flattens a two-list product description into one list of tags for a single-layout grid.
 * First-list names are unselected and second-list names are selected, and each TagItem is bound to
 * its row.
 */
package com.welvilor.estudy.mob.main;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.BindingViewHolder;
import com.welvilor.estudy.mob.adapter.SingleLayoutAdapter;
import com.welvilor.estudy.mob.databinding.MainTagItemBinding;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends SingleLayoutAdapter<MainTagItemBinding> {
    private List<TagItem> tags;

    public TagAdapter(List<List<String>> subProducts) {
        super(R.layout.item_main_tag);
        tags = new ArrayList<>();
        // Any input without exactly two lists yields no tags, so the grid stays empty.
        if (subProducts.size() == 2) {
            for (String name : subProducts.get(0)) {
                tags.add(new TagItem(name, false));
            }
            for (String name : subProducts.get(1)) {
                tags.add(new TagItem(name, true));
            }
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    protected void bindItem(BindingViewHolder<MainTagItemBinding> viewHolder, int position, List<Object> list) {
        viewHolder.binding.setViewModel(tags.get(position));
    }
}
