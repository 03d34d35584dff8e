/*
 * Builds a title bar with a text label, a back icon and an optional right-hand action, all drawn
 * in one color taken from android:text and android:textColor. The constructors that take
 * attributes call readAttributes before initView, because initView applies title and titleColor.
 * In the layout editor the layout is inflated directly; otherwise the binding is added at a fixed
 * 46 dp height, and tapping the back area calls onBackPressed when the context is an
 * AppCompatActivity. The public methods use binding, which stays null in the preview.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ComponentPersonalCenterTitleBinding;

public class PersonalCenterTitle extends FrameLayout {
    private ComponentPersonalCenterTitleBinding binding;
    private String title;
    /**
     * Black is used whenever no textColor attribute is read.
     */
    private int titleColor = Color.BLACK;

    /**
     * No attributes are read here, so title is null and titleColor stays black, as without a
     * color attribute.
     */
    public PersonalCenterTitle(Context context) {
        super(context);
        initView(context);
    }

    public PersonalCenterTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public PersonalCenterTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public PersonalCenterTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Layout-editor preview: no binding and no back action, only text and tint.
        if (isInEditMode()) {
            View v = inflater.inflate(R.layout.component_personal_center_title, this, true);
            TextView view = (TextView) v.findViewById(R.id.text);
            if (!TextUtils.isEmpty(title)) {
                view.setText(title);
            }
            view.setTextColor(titleColor);
            ImageView backView = (ImageView) v.findViewById(R.id.back);
            Drawable drawable = backView.getDrawable();
            if (drawable != null) {
                DrawableCompat.setTint(drawable, titleColor);
                backView.setImageDrawable(drawable);
            }

            TextView rightActionView = (TextView) v.findViewById(R.id.right);
            rightActionView.setTextColor(titleColor);
        }else {
            binding = ComponentPersonalCenterTitleBinding.inflate(inflater);
            // Full width and a fixed height of 46 dp; at density 3.0 that is 138 px.
            addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics()));

            // An empty or missing title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title)){
                binding.text.setText(title);
            }
            binding.text.setTextColor(titleColor);
            Drawable drawable = binding.back.getDrawable();
            if (drawable != null){
                // mutate() keeps the tint off other views that use the same drawable resource.
                DrawableCompat.setTint(drawable.mutate(), titleColor);
                binding.back.setImageDrawable(drawable);
            }
            // Only an AppCompatActivity context gets the default back action.
            // setOnBackClickListener attaches to the back image, not to backLayout, so both can be
            // set.
            if (context instanceof AppCompatActivity){
                binding.backLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AppCompatActivity)context).onBackPressed();
                    }
                });
            }
            binding.right.setTextColor(titleColor);
        }
    }

    private void readAttributes(final Context context, AttributeSet attrs) {
        // Reads with no default style, so only attributes written on the tag apply; recycle runs
        // in the finally block.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PersonalCenterTitle, 0, 0);

        try {
            // Read the title text and its color
            title = a.getString(R.styleable.PersonalCenterTitle_android_text);
            // Without a color attribute the color falls back to black.
            titleColor = a.getColor(R.styleable.PersonalCenterTitle_android_textColor, Color.BLACK);
        } finally {
            a.recycle();

        }

    }

    /**
     * INVISIBLE keeps the action's space in the layout, so the other views don't shift.
     */
    public void hideRightAction() {
        binding.right.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the text and listener before making the action visible, so it never shows stale text.
     */
    public void showRightAction(String rightText, View.OnClickListener onClickListener) {
        binding.right.setText(rightText);
        binding.right.setOnClickListener(onClickListener);
        binding.right.setVisibility(View.VISIBLE);
    }

    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        binding.back.setOnClickListener(onClickListener);
    }

    public void setText(String text) {
        binding.text.setText(text);
    }
}
