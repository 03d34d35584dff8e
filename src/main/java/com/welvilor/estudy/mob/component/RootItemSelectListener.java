/*
 * Item listener for a CascadePickerPopup built from a root list: it binds the picker to the
 * EStudyEditText that shows the path and passes each adapter click, with position, item and depth,
 * to onItemSelect.
 */
package com.welvilor.estudy.mob.component;

import com.welvilor.estudy.mob.register.BottomSelectorAdapter;

final class RootItemSelectListener implements BottomSelectorAdapter.ItemSelectListener {

    private final CascadePickerPopup picker;
    private final EStudyEditText inputView;

    private RootItemSelectListener(CascadePickerPopup picker, EStudyEditText inputView) {
        this.picker = picker;
        this.inputView = inputView;
    }

    public static BottomSelectorAdapter.ItemSelectListener create(CascadePickerPopup picker, EStudyEditText inputView) {
        return new RootItemSelectListener(picker, inputView);
    }

    @Override
    public void onItemClick(int position, Pair item, int depth) {
        picker.onItemSelect(inputView, position, item, depth);
    }
}
