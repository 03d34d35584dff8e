/*
 * Hosts the two-step password reset in one content container: the phone-check fragment first, then
 * the new-password fragment. step counts how far the flow has gone. phone carries the verified
 * number from the first fragment to the second. Both are saved with the instance state, so a
 * recreated activity keeps them.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.ActivityResetPasswordBinding;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordHost {

    private static final String KEY_STEP = "KEY_STEP";
    private static final String KEY_PHONE = "KEY_PHONE";

    private int step = 0;

    private ActivityResetPasswordBinding binding;

    private String phone = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);

        // Only a fresh start adds the first fragment; after recreation the fragment manager
        // restores the fragments it was showing.
        if (savedInstanceState == null) {
            addFragment(R.id.content, new ResetPhoneFragment());

        } else {
            step = savedInstanceState.getInt(KEY_STEP);
            phone = savedInstanceState.getString(KEY_PHONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_STEP, step);
        outState.putString(KEY_PHONE, phone);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void showNextStep() {
        NewPasswordFragment fragment = null;
        // step is pre-incremented, so the first call moves it from 0 to 1, and 1 selects
        // NewPasswordFragment.
        switch (++step) {
            case 1:
                fragment = new NewPasswordFragment();
                break;
        }
        replaceFragment(R.id.content, fragment);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void onBackPressed() {
        // step never drops below 0. A back press from step 1 returns it to 0 before the default
        // back handling runs.
        if (step > 0) {
            step--;
        }
        super.onBackPressed();
    }

}
