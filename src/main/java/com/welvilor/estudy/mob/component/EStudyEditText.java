/*
 * Builds a form field around an EditText, with an optional left icon, a password eye toggle, a
 * clear button, a send-code button with a one-minute countdown, and a colored underline. The
 * two-argument constructor reads the XML attributes, and initView then either draws a static
 * preview for the layout editor or sets up the binding, the listeners and the ValidType settings.
 * applyValidType chooses the input type, the input filters, a Validator and an error message.
 * validate() runs that validator; on failure it shakes the view, turns the tints red, shows a
 * toast and installs errorResetWatcher, which restores the focus colors on the next edit. Every
 * method that touches binding needs the non-preview path, because binding stays null in edit mode.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.EStudyEditTextBinding;
import com.welvilor.estudy.mob.util.ToastHelper;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Lets two-way data binding read back the "text" attribute; since no method is named, the library
 * uses the getter getText.
 */
@InverseBindingMethods({
    @InverseBindingMethod(type = EStudyEditText.class, attribute = "text"),
})
public class EStudyEditText extends FrameLayout {

    // The focus state uses colorYellow and colorOrange, the idle state uses colorGray and
    // colorLightGray, and the error state uses colorRed (see setFocusState and setErrorState).
    private static final int colorLightGray = Color.parseColor("#DFDFDF");
    private static final int colorOrange = Color.parseColor("#FFAD2C");
    private static final int colorGray = Color.parseColor("#DDDDDD");
    private static final int colorYellow = Color.parseColor("#FFBA00");
    private static final int colorRed = Color.parseColor("#F95A29");
    // Stays null when the icon attribute is absent; tintImage then skips the left icon entirely.
    private Drawable iconDrawable;
    // A value of 0 for either size keeps the layout's own size for the icon.
    private int iconWidth;
    private int iconHeight;
    private String hint;
    private boolean showDivider;
    private boolean showClearButton;
    private boolean hideBottomLine;
    // NONE matches no case in applyValidType, so the field gets no filter and no validator, and
    // validate() returns true.
    private ValidType validType = ValidType.NONE;
    private EStudyEditTextBinding binding;
    private Validator validator;
    private TextChangeListener textChangeListener;
    private Animation shakeAnimation;
    // The text shown in the toast by showValidationError; applyValidType sets it together with
    // validator.
    private String validationMessage;
    // Non-null only while a countdown runs; startCountDown uses it to ignore repeat calls.
    private CountDownTimer countDownTimer;
    // A two-state eye drawable, open when checked. It is used only as the checkbox background by
    // setCheckBoxBackground and is created only outside edit mode.
    private StateListDrawable eyeIcon;

    // A one-shot watcher: showValidationError attaches it, and the first edit after an error
    // restores the focus colors and then detaches it.
    private TextWatcher errorResetWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            updateFocusState();
            // Removing itself here keeps later edits from recoloring the field; the next failed
            // validate() attaches it again.
            binding.edit.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    // No attributes are read here, so the field has no icon and no hint, and validType stays NONE.
    public EStudyEditText(Context context) {
        super(context);
        initView(context);
    }

