/*
 * A vertical LinearLayout that draws horizontal divider lines over its children after they are
 * drawn: one line above each visible child and one closing line below the last. The first line
 * spans the full padded width, and later ones start dividerIndent further right. So inner
 * separators are inset while the outer edges are not.
 */
package com.welvilor.estudy.mob.personalcenter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.welvilor.estudy.mob.R;

public class PersonalCenterItemGroup extends LinearLayout{

    private int dividerHeight;
    private int dividerInset;
    /**
     * Set only from attributes, with a 64dp default. A view built with the one-argument
     * constructor leaves it at 0, so every divider then starts at the padding.
     */
    private int dividerIndent;
    private Paint dividerPaint;

    public PersonalCenterItemGroup(Context context) {
        super(context);
        init();
    }

    public PersonalCenterItemGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public PersonalCenterItemGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    public PersonalCenterItemGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init();
    }

    private void init(){
        // One dp converted to pixels and truncated, so at density 1.5 it is 1px. It serves as both
        // the line's stroke width and the gap left above each child.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // Kept at 0 here, so it adds nothing to either end of the lines.
        dividerInset = 0;
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#DFDFDF"));
        dividerPaint.setStrokeWidth(dividerHeight);
        setOrientation(VERTICAL);
        // ViewGroups skip their own drawing by default; this clears that flag.
        setWillNotDraw(false);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PersonalCenterItemGroup, 0, 0);
        try{
            dividerIndent = typedArray.getDimensionPixelSize(R.styleable.PersonalCenterItemGroup_dividerIndent, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics()));
        }finally {
            typedArray.recycle();
        }
    }

    void drawDivider(Canvas canvas, int y, boolean isSingle) {
        // A child at the very top would put its line above the view, so the line is pinned to the
        // top edge instead.
        if (y < 0) {
            y = 0;
        }
        float startX = isSingle ? (getPaddingLeft()+ dividerInset) : (getPaddingLeft() + dividerInset + dividerIndent);
        float stopX = getWidth() - getPaddingRight() - dividerInset;
        canvas.drawLine(startX, y, stopX, y, dividerPaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View lastView = null;
        boolean isSingle = true;
        int count = getChildCount();
        for(int i = 0; i < count; i++){
            View item = getChildAt(i);
            if(item == null || item.getVisibility() == GONE){
                continue;
            }
            LayoutParams layoutParams = (LayoutParams) item.getLayoutParams();
            // The line sits dividerHeight above the child's top margin edge. With top 100, margin
            // 0 and a 2px divider, it is drawn at y 98.
            drawDivider(canvas, item.getTop() - layoutParams.topMargin - dividerHeight, isSingle);
            isSingle = false;
            lastView = item;
        }
        // Used as is when no child is visible, so an empty group still draws one bottom line.
        int end = getHeight() - getPaddingBottom() - dividerHeight;
        if (lastView != null) {
            LayoutParams layoutParams = (LayoutParams) lastView.getLayoutParams();
            end = lastView.getBottom() + layoutParams.bottomMargin;
        }
        // Keeps the bottom line inside the padding even when the last child's margin reaches past
        // it.
        if (end > (getHeight() - getPaddingBottom() - dividerHeight)) {
            end = getHeight() - getPaddingBottom() - dividerHeight;
        }
        drawDivider(canvas, end, true);
    }
}
