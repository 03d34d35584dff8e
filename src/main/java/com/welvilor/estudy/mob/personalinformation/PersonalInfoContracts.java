package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.component.Pair;

import java.util.ArrayList;

/**
 * View contracts for the text edit and area select pages. The text one also gets loading callbacks
 * through LoadingCallback.
 */
class PersonalInfoContracts {
    interface TextEditContract extends LoadingCallback {
        void showValue(String value);
        void showError(String message);
    }

    interface AreaSelectContract extends ViewContract {
        void showLoading2();
        void dismiss();
        void showAreas(ArrayList<Pair<String, String>> items);
    }
}
