package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.component.Pair;

import java.util.ArrayList;

/**
 * Presenter and view contracts for the area select page. The presenter also gets loading callbacks
 * through LoadingCallback.
 */
class PersonalInfoContracts {
    interface AreaSelectPresenter extends LoadingCallback {
        void loadAreas(String cityId);
        void submitArea(String areaId);
    }

    interface AreaSelectContract extends ViewContract {
        void closePage();
        void saveSelectedArea();
        void showAreas(ArrayList<Pair<String, String>> items);
    }
}
