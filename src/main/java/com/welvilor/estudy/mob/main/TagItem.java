/*
 * Holds a tag's display name and whether it is shown as selected; neither changes after
 * construction.
 */
package com.welvilor.estudy.mob.main;

public class TagItem {
    private boolean selected;
    private String tagName;

    public TagItem(String tagName, boolean selected) {
        this.tagName = tagName;
        this.selected = selected;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isSelected() {
        return selected;
    }
}
