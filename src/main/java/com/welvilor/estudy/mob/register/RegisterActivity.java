/*
 * Hosts the four registration steps in one content container: area, SMS code, name and password,
 * and a final screen. stepView holds the current step number: nextStep advances it and swaps in
 * the matching fragment, and Back steps it down. The activity stores the ids and phone that steps
 * hand over through RegisterView and keeps them and the step across recreation. It also drives a
 * fading mask, and a step can install a StepBackListener to take over Back.
 */
package com.welvilor.estudy.mob.register;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.databinding.RegisterActivityBinding;

public class RegisterActivity extends BaseActivity implements RegisterView {

    private RegisterActivityBinding binding;

    /**
     * Set by a step while it needs Back, such as AreaFragment while its popup shows; null sends
     * Back to the default handling.
     */
    private StepBackListener stepBackListener;

    private String provinceId;

    private String cityId;

    private String areaId;

    private String phoneNumber;

    /**
     * Intent that opens this activity from any context.
     */
    public static Intent newIntent(Context packageContext) {
        return new Intent(packageContext, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.backButton.setOnClickListener(BackClickListener.create(this));
        // Only a fresh start adds the first fragment. After recreation the fragment manager brings
        // back the shown fragment, so only the step number and stored values are read here.
        if (savedInstanceState == null) {
            addFragment(R.id.content, new AreaFragment());
        } else {
            binding.stepView.setStep(savedInstanceState.getInt("KEY_STEP"));
            // updateImage is called after setStep so the indicator reflects the restored step.
            binding.stepView.updateImage();
            provinceId = savedInstanceState.getString("KEY_PROVINCE_ID");
            cityId = savedInstanceState.getString("KEY_CITY_ID");
            areaId = savedInstanceState.getString("KEY_AREA_ID");
            phoneNumber = savedInstanceState.getString("KEY_PHONE_NUMBER");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("KEY_STEP", binding.stepView.getStep());
        outState.putString("KEY_PROVINCE_ID", provinceId);
        outState.putString("KEY_CITY_ID", cityId);
        outState.putString("KEY_AREA_ID", areaId);
        outState.putString("KEY_PHONE_NUMBER", phoneNumber);
        super.onSaveInstanceState(outState);
    }

    void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void setStepBackListener(StepBackListener stepBackListener) {
        this.stepBackListener = stepBackListener;
    }

    @Override
    public void setArea(String provinceId, String cityId, String areaId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void showMask() {
        // setListener(null) removes the listener that hideMask left on the shared animator.
        // Without it, the end of this fade-in would set the mask to GONE.
        binding.maskView.setVisibility(View.VISIBLE);
        binding.maskView.animate().alpha(1).setListener(null).start();
    }

    @Override
    public void hideMask() {
        // Fades the mask out and sets it GONE when the fade ends. This listener stays on the
        // animator until showMask clears it.
        binding.maskView.animate().alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.maskView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }


    @Override
    public void nextStep() {
        BaseFragment fragment = null;
        // stepView.nextStep returns the new step: 1 shows the SMS step, 2 name and password, and 3
        // the finish screen. Any other value leaves the current fragment in place.
        switch (binding.stepView.nextStep()) {
            case 1:
                fragment = new SmsCodeFragment();
                break;
            case 2:
                fragment = new PasswordFragment();
                break;
            case 3:
                fragment = new FinishFragment();
                break;
            default:
                break;
        }
        if (fragment != null) {
            replaceFragment(R.id.content, fragment);
        }
        // On the finish step the back button is hidden but keeps its layout space.
        if (binding.stepView.getStep() == 3) {
            binding.backButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void onBackPressed() {
        // On step 3 Back does nothing. Otherwise the step drops by one when above 0, and then a
        // set StepBackListener takes Back; without one the default handling runs. From step 2, for
        // example, Back makes it 1 and goes to the default handling.
        if (binding.stepView.getStep() != 3) {
            if (binding.stepView.getStep() > 0) {
                binding.stepView.previousStep();
            }
            if (stepBackListener != null) {
                stepBackListener.onBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Lets a step take over the activity's Back press; it is installed and cleared through
     * setStepBackListener.
     */
    interface StepBackListener {

        void onBack();
    }
}
