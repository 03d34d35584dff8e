/*
 * Forwards a click on a product row to HomeAdapter.onItemClick with the adapter position captured
 * when the row was bound, so the adapter can expand or refuse that item.
 */
package com.welvilor.estudy.mob.main;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final HomeAdapter adapter;
    private final int position;

    private ItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HomeAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
