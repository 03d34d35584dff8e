package com.welvilor.estudy.mob.personalinformation;

import android.net.Uri;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.component.Pair;

import java.util.ArrayList;

/**
 * 修改头像
 */

class AvatarContract {

    /**
     * Saves a birthday, uploads an avatar image Uri, and loads the cities of a province.
     */
    interface AvatarPresenter extends LoadingCallback {


        void saveBirthday(long seconds);

        void uploadAvatar(Uri uri);

        void loadCities(String provinceId);
    }

    /**
     * Shows the saved birthday, the loaded cities and the new avatar.
     */
    interface AvatarView extends ViewContract {

        void showBirthday(long seconds);

        void showRegions(ArrayList<Pair<String, String>> entities);

        void showAvatar(String url);
    }
}
