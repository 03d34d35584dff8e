/*
 * Shows the signed-in user's masked phone, login name and a password row, and turns taps on those
 * rows into calls on the hosting activity's LoginInformationView. onCreateView reads the phone and
 * name from UserSession and gives each row its own click listener. The phone listener keeps the
 * unmasked number, so onPhoneClick chooses between bind and verify using the real value. The
 * listener is captured in onAttach, which runs before onActivityCreated sets the title.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationBinding;
import com.welvilor.estudy.mob.util.UserSession;

public class LoginInfoFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; the click handlers read its rows, so they depend on the view
     * having been created.
     */
    private FragmentLoginInformationBinding binding;
    private LoginInformationView listener;

    /**
     * An empty phone opens the bind flow, otherwise the verify flow. Both receive the phone row.
     * Nothing happens without an attached LoginInformationView.
     */
    void onPhoneClick(String phone, View view) {
        if (listener != null) {
            if (TextUtils.isEmpty(phone)) {
                listener.showBindPhone(binding.changePhone);
            } else {
                listener.showVerifyPhone(binding.changePhone);
            }
        }
    }

    void onPasswordClick(View view) {
        if (listener != null) {
            listener.showChangePassword();
        }
    }

    void onNameClick(View view) {
        if (listener != null) {
            listener.showModifyUsername(binding.changeUsername);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (listener != null) {
            listener.showTitle("登录信息");
        }
    }

    /**
     * The listener is set only when the activity implements LoginInformationView. Otherwise every click
     * and title call is skipped.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginInformationView) {
            listener = (LoginInformationView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginInformationBinding.inflate(inflater);

        // Raw number, which may be empty or null. For 12345678901 the row shows 123****8901, while
        // the unmasked value goes to PhoneClickListener so the click handler tests emptiness on
        // the real number.
        String phone = UserSession.getInstance().getUserInfo().loginTel;
        // Shows the phone number with its middle digits masked
        binding.changePhone.setValue(
                !TextUtils.isEmpty(phone) ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length())
                        : phone);

        binding.changePhone.setOnClickListener(PhoneClickListener.create(this, phone));

        binding.changeUsername.setValue(UserSession.getInstance().getUserInfo().loginName);
        binding.changeUsername.setOnClickListener(NameClickListener.create(this));
        // The password row shows a fixed label rather than a stored value.
        binding.changePassword.setValue("修改");
        binding.changePassword.setOnClickListener(PasswordClickListener.create(this));
        return binding.getRoot();
    }
}
