/*
 * Runs the first reset step, where the user enters a phone and the code shown in a captcha image.
 * onCreateView builds the presenter and a fresh or restored form model, then wires the next button
 * and taps on the image. The image loads once the activity is created, and again after a tap or a
 * failed check. When the presenter reports success, the phone is passed to the host and the host
 * shows the next step.
 */
package com.welvilor.estudy.mob.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.databinding.FragmentCheckPhoneBinding;

public class ResetPhoneFragment extends BaseFragment implements ResetPhoneContract.PhoneView {

    private FragmentCheckPhoneBinding binding;

    private ResetPhoneContract.Presenter presenter;
    private ResetPhoneFormModel viewModel;

    private ResetPasswordHost host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResetPasswordHost) {
            host = (ResetPasswordHost) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so binding.checkCodeImage already exists; the image loads
        // again each time the activity is created.
        refreshCaptcha();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("KEY_VIEW_MODEL", viewModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCheckPhoneBinding.inflate(inflater);

        presenter = new ResetPhonePresenter(this);

        if (savedInstanceState == null) {
            viewModel = new ResetPhoneFormModel();
        } else {
            // The restored model keeps the phone and code typed before recreation; refreshCaptcha
            // in onActivityCreated then clears the code edit field.
            viewModel = (ResetPhoneFormModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
        }

        binding.setViewModel(viewModel);

        binding.nextButton.setOnClickListener(NextStepClickListener.create(this));

        binding.checkCodeImage.setOnClickListener(ClearCaptchaClickListener.create(this));

        return binding.getRoot();
    }

    @Override
    public void onVerifySuccess() {
        // host is null when the activity is not a ResetPasswordHost, and then success has no
        // effect.
        if (host != null) {
            // The phone must be stored before showNextStep, because NewPasswordFragment reads it
            // from the host while building its view.
            host.setPhone(viewModel.getPhone());
            host.showNextStep();
        }
    }

    void verifyPhone(View view) {
        if (validate(
                binding.phoneEdit,
                binding.codeEdit
        )) {
            presenter.verifyCode(
                    viewModel.getPhone(),
                    viewModel.getCheckCode()
            );
        }
    }

    void clearCaptcha(View view) {
        binding.codeEdit.setText("");
        refreshCaptcha();
    }

    @Override
    public void refreshCaptcha() {
        // The memory and disk caches are both skipped, so each load fetches the image from the URL
        // again; the error drawable shows if the load fails.
        Glide
                .with(this)
                .load(ApiClient.getInstance().getCheckCodeUrl())
                .error(R.drawable.refresh_n_img)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.checkCodeImage);
        // The code field is emptied on every reload, so no code typed for the previous image is
        // left in place.
        binding.codeEdit.setText("");
    }


}
