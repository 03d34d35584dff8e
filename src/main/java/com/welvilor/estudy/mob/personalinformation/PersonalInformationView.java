/*
 * Calls that the personal information pages make on their host: opening an edit page for a given
 * row item, setting the toolbar title and action, toggling the mask, checking for a camera and
 * going back.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.view.View;

import com.welvilor.estudy.mob.component.Pair;

import java.util.ArrayList;

public interface PersonalInformationView {
    void showNamePage(PersonalInformationItem item);

    void setBackHandler(RegionSelectFragment.RegionActionListener regionActionListener);

    void setActionButton(String title, View.OnClickListener clickListener);

    void showCityPage(ArrayList<Pair<String, String>> regions, PersonalInformationItem item);

    void showPhonePage(PersonalInformationItem item);

    void setToolbarTitle(String title);

    void showSignaturePage(PersonalInformationItem item);

    void showAddressPage(PersonalInformationItem item);

    void showMask();

    void hideMask();

    boolean hasCamera();

    void goBack();

    void hideActionButton();
}
