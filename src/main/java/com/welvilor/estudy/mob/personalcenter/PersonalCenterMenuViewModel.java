package com.welvilor.estudy.mob.personalcenter;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;

import com.welvilor.estudy.mob.BR;

/**
 * needNew is bindable and notified, and a new value refreshes the whole item. Icon and title are
 * fixed at construction.
 */
public class PersonalCenterMenuViewModel extends BaseObservable {

    private Drawable icon;
    private String title;
    private String value;
    private boolean needNew = false;

    public PersonalCenterMenuViewModel(Drawable icon, String title, boolean needNew){
        this.icon = icon;
        this.title = title;
        this.needNew = needNew;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue(){
        return value;
    }

    @Bindable
    public boolean isNeedNew() {
        return needNew;
    }

    public void setNeedNew(boolean needNew) {
        this.needNew = needNew;
        // Notifies bindings so the red dot follows setNeedNew after the first bind.
        notifyPropertyChanged(BR.needNew);
    }

    public void setValue(String value) {
        this.value = value;
        // Id 0 refreshes every view, so a value set after the first bind shows too.
        notifyChange();
    }
}
