/*
 * A 50dp menu row whose title, icon and red-dot flag come from XML attributes, read before the
 * view is built. At run time it inflates a data-binding layout and drives it through a
 * PersonalCenterMenuViewModel. In the layout editor it inflates the plain layout and sets the
 * views directly, and no view model exists there. setNeedNew and setValue change the shown row
 * only through that view model.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ItemPersonalCenterMenuBinding;

public class PersonalCenterMenuItem extends FrameLayout{

    private ItemPersonalCenterMenuBinding binding;
    private PersonalCenterMenuViewModel viewModel;
    private boolean needNew = false;
    private String title;
    private Drawable icon;

    public PersonalCenterMenuItem(Context context) {
        super(context);
        initView(context);
    }

    public PersonalCenterMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, since initView hands title, icon and needNew to the view
        // model or the views.
        readAttributes(context, attrs);
        initView(context);
    }

    public PersonalCenterMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public PersonalCenterMenuItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        if(isInEditMode()){
            View view = inflater.inflate(R.layout.item_personal_center_menu, this, true);
            if(!TextUtils.isEmpty(title)) {
                ((TextView) (view.findViewById(R.id.name))).setText(title);
            }
            if(icon != null){
                ((ImageView)(view.findViewById(R.id.logo))).setImageDrawable(icon);
            }
            // INVISIBLE rather than GONE keeps the dot's space, so the row lays out the same with
            // or without it.
            view.findViewById(R.id.red_circle).setVisibility(needNew?View.VISIBLE:View.INVISIBLE);
        }else{
            // Inflated without a parent, so the root's own layout params are lost. addView
            // supplies full width and a fixed 50dp height instead.
            binding = ItemPersonalCenterMenuBinding.inflate(inflater);
            addView(binding.getRoot(), LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
            viewModel = new PersonalCenterMenuViewModel(icon, title, needNew);
            binding.setItem(viewModel);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PersonalCenterMenuItem, 0, 0);
        try{
            title = typedArray.getString(R.styleable.PersonalCenterMenuItem_android_title);
            icon = typedArray.getDrawable(R.styleable.PersonalCenterMenuItem_android_icon);
            needNew = typedArray.getBoolean(R.styleable.PersonalCenterMenuItem_needNew, false);
        }finally {
            typedArray.recycle();
        }
    }

    public void setNeedNew(boolean needNew) {
        // The field is kept even when no view model exists, but then nothing on screen changes.
        this.needNew = needNew;
        if (viewModel != null) {
            viewModel.setNeedNew(this.needNew);
        }
    }

    public void setValue(String value) {
        // In the layout editor the value is dropped, since there is no view model.
        if (viewModel != null) {
            viewModel.setValue(value)    ;
        }
    }
}
