/*
 * Activity that hosts the personal information pages in R.id.content and serves as their
 * PersonalInformationView. It starts with PersonalInfoFragment, and each showXPage call swaps in
 * an edit fragment together with the row item it should update. It also drives the shared toolbar
 * title and right-hand action, fades a mask layer in and out, and lets one registered back handler
 * take the next back press instead of normal back navigation.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.welvilor.estudy.mob.BaseActivity;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.databinding.ActivityPersonalInformationBinding;

import java.util.ArrayList;

public class PersonalInformationActivity extends BaseActivity implements PersonalInformationView {
    /**
     * Intent with no extras; the activity reads nothing from it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PersonalInformationActivity.class);
    }

    private ActivityPersonalInformationBinding binding;
    /**
     * While non-null, the next back press calls its onReset instead of leaving the page.
     */
    private RegionSelectFragment.RegionActionListener backHandler = null;

    @Override
    public void showNamePage(PersonalInformationItem item) {
        replaceFragment(R.id.content, new UserNameInfoFragment().setItem(item));
    }

    @Override
    public void setBackHandler(RegionSelectFragment.RegionActionListener backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void setActionButton(String title, View.OnClickListener clickListener) {
        binding.toolbar.showRightAction(title, clickListener);
    }

    @Override
    public void showCityPage(ArrayList<Pair<String, String>> regions, PersonalInformationItem item) {
        replaceFragment(R.id.content, new RegionSelectFragment().setItem(item).setRegions(regions));
    }

    @Override
    public void showPhonePage(PersonalInformationItem item) {
        replaceFragment(R.id.content, new PhoneInfoFragment().setItem(item));
    }

    @Override
    public void setToolbarTitle(String title) {
        binding.toolbar.setText(title);
    }

    @Override
    public void showSignaturePage(PersonalInformationItem item) {
        replaceFragment(R.id.content, new SignatureInfoFragment().setItem(item));
    }

    @Override
    public void showAddressPage(PersonalInformationItem item) {
        replaceFragment(R.id.content, new AddressInfoFragment().setItem(item));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_information);
        applyStatusBarStyle(binding);
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragments, and adding another would stack a second list page.
        if (savedInstanceState == null) {
            addFragment(R.id.content, new PersonalInfoFragment());
        }
    }

    @Override
    public void showMask() {
        // Made visible first so the fade-in can be seen, since alpha may still be 0 from
        // hideMask.
        binding.contentLayout.setVisibility(View.VISIBLE);
        // The animator is shared with hideMask, so its listener is cleared here. Otherwise the
        // end of this fade-in would set the layout GONE.
        binding.contentLayout.animate()
                .alpha(1f)
                .setListener(null)
                .start();
    }

    @Override
    public void hideMask() {
        // Fades to transparent and sets GONE when the fade ends, so the hidden layer takes no
        // space and receives no touches.
        binding.contentLayout.animate()
                .alpha(0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    @Override
    public boolean hasCamera() {
        // Asks the package manager for the camera system feature instead of opening a camera.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public void goBack() {
        // Routed through onBackPressed, so a registered back handler gets the first chance to
        // handle it.
        onBackPressed();
    }

    @Override
    public void hideActionButton() {
        binding.toolbar.hideRightAction();
    }

    @Override
    public void onBackPressed() {
        if (backHandler == null) {
            super.onBackPressed();
        } else {
            // The handler is used once: it resets its own state and is dropped, so a further back
            // press leaves normally unless a new handler has been set.
            backHandler.onReset();
            backHandler = null;
        }
    }
}
