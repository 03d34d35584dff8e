/*
 * Exercises EStudyEditText inside a bare Robolectric activity: per-type filtering of typed text,
 * validation with its toast message, the shake and red underline after a failed check, the clear
 * button, the password visibility toggle and the send button's countdown. Every test builds its
 * field through field(), which applies the valid type and makes the field the activity's content,
 * so child views count as shown and can be measured.
 */
package com.welvilor.estudy.mob.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EStudyEditTextTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The field is built from an attribute set carrying showClearButton as the given string
     * ("true" or "false"), so whether the clear button is used is fixed at construction; setting
     * it as content view is what lets isShown() return true for its children.
     */
    private EStudyEditText field(EStudyEditText.ValidType type, String showClearButton) {
        EStudyEditText field = new EStudyEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showClearButton, showClearButton).build());
        field.setValidType(type);
        activity.setContentView(field);
        return field;
    }

    /** Types text as one inserted chunk, then validates; the text kept comes back. */
    private static String type(EStudyEditText field, String text) {
        EditText edit = field.findViewById(R.id.edit);
        // Clearing and then appending delivers the whole text as one inserted chunk, so the input
        // filter judges it at once; getText() then returns what the filter kept, e.g. two Chinese
        // characters typed into a PASSWORD field come back as an empty string.
        edit.getText().clear();
        edit.append(text);
        return field.getText();
    }

    private static int lineColor(EStudyEditText field) {
        // The underline's background is a ColorDrawable, so its colour can be read directly to
        // compare the idle and error tints.
        return ((ColorDrawable) field.findViewById(R.id.line).getBackground()).getColor();
    }

    /** Each type's filter (what it keeps of a typed chunk), rule and message. */
    private void assertRule(EStudyEditText.ValidType type, String[] typedKept, String good, String bad, String message) {
        EStudyEditText field = field(type, "false");
        // typedKept holds pairs: an even index is the chunk typed, the next one is what must
        // remain, e.g. for PHONE_NUMBER a 12-digit chunk keeps its first 11 digits and a chunk
        // containing a dash is dropped whole.
        for (int i = 0; i < typedKept.length; i += 2) {
            assertEquals(type + " " + typedKept[i], typedKept[i + 1], type(field, typedKept[i]));
        }
        type(field, good);
        assertTrue(type + " " + good, field.validate());
        type(field, bad);
        // The toast history is reset right before the failing check, so the latest toast can only
        // come from that validate() call.
        ShadowToast.reset();
        assertFalse(type + " " + bad, field.validate());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachValidTypeFiltersAcceptsAndRefuses() {
        // A chunk with a disallowed character (Chinese text, spaces) is dropped whole, while an
        // over-long one is cut to the maximum, here 23 characters to 20; "abcdef" passes the
        // filter but fails validate because it is letters only.
        assertRule(EStudyEditText.ValidType.PASSWORD, new String[]{"你好", "", "  ", "", "abcdefghij0123456789xyz", "abcdefghij0123456789"},
                "abc123", "abcdef", "\u5bc6\u7801\u957f\u5ea6\u4e3a6-20\uff0c\u81f3\u5c11\u5305\u542b\u6570\u5b57\u3001\u6807\u70b9\u7b26\u53f7\u3001\u5b57\u6bcd\u5176\u4e2d\u4e24\u79cd\uff0c\u4e0d\u80fd\u6709\u7a7a\u683c");
        assertRule(EStudyEditText.ValidType.PHONE_VERIFICATION_CODE, new String[]{"12a456", "", "1234567", "123456"},
                "123456", "12345", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u9a8c\u8bc1\u7801");
        assertRule(EStudyEditText.ValidType.USERNAME, new String[]{"ab_cd1", "", "abc123", "abc123"},
                "a12345", "123456", "\u7528\u6237\u540d\u5fc5\u987b\u75316-20\u4f4d\u6570\u5b57\u548c\u5b57\u6bcd\u7ec4\u6210");
        assertRule(EStudyEditText.ValidType.ACTUAL_NAME, new String[]{"123", "", "李雷", "李雷"},
                "李雷", "李", "\u59d3\u540d\u957f\u5ea6\u4e3a2-20\uff0c\u4e0d\u80fd\u542b\u6709\u6570\u5b57\u6216\u6807\u70b9");
        assertRule(EStudyEditText.ValidType.PHONE_NUMBER, new String[]{"138-0013", "", "138001380001", "13800138000"},
                "13800138000", "1380013800", "\u624b\u673a\u53f7\u683c\u5f0f\u6709\u8bef");
        // CONTACT_NUMBER gets a single filter pair, a 14-digit chunk cut to its first 11 digits,
        // and shares PHONE_NUMBER's refusal message, here for a 3-digit entry.
        assertRule(EStudyEditText.ValidType.CONTACT_NUMBER, new String[]{"12345678901234", "12345678901"},
                "13800138000", "138", "\u624b\u673a\u53f7\u683c\u5f0f\u6709\u8bef");
        assertRule(EStudyEditText.ValidType.CAPTCHA, new String[]{"12a4", "", "12345", "1234"},
                "1234", "123", "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u56fe\u5f62\u9a8c\u8bc1\u7801");
        // A NONE field keeps Chinese text, a space and an underscore unchanged and validates them.
        EStudyEditText none = field(EStudyEditText.ValidType.NONE, "false");
        assertEquals("任意 _1", type(none, "任意 _1"));
        assertTrue(none.validate());
        assertTrue(new EStudyEditText(activity).validate()); // made in code, with no attributes: NONE
    }

    @Test
    public void failedValidateShakesTintsRedUntilNextEdit() {
        EStudyEditText field = field(EStudyEditText.ValidType.CAPTCHA, "false");
        type(field, "12");
        // The idle colour is captured before validating, so the test does not depend on the
        // theme's line colour.
        int idle = lineColor(field);
        assertFalse(field.validate());
        // A failed validate starts a TranslateAnimation on the field and tints the underline
        // 0xFFF95A29; the next edit brings back the idle colour.
        assertTrue(field.getAnimation() instanceof TranslateAnimation);
        assertEquals(0xFFF95A29, lineColor(field));
        type(field, "123");
        assertEquals(idle, lineColor(field));
    }

    @Test
    public void clearButtonAndPasswordEye() {
        EStudyEditText field = field(EStudyEditText.ValidType.PASSWORD, "true");
        View clear = field.findViewById(R.id.delete);
        EditText edit = field.findViewById(R.id.edit);
        // The clear button is hidden while the text is empty and shows once text exists; clicking
        // it empties the text and hides it again.
        assertFalse(clear.isShown());
        type(field, "abc123");
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", field.getText());
        assertFalse(clear.isShown());

        // For PASSWORD the right icon is a CheckBox; checking it switches the EditText to the
        // visible-password variation of TYPE_CLASS_TEXT, and unchecking it switches back to the
        // password variation.
        CheckBox eye = field.findViewById(R.id.right_icon_view);
        assertTrue(eye.isShown());
        eye.setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, edit.getInputType());
        eye.setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.getInputType());
    }

    @Test
    public void sendButtonCountsDownSixtySecondsThenOffersResend() {
        EStudyEditText field = field(EStudyEditText.ValidType.PHONE_VERIFICATION_CODE, "false");
        TextView send = field.findViewById(R.id.send_button);
        TextView count = field.findViewById(R.id.count_down_view);
        assertTrue(send.isShown());
        // startCountDown swaps the send button for a counter that starts at 60, so after 10
        // simulated seconds of the main looper it reads 50.
        field.startCountDown();
        assertTrue(count.isShown() && !send.isShown());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("50", count.getText().toString());
        field.startCountDown(); // ignored while counting
        // Idling the remaining 50 seconds ends the count, which brings the send button back with a
        // new label.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        assertTrue(send.isShown() && !count.isShown());
        assertEquals("\u91cd\u65b0\u53d1\u9001", send.getText().toString());

        // cancelCountDown stops a running count at once and restores the send button.
        field.startCountDown();
        field.cancelCountDown();
        assertTrue(send.isShown() && !count.isShown());
    }
}
