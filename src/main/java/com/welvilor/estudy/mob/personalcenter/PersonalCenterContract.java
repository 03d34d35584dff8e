/*
 * Pairs the personal-center view and presenter. The presenter, also a LoadingCallback, handles
 * logout and update checks. The view offers finish plus the red-dot and notification callbacks
 * that the presenter drives.
 */
package com.welvilor.estudy.mob.personalcenter;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.NotificationRealmEntity;

import io.realm.RealmResults;

class PersonalCenterContract {

    interface View extends ViewContract{

        void finish();

        void showRedDot();

        void showNotification(NotificationEntity.ResBean res, RealmResults<NotificationRealmEntity> all);
    }

    interface Presenter extends LoadingCallback{
        void logout();

        void checkUpdate();
    }
}
