/*
 * Binding adapters that let EStudyEditText take part in two-way binding of a text attribute:
 * setText pushes model values into the view, getTextValue reads them back, and
 * setTextChangeListener fires both a plain listener and the inverse-binding listener that writes
 * the text back to the model.
 */
package com.welvilor.estudy.mob.adapter;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;

import com.welvilor.estudy.mob.component.EStudyEditText;

public class EditTextBindingAdapters {

    @InverseBindingAdapter(attribute = "text")
    public static String getTextValue(EStudyEditText view) {
        return view.getText();
    }

    @BindingAdapter(value = {"onTextChangeListener", "textAttrChanged"}, requireAll = false)
    public static void setTextChangeListener(EStudyEditText view, final EStudyEditText.TextChangeListener textChangeListener, final InverseBindingListener inverseBindingListener) {
        // With neither listener given, any listener already installed is removed rather than
        // wrapped.
        if (inverseBindingListener == null && textChangeListener == null) {
            view.setOnTextChangeListener(null);
        } else {
            view.setOnTextChangeListener(new EStudyEditText.TextChangeListener() {
                @Override
                public void onTextChange() {
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange();
                    }

                    if (inverseBindingListener != null) {
                        inverseBindingListener.onChange();
                    }
                }
            });
        }
    }

    @BindingAdapter("text")
    public static void setText(EStudyEditText view, String text) {
        // Skipping equal text stops a model value that came from the view's own edit from being
        // written back into the view.
        if (!view.getText().equals(text)) {
            view.setText(text);
        }
    }

}
