/*
 * Collects a phone number and SMS code in a serializable form model bound to the layout. The send
 * button validates only the phone and asks the presenter for a code; the next button validates
 * both fields and asks it to verify them. The presenter drives the code field's countdown through
 * startCountdown and resetCountdown. onVerified stores the phone in the host and advances. The
 * model survives recreation through the saved bundle.
 */
package com.welvilor.estudy.mob.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentPhoneBinding;

public class SmsCodeFragment extends BaseFragment implements SmsCodeContract.SmsCodeView {

    private FragmentPhoneBinding binding;

    /**
     * Null unless the attached activity implements RegisterView; onVerified does nothing without
     * it.
     */
    private RegisterView navigator;

    private PhoneCodeFormModel model;

    private SmsCodeContract.SmsCodePresenter presenter;

    @Override
    public void onVerified() {
        if (navigator != null) {
            // The verified phone is stored in the host before advancing, because later steps read
            // it through getPhoneNumber.
            navigator.setPhoneNumber(model.getPhone());
            navigator.nextStep();
        }
    }

    void onVerifyClick(View view) {
        // Verifying needs both inputs to pass validation, while sending needs only the phone.
        if (validate(binding.phoneInput, binding.codeInput)) {
            presenter.verifyCode(model.getPhone(), model.getCheckCode());
        }
    }

    void onSendClick(View view) {
        if (validate(binding.phoneInput)) {
            presenter.sendCode(model.getPhone());
        }
    }

    @Override
    public void startCountdown() {
        binding.codeInput.startCountDown();
    }

    @Override
    public void resetCountdown() {
        binding.codeInput.cancelCountDown();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RegisterView) {
            navigator = (RegisterView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhoneBinding.inflate(inflater);
        presenter = new SmsCodePresenterImpl(this);
        if (savedInstanceState == null) {
            model = new PhoneCodeFormModel();
        } else {
            model = (PhoneCodeFormModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
        }
        binding.setViewModel(model);
        // The send button belongs to the code input view, so its listener is set through that
        // view.
        binding.codeInput.setOnClickSendButton(SendCodeClickListener.create(this));
        binding.nextButton.setOnClickListener(VerifyClickListener.create(this));
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved whole as a Serializable under the key that onCreateView reads back.
        outState.putSerializable("KEY_VIEW_MODEL", model);
        super.onSaveInstanceState(outState);
    }
}
