package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

import com.welvilor.estudy.mob.component.Pair;

import java.util.ArrayList;

/**
 * Page navigation and toolbar control, implemented by PersonalInformationActivity.
 */
public interface PersonalInformationView {
    void showDetailPage(PersonalInformationItem item);

    /**
     * A non-null listener takes the next back press. See
     * PersonalInformationActivity.onBackPressed.
     */
    void setBackHandler(RegionSelectFragment.RegionActionListener regionActionListener);

    void setActionButton(String title, View.OnClickListener clickListener);

    void showSelectPage(ArrayList<Pair<String, String>> regions, PersonalInformationItem item);

    void showInputPage(PersonalInformationItem item);

    void setValueText(String string);

    void showDatePage(PersonalInformationItem item);

    void showAddressPage(PersonalInformationItem item);

    void showContent();

    void hideContent();

    boolean hasCamera();

    void goBack();

    void hideActionButton();
}
