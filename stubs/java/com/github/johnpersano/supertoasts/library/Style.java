// Stand-in for SuperToasts 2.0's Style (com.github.johnpersano:supertoasts:2.0, not served; the
// served 1.3.4 has another package and API): the look of a SuperToast.
package com.github.johnpersano.supertoasts.library;

public class Style {
    static final int FRAME_LOLLIPOP = 3;

    int color;
    int textSize = 14;
    int frame = FRAME_LOLLIPOP;

    /**
     * Material orange (#FF9800) background.
     */
    public static Style orange() {
        Style style = new Style();
        style.color = 0xFFFF9800;
        return style;
    }
}
