/*
 * Observable data for one information row: a title and an editable flag fixed at construction, and
 * a value that notifies bound views each time setValue is called.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class ValueViewModel extends BaseObservable {
    /**
     * Null until setValue is first called.
     */
    private String value;
    private String title;
    private boolean editable;

    public ValueViewModel(String title, boolean editable) {
        this.title = title;
        this.editable = editable;
    }

    public String getTitle() {
        return title;
    }

    public void setValue(String value) {
        this.value = value;
        // generated binding id of the bindable value
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }
}
