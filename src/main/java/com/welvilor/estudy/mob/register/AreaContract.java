/*
 * View and presenter interfaces for the area picker step. The presenter loads province, city and
 * area lists, and the view shows each list as a new picker level or rolls back the last pick. Each
 * Pair holds an id first and a display name second.
 */
package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.component.Pair;

import java.util.List;

class AreaContract {

    interface AreaView extends ViewContract {

        void showProvinces(List<Pair<String, String>> items);

        void showSubItems(String parentName, List<Pair<String, String>> items);

        void undoLastPick();
    }

    interface AreaPresenter extends LoadingCallback {

        void loadCities(String name, String id);

        void loadAreas(String name, String id);
    }
}
