/*
 * Image view that shows progress as one of four step images, chosen from an integer step that
 * starts at 0. nextStep and previousStep change the step, redraw it and return the new value.
 * setStep only stores the value, so the image changes only on the next updateImage call.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.util.AttributeSet;

import com.welvilor.estudy.mob.R;

/**
 * Use this to display step progress indication as one of four step images.
 */

public class StepIndicator extends android.support.v7.widget.AppCompatImageView {

    private int step;

    public StepIndicator(Context context) {
        super(context);
        step = 0;
        init(context);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        step = 0;
        init(context);
    }

    public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        step = 0;
        init(context);
    }

    public int getStep() { return step;}

    public int nextStep() {
        // No bounds are enforced: stepping past 3 or below 0 still changes the counter, but
        // updateImage then keeps the last image.
        step ++;
        updateImage();
        return step;
    }

    public int previousStep() {
        step --;
        updateImage();
        return step;
    }

    /**
     * Does not redraw; callers must call updateImage after it.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public void init(Context context) {
        setImageResource(R.drawable.step_one);
        setScaleType(ScaleType.FIT_XY);
    }

    public void updateImage() {
        // -1 marks a step with no image. For example, step 4 after nextStep from 3 returns 4 but
        // leaves step_done shown.
        int drawable = -1;
        switch (step) {
            case 0:
                drawable = R.drawable.step_one;
                break;
            case 1:
                drawable = R.drawable.step_two;
                break;
            case 2:
                drawable = R.drawable.step_three;
                break;
            case 3:
                drawable = R.drawable.step_done;
                break;
        }
        if (drawable != -1) {
            setImageResource(drawable);
            invalidate();
        }
    }

}