    public EStudyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No default style is passed, so only the attributes written on the tag apply; the finally
        // block recycles the array even if a lookup throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EStudyEditText, 0, 0);
        try {
            // A value of -1 means the icon attribute is absent, so no icon is shown.
            int iconId = a.getResourceId(R.styleable.EStudyEditText_icon, -1);
            if (iconId != -1) {
                iconDrawable = AppCompatResources.getDrawable(context, iconId);
            }
            iconWidth = a.getDimensionPixelSize(R.styleable.EStudyEditText_iconWidth, 0);
            iconHeight = a.getDimensionPixelSize(R.styleable.EStudyEditText_iconHeight, 0);
            hint = a.getString(R.styleable.EStudyEditText_hint);
            showDivider = a.getBoolean(R.styleable.EStudyEditText_showDivider, false);
            showClearButton = a.getBoolean(R.styleable.EStudyEditText_showClearButton, false);
            hideBottomLine = a.getBoolean(R.styleable.EStudyEditText_hideBottomLine, false);
            // The XML integer picks a ValidType by ordinal, so the attribute's values must follow
            // the enum's declaration order; for example, 2 gives PASSWORD. A value outside the
            // enum throws ArrayIndexOutOfBoundsException.
            int typeIndex = a.getInt(R.styleable.EStudyEditText_validType, 0);
            validType = ValidType.values()[typeIndex];
        } finally {
            a.recycle();
        }
        // Must run after the attributes are read, because initView uses iconDrawable, hint,
        // validType and the flags.
        initView(context);
    }

    // The view shifts 10 px to the right and back along a sine curve. With 4 cycles over 500 ms,
    // each full swing takes about 125 ms.
    private void createShakeAnimation(int cycles) {
        shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(cycles));
        shakeAnimation.setDuration(500);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Layout-editor preview: the layout is inflated straight into this view with no binding,
        // listeners, filters or validator, and only the visual attributes are mirrored.
        if (isInEditMode()) {
            View v = inflater.inflate(R.layout.component_e_study_edit_text, this, true);
            ImageView leftIconView = (ImageView) v.findViewById(R.id.left_icon_view);
            EditText edit = (EditText) v.findViewById(R.id.edit);
            if (iconDrawable != null) {
                // mutate() keeps the tint from spreading to other users of the same drawable
                // resource.
                Drawable drawable = iconDrawable.mutate();
                DrawableCompat.setTint(drawable, colorGray);
                leftIconView.setImageDrawable(drawable);
                leftIconView.setVisibility(VISIBLE);
            } else {
                // Without an icon, 16 dp of left padding keeps the text off the edge; at density
                // 2.0 that is 32 px.
                edit.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0, 0);
            }
            if (!TextUtils.isEmpty(hint)) {
                edit.setHint(hint);
            }
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) leftIconView.getLayoutParams());
            if (iconWidth != 0) {
                params.width = iconWidth;
            }
            if (iconHeight != 0) {
                params.height = iconHeight;
            }
            CheckBox eyeIconView = (CheckBox) v.findViewById(R.id.right_icon_view);
            // A transparent button drawable hides the checkbox's standard mark.
            eyeIconView.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            Button sendButton = (Button) v.findViewById(R.id.send_button);
            Button deleteButton = (Button) v.findViewById(R.id.delete);
            switch (validType) {
                case PASSWORD:
                    eyeIconView.setVisibility(VISIBLE);
                    break;
                case PHONE_VERIFICATION_CODE:
                    sendButton.setVisibility(VISIBLE);
                    break;
            }
            if (showClearButton) {
                deleteButton.setVisibility(VISIBLE);
            }
            // Divider mode hides the underline, shows the top line (and the bottom line unless
            // hideBottomLine is set), paints a white background and adds 16 dp side margins.
            if (showDivider) {
                v.findViewById(R.id.line).setVisibility(INVISIBLE);
                v.findViewById(R.id.top_line).setVisibility(VISIBLE);
                if (!hideBottomLine) {
                    v.findViewById(R.id.bottom_line).setVisibility(VISIBLE);
                }
                v.findViewById(R.id.background).setBackgroundColor(Color.WHITE);
                params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams lp = eyeIconView.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
                lp = sendButton.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
                lp = deleteButton.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
            }
        } else {
            // The binding is inflated without a parent, then added at full width and a fixed
            // height of 51 dp.
            binding = EStudyEditTextBinding.inflate(inflater);
            addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51, getResources().getDisplayMetrics()));
            if (iconDrawable != null) {
                binding.leftIconView.setVisibility(VISIBLE);
            } else {
                binding.edit.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0, 0);
            }
            if (!TextUtils.isEmpty(hint)) {
                binding.edit.setHint(hint);
            }
            // Emptying the text fires afterTextChanged, which hides the clear button again.
            binding.delete.setOnClickListener(this::clearText);

            binding.edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This runs on every change, including setText, append and clearText, so the
                    // listener also sees changes made in code.
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange();
                    }
                    if (showClearButton) {
                        // The clear button shows only while there is text, and only when
                        // showClearButton is set.
                        if (s.length() == 0) {
                            binding.delete.setVisibility(INVISIBLE);
                        } else {
                            binding.delete.setVisibility(VISIBLE);
                        }
                    }
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.leftIconView.getLayoutParams();
            if (iconWidth != 0) {
                params.width = iconWidth;
            }
            if (iconHeight != 0) {
                params.height = iconHeight;
            }
            // StateListDrawable uses the first state set that matches. The empty set matches
            // everything, so it must come after state_checked.
            int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
            };
            eyeIcon = new StateListDrawable();
            eyeIcon.addState(states[0], VectorDrawableCompat.create(getResources(), R.drawable.ic_eyes_close_open_s, null));
            eyeIcon.addState(states[1], VectorDrawableCompat.create(getResources(), R.drawable.ic_eyes_close_n, null));
            // The eye is drawn as the background (see setCheckBoxBackground), so the button
            // drawable is made transparent.
            binding.rightIconView.setButtonDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            binding.rightIconView.setOnCheckedChangeListener(this::togglePasswordVisibility);

            binding.edit.setOnFocusChangeListener(this::onFocusChange);

            // Sets the starting colors from the current focus, before any focus event arrives.
            setFocusState(binding.edit.hasFocus());
            if (showDivider) {
                binding.line.setVisibility(INVISIBLE);
                binding.topLine.setVisibility(VISIBLE);
                if (!hideBottomLine) {
                    binding.bottomLine.setVisibility(VISIBLE);
                }
                binding.getRoot().setBackgroundColor(Color.WHITE);
                params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                ViewGroup.LayoutParams lp = binding.rightIconView.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
                lp = binding.sendButton.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
                // The countdown text sits where the send button was, so it gets the same right
                // margin.
                lp = binding.countDownView.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
                lp = binding.delete.getLayoutParams();
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                }
            }
            // Applies the type read from XML; setValidType runs it again for changes made later.
            applyValidType();
        }
    }

    private void setCheckBoxBackground(CheckBox checkBox, int color) {
        // newDrawable() gives each call its own instance so the tints don't pile up on shared
        // state; if there is no constant state, eyeIcon itself is used. wrap and mutate let
        // setTint work through DrawableCompat.
        Drawable d = eyeIcon.getConstantState() == null ? eyeIcon : eyeIcon.getConstantState().newDrawable();
        d = DrawableCompat.wrap(d);
        d = d.mutate();
        DrawableCompat.setTint(d, color);
        checkBox.setBackgroundDrawable(d);
    }

    private void tintImage(ImageView imageView, Drawable drawable, int color) {
        // Without an icon, the left icon view stays untinted and empty.
        if (imageView != null && drawable != null) {
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);
        }
    }

    // Used both when the countdown ends and when it is cancelled: it hides the seconds and shows
    // the send button again with a new label.
    private void resetCountDown() {
        binding.countDownView.setVisibility(GONE);
        binding.sendButton.setText("\u91cd\u65b0\u53d1\u9001");
        binding.sendButton.setVisibility(VISIBLE);
    }

    private void showValidationError() {
        // The animation is built on first use and reused for later errors.
        if (shakeAnimation == null) {
            createShakeAnimation(4);
        }
        startAnimation(shakeAnimation);
        setErrorState();
        ToastHelper.getInstance().show(getContext(), validationMessage);
        // Removing before adding stops the watcher from being registered twice when validate()
        // fails several times in a row.
        binding.edit.removeTextChangedListener(errorResetWatcher);
        binding.edit.addTextChangedListener(errorResetWatcher);
    }

    private void setErrorState() {
        tintImage(binding.leftIconView, iconDrawable, colorRed);
        setCheckBoxBackground(binding.rightIconView, colorRed);
        binding.line.setBackgroundColor(colorRed);
    }

    // View.hasFocus() is true when this view or any descendant, such as the EditText, holds focus.
    private void updateFocusState() {
        setFocusState(hasFocus());
    }

    void clearText(View v) {
        binding.edit.setText("");
    }

    void onFocusChange(View v, boolean hasFocus) {
        setFocusState(hasFocus);
    }

    // The checked state shows the password as plain text. Changing the input type can move the
    // cursor, so the selection is saved first and restored afterwards; for example, a cursor at
    // 3..3 stays at 3. The eye is 17 dp tall when open and 10 dp when closed.
    void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        int startSelection = binding.edit.getSelectionStart();
        int endSelection = binding.edit.getSelectionEnd();
        if (isChecked) {
            binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            buttonView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
            buttonView.requestLayout();
        } else {
            binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            buttonView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            buttonView.requestLayout();
        }
        binding.edit.setSelection(startSelection, endSelection);
    }

    public void append(String text) {
        binding.edit.append(text);
    }

    // Yellow and orange when focused, gray and light gray otherwise. It replaces any red error
    // tint.
    public void setFocusState(boolean isFocused) {
        if (isFocused) {
            tintImage(binding.leftIconView, iconDrawable, colorYellow);
            setCheckBoxBackground(binding.rightIconView, colorYellow);
            binding.line.setBackgroundColor(colorOrange);
        } else {
            tintImage(binding.leftIconView, iconDrawable, colorGray);
            setCheckBoxBackground(binding.rightIconView, colorGray);
            binding.line.setBackgroundColor(colorLightGray);
        }
    }

    public boolean isEmpty() {
        return binding.edit.length() == 0;
    }

    // Does nothing while a countdown is running. It runs for 60 s and ticks every second. Each
    // tick shows the whole seconds left, rounded down, so 59,800 ms shows 59.
    public void startCountDown() {
        if (countDownTimer == null) {
            binding.sendButton.setVisibility(GONE);
            binding.countDownView.setVisibility(VISIBLE);
            countDownTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(1), TimeUnit.SECONDS.toMillis(1)) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.countDownView.setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    resetCountDown();
                    // Clearing the field lets the next startCountDown call start a new timer.
                    countDownTimer = null;
                }
            }.start();
        }
    }

    // Does nothing when no countdown is running; it restores the send button before stopping the
    // timer.
    public void cancelCountDown() {
        if (countDownTimer != null) {
            resetCountDown();
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // Returns true when no validator is set. On failure, the error display runs before the false
    // result is returned.
    public boolean validate() {
        boolean result = true;
        if (validator != null) {
            result = validator.validate(binding.edit.getText().toString());
            if (!result) {
                showValidationError();
            }
        }
        return result;
    }

    // NONE matches no case, so the field keeps whatever input type, filters and validator it
    // already has.
    public void applyValidType() {
        switch (validType) {
            case PASSWORD:
                binding.rightIconView.setVisibility(VISIBLE);
                binding.edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // InputFilters run in array order, so the 20-character cap applies before the
                // character filter.
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
                        PasswordFilter.getInstance()});
                validator = PasswordValidator.getInstance();
                validationMessage = "\u5bc6\u7801\u957f\u5ea6\u4e3a6-20\uff0c\u81f3\u5c11\u5305\u542b\u6570\u5b57\u3001\u6807\u70b9\u7b26\u53f7\u3001\u5b57\u6bcd\u5176\u4e2d\u4e24\u79cd\uff0c\u4e0d\u80fd\u6709\u7a7a\u683c";
                break;
            case PHONE_VERIFICATION_CODE:
                binding.sendButton.setVisibility(VISIBLE);
                binding.edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6),
                        VerificationCodeFilter.getInstance()});
                validator = VerificationCodeValidator.getInstance();
                validationMessage = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u9a8c\u8bc1\u7801";
                break;
            case USERNAME:
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
                        UsernameFilter.getInstance()});
                validator = UsernameValidator.getInstance();
                validationMessage = "\u7528\u6237\u540d\u5fc5\u987b\u75316-20\u4f4d\u6570\u5b57\u548c\u5b57\u6bcd\u7ec4\u6210";
                break;
            case ACTUAL_NAME:
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
                        ActualNameFilter.getInstance()});
                validator = ActualNameValidator.getInstance();
                validationMessage = "\u59d3\u540d\u957f\u5ea6\u4e3a2-20\uff0c\u4e0d\u80fd\u542b\u6709\u6570\u5b57\u6216\u6807\u70b9";
                break;
            case PHONE_NUMBER:
            // Both types share the same 11-character limit, filter, validator and message.
            case CONTACT_NUMBER:
                binding.edit.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11),
                        PhoneNumberFilter.getInstance()});
                validator = PhoneNumberValidator.getInstance();
                validationMessage = "\u624b\u673a\u53f7\u683c\u5f0f\u6709\u8bef";
                break;
            case CAPTCHA:
                binding.edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                binding.edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4),
                        CaptchaFilter.getInstance()});
                validator = CaptchaValidator.getInstance();
                validationMessage = "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u56fe\u5f62\u9a8c\u8bc1\u7801";
                break;
        }
    }

    // Filter and validator bodies behind the shared *Filter/*Validator instances.
    static CharSequence filterPassword(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Pattern.matches tests the whole inserted chunk, not just start..end. The chunk is
        // dropped only if every character is in the range or every character is whitespace; typing
        // " " is rejected, but pasting "a b" is kept.
        return Pattern.matches("[\\u2E80-\\u9FFF]+", source) || Pattern.matches("\\s+", source) ? "" : source;
    }

    static CharSequence filterDigits(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole chunk must be digits, so pasting "12a" is dropped entirely. A deletion has an
        // empty source, which also returns "" and so replaces nothing.
        return !Pattern.matches("[0-9]+", source) ? "" : source;
    }

    static CharSequence filterUsername(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only chunks made entirely of ASCII letters and digits are kept; "ab_1" is dropped whole.
        return !Pattern.matches("[a-zA-Z0-9]+", source) ? "" : source;
    }

    static CharSequence filterActualName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rejects a chunk only if it is all digits, so "7" is dropped but "a1" is kept.
        return Pattern.matches("[0-9]+", source) ? "" : source;
    }

    static boolean validatePassword(String text) {
        if (text.length() < 6) {
            return false;
        }
        // At least two of: digits, letters, other characters
        int hasOther = 0;
        int hasLetter = 0;
        int hasDigit = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                hasDigit = 1;
            } else if (Character.isLetter(c)) {
                hasLetter = 1;
            } else {
                hasOther = 1;
            }
        }
        // For example, "abc123" counts letter plus digit, 2, and passes, while "abcdef" counts 1
        // and fails.
        return hasDigit + hasLetter + hasOther >= 2;
    }

    // Requires at least 6 characters and at least one letter, so "12345a" passes and "123456"
    // fails.
    static boolean validateUsername(String text) {
        if (text.length() < 6) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetter(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    static boolean validateVerificationCode(String text) {
        return text.length() == 6;
    }

    static boolean validateActualName(String text) {
        return text.length() >= 2;
    }

    static boolean validatePhoneNumber(String text) {
        // Requires exactly 11 characters that PhoneNumberUtils also accepts as a global phone
        // number.
        return text.length() == 11 && PhoneNumberUtils.isGlobalPhoneNumber(text);
    }

    static boolean validateCaptcha(String text) {
        return text.length() == 4;
    }

    // Returns the stored hint, which is null when neither the attribute nor setHint supplied one.
    public String getHint() {
        return hint;
    }

    // This is the getter that inverse data binding uses for the "text" attribute.
    public String getText() {
        return binding.edit.getText().toString();
    }

    public void setHint(String hint) {
        this.hint = hint;
        binding.edit.setHint(hint);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        binding.edit.setOnClickListener(l);
        if (l == null) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setOnClickSendButton(OnClickListener l) {
        binding.sendButton.setOnClickListener(l);
    }

    public void setOnTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    // This fires the afterTextChanged watcher, which notifies textChangeListener.
    public void setText(String text) {
        binding.edit.setText(text);
    }

    // Needs binding, so it can't be used in edit mode.
    public void setValidType(ValidType validType) {
        this.validType = validType;
        applyValidType();
    }

    // The constructor indexes values() with the XML integer, so reordering these constants changes
    // what existing layouts select.
    public enum ValidType {
        NONE,
        USERNAME,
        PASSWORD,
        PHONE_NUMBER,
        CAPTCHA,
        PHONE_VERIFICATION_CODE,
        ACTUAL_NAME,
        CONTACT_NUMBER
    }

    // Called after each text change, with no arguments; read getText() for the new value.
    public interface TextChangeListener {
        void onTextChange();
    }

    interface Validator {
        boolean validate(String str);
    }
}
