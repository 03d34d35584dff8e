// Stand-in for SuperToasts 2.0's SuperToast (com.github.johnpersano:supertoasts:2.0, not served;
// the served 1.3.4 has another package and API): shows the text as an android.widget.Toast, drawn
// with the Style's colour, text size and frame where the platform still lets a Toast have its own
// view (apps targeting API 30+ get a plain system text toast on API 30+).
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class SuperToast {
    private final Context context;
    private final String text;
    private final int duration;
    private final Style style;

    protected SuperToast(Context context, String text, int duration, Style style) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.style = style;
    }

    /**
     * duration is in milliseconds; up to 2000 shows as Toast.LENGTH_SHORT, longer as LENGTH_LONG.
     */
    public static SuperToast create(Context context, String text, int duration, Style style) {
        return new SuperToast(context, text, duration, style);
    }

    /**
     * Text size in sp.
     */
    public SuperToast setTextSize(int textSize) {
        style.textSize = textSize;
        return this;
    }

    /**
     * Style.FRAME_LOLLIPOP draws a nearly square box, other frames a rounded one.
     */
    public SuperToast setFrame(int frame) {
        style.frame = frame;
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            float density = context.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.color);
            background.setCornerRadius((style.frame == Style.FRAME_LOLLIPOP ? 2 : 24) * density);
            view.setBackground(background);
            TextView message = view.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(Color.WHITE);
                message.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
            }
        }
        toast.show();
    }
}
