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
     * Takes a selected id, an image Uri to upload, and a name to save.
     */
    interface AvatarPresenter extends LoadingCallback {


        void selectById(long checkedId);

        void uploadAvatar(Uri uri);

        void saveName(String name);
    }

    /**
     * Shows the selected id, a list of string pairs and a message.
     */
    interface AvatarView extends ViewContract {

        void showSelectedId(long id);

        void showRegions(ArrayList<Pair<String, String>> entities);

        void showMessage(String message);
    }
}
