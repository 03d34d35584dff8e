/*
 * Item listener for a CascadePickerPopup rebuilt from saved state: it binds the picker to the
 * EStudyEditText that shows the path and passes each adapter click, with position, item and depth,
 * to onItemClick.
 */
package com.welvilor.estudy.mob.component;

import com.welvilor.estudy.mob.register.BottomSelectorAdapter;

final class ItemClickListener implements BottomSelectorAdapter.ItemSelectListener {
    private final CascadePickerPopup picker;
    private final EStudyEditText inputView;

    private ItemClickListener(CascadePickerPopup picker, EStudyEditText editText) {
        this.picker = picker;
        this.inputView = editText;
    }

    public static BottomSelectorAdapter.ItemSelectListener create(CascadePickerPopup picker, EStudyEditText inputView) {
        return new ItemClickListener(picker, inputView);
    }

    @Override
    public void onItemClick(int position, Pair item, int depth) {
        picker.onItemClick(inputView, position, item, depth);
    }
}
