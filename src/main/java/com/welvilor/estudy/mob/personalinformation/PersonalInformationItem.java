package com.welvilor.estudy.mob.personalinformation;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ItemPersonalInformationBinding;

/**
 * A row with a fixed 50dp height showing a title and a bound value. The title and editable flag
 * come from XML attributes.
 */
public class PersonalInformationItem extends FrameLayout {

    private ItemPersonalInformationBinding binding;
    private String title;
    private boolean editable;
    private ValueViewModel viewModel;

    public PersonalInformationItem(Context context) {
        super(context);
        // There are no attributes here, so title stays null and editable stays false.
        init(context);
    }

    public PersonalInformationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before init, because init passes title and editable to the
        // view model.
        readAttributes(context, attrs);
        init(context);
    }

    public PersonalInformationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    public PersonalInformationItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Editor preview: the layout is inflated directly and the title set by hand. No binding or
        // view model is created in this mode.
        if (isInEditMode()) {
            View view = inflater.inflate(R.layout.item_personal_information, this, true);
            if (!TextUtils.isEmpty(title)) {
                TextView textView = (TextView) view.findViewById(R.id.name);
                textView.setText(title);
            }
        } else {
            binding = ItemPersonalInformationBinding.inflate(inflater);
            // A width of -1 is MATCH_PARENT. The height is 50dp converted to pixels, e.g. 150px at
            // density 3.0.
            addView(binding.getRoot(), LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            viewModel = new ValueViewModel(title, editable);
            binding.setItem(viewModel);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PersonalInformationItem, 0, 0);
        try {
            // indices within R.styleable.PersonalInformationItem
            title = typedArray.getString(R.styleable.PersonalInformationItem_android_title);
            // A row is editable when the attribute is absent.
            editable = typedArray.getBoolean(R.styleable.PersonalInformationItem_editable, true);
        } finally {
            // Recycled in finally so the array is returned even if a read throws.
            typedArray.recycle();
        }
    }

    public String getValue() {
        return viewModel.getValue();
    }

    public void setValue(String value) {
        viewModel.setValue(value);
    }

}
