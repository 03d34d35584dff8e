/*
 * Click handler for the area field. It forwards to AreaFragment.onSelectorClick, which shows the
 * picker popup if one has been built.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

final class ShowSelectorClickListener implements View.OnClickListener {

    private final AreaFragment fragment;

    private ShowSelectorClickListener(AreaFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AreaFragment fragment) {
        return new ShowSelectorClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onSelectorClick(v);
    }
}
