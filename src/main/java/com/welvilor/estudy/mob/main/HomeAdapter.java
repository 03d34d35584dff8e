/*
 * Shows a product list where each entry is either a collapsed ProductItemViewModel row or, at no
 * more than one position, the matching ProductViewModel with a nested tag grid. singleItems and
 * expandGroups are parallel lists indexed by adapter position. expandedIndex records which
 * position currently holds its group. Clicks on collapsed rows reach onItemClick through
 * ItemClickListener. onItemClick swaps items with setItem, so only one group is expanded at a
 * time.
 */
package com.welvilor.estudy.mob.main;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.BindingViewHolder;
import com.welvilor.estudy.mob.adapter.ObjectListAdapter;
import com.welvilor.estudy.mob.databinding.MainExpandProductsItemBinding;
import com.welvilor.estudy.mob.databinding.MainProductsItemBinding;
import com.welvilor.estudy.mob.util.ToastHelper;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends ObjectListAdapter {
    private List<ProductItemViewModel> singleItems;
    private List<ProductViewModel> expandGroups;
    /**
     * -1 means no position is expanded.
     */
    private int expandedIndex = -1;

    public HomeAdapter() {
        super();
        singleItems = new ArrayList<>();
        expandGroups = new ArrayList<>();
    }

    public HomeAdapter(List<ProductItemViewModel> items, List<ProductViewModel> groups) {
        super(items.toArray());
        singleItems = items;
        expandGroups = groups;

        // The first unlocked item starts expanded; if every item is locked, all rows stay
        // collapsed.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isLocked()) {
                expandedIndex = i;
                break;
            }
        }
        if (expandedIndex != -1) {
            setItem(expandedIndex, expandGroups.get(expandedIndex));
        }
    }

    @Override
    protected void bindItem(BindingViewHolder viewHolder, int position, List payloads) {
        super.bindItem(viewHolder, position, payloads);
        ViewDataBinding binding = viewHolder.binding;
        if (binding instanceof MainExpandProductsItemBinding) {
            final List subLists = ((ProductViewModel) getItem(position)).getItems();
            MainExpandProductsItemBinding b = (MainExpandProductsItemBinding) binding;
            RecyclerView recyclerView = b.recyclerView;
            // Vertical scrolling is turned off so the nested grid does not scroll on its own
            // inside the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 6) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Each row of tags shares the six grid columns evenly
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With two lists, a tag in the second list gets 6 divided by that list's size,
                    // and any other tag gets 6 divided by the first list's size. For example,
                    // three first-list tags take span 2 each and two second-list tags take span 3
                    // each. Any other shape uses span 2, which is three per row.
                    return 6 / (subLists.size() == 2 ?
                            (position > ((List) subLists.get(0)).size() - 1 ?
                                    ((List) subLists.get(1)).size()
                                    : ((List) subLists.get(0)).size()) : 3);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new TagAdapter(subLists));
        } else if (binding instanceof MainProductsItemBinding) {
            // Only collapsed rows get a click listener, so an expanded group never reaches
            // onItemClick.
            binding.getRoot().setOnClickListener(ItemClickListener.create(this, position));
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        Object item = getItem(position);
        if (item instanceof ProductViewModel) {
            return R.layout.item_main_expand_products;
        } else if (item instanceof ProductItemViewModel) {
            return R.layout.item_main_products;
        } else {
            throw new IllegalArgumentException("unknown item type " + item);
        }
    }

    void onItemClick(int position, View view) {
        // A locked item is never expanded: signed-in users get a toast, and others trigger the
        // group's own click listener.
        if (singleItems.get(position).isLocked()) {
            if (UserSession.getInstance().isLoggedIn()) {
                ToastHelper.getInstance().show(view.getContext(), "您还未开通此功能。");
            } else {
                expandGroups.get(position).getClickListener().onClick(view);
            }
        } else {
            // The previously expanded group is put back to its single item before the clicked one
            // expands.
            if (expandedIndex != -1) {
                setItem(expandedIndex, singleItems.get(expandedIndex));
            }
            setItem(position, expandGroups.get(position));
            expandedIndex = position;
        }
    }
}
