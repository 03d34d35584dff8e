/*
 * Runs the screen's three network calls (notices, version check and logout), each through its own
 * request object whose subscriber reports back to the view. onStart loads notices only when
 * NotificationHolder has none loaded. The first notice in a reply counts as new if the store lacks
 * it, which adds the red dot and saves it. onCancel unsubscribes all three requests, and each
 * subscriber shows loading on start and hides it on completion or error.
 */
package com.welvilor.estudy.mob.personalcenter;

import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.entity.UpdateEntity;
import com.welvilor.estudy.mob.data.request.GetNewVersionRequest;
import com.welvilor.estudy.mob.data.request.GetNoticesRequest;
import com.welvilor.estudy.mob.data.request.LogoutRequest;
import com.welvilor.estudy.mob.data.subscriber.ErrorLogSubscriber;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.data.store.NotificationHolder;
import com.welvilor.estudy.mob.data.store.NotificationStore;
import com.welvilor.estudy.mob.util.AppUtils;
import com.welvilor.estudy.mob.util.UpdateManager;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.List;

class PersonalCenterPresenter implements PersonalCenterContract.Presenter {

    private final PersonalCenterContract.View view;
    private final GetNewVersionRequest updateRequest;
    private final LogoutRequest logoutRequest;
    private final GetNoticesRequest notificationRequest;

    PersonalCenterPresenter(PersonalCenterContract.View view) {
        this.view = view;
        // Gives the view this presenter as its cancel callback, the LoadingCallback whose onCancel
        // stops the requests below.
        this.view.setCancelCallback(this);
        notificationRequest = new GetNoticesRequest();
        updateRequest = new GetNewVersionRequest();
        logoutRequest = new LogoutRequest();
    }

    @Override
    public void onStart() {
        if (NotificationHolder.getInstance().isNotLoaded()) {
            loadNotification();
        }
    }

    @Override
    public void onCancel() {
        notificationRequest.unsubscribe();
        updateRequest.unsubscribe();
        logoutRequest.unsubscribe();
    }

    @Override
    public void logout() {
        // The logout request is not awaited. The local session is cleared, the toast shown and the
        // screen finished straight away, and LogoutObserver only clears cookies later.
        logoutRequest.subscribe(new LogoutObserver());
        UserSession.getInstance().clearSession(view.getContext());
        UserSession.getInstance().markLoginChanged();
        view.showToast("登出成功");
        view.finish();
    }

    @Override
    public void checkUpdate(){
        updateRequest.setObjType("1080").subscribe(new UpdateObserver());
    }

    public void loadNotification() {
        notificationRequest.subscribe(new NotificationObserver());
    }

    private class NotificationObserver extends ToastErrorSubscriber<NotificationEntity> {
        @Override
        public void onNext(NotificationEntity notificationEntity) {
            super.onNext(notificationEntity);
            // A reply with a null or empty list calls no view method and leaves the holder's list
            // untouched.
            if (notificationEntity.res != null && !notificationEntity.res.isEmpty()) {
                NotificationStore notificationStore = NotificationStore.getInstance();
                // Only the first notice in the reply is considered; any others are ignored.
                NotificationEntity.ResBean res = notificationEntity.res.get(0);
                if (notificationStore.isNotStored(res.noticeId)) {
                    // Called before saveNotice, so the list is built from the store as it was
                    // before this notice is saved.
                    view.showNotification(res, notificationStore.findAll());
                    view.showRedDot();
                    notificationStore.saveNotice(res);
                } else {
                    // A notice already stored is shown only from the store, with no new entry and
                    // no red dot.
                    view.showNotification(null, notificationStore.findAll());
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            view.hideLoading();
            // Even on failure the screen gets the stored notices, so the holder is still filled.
            view.showNotification(null, NotificationStore.getInstance().findAll());
        }

        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }
    }

    private class UpdateObserver extends ToastErrorSubscriber<UpdateEntity>{
        @Override
        public void onNext(UpdateEntity updateEntity) {
            super.onNext(updateEntity);
            List<UpdateEntity.ResBean> resBeans = updateEntity.res;
            if (resBeans != null && !resBeans.isEmpty()){
                UpdateEntity.ResBean resBean = resBeans.get(0);
                // Compares the installed version code with the reply's; only a newer one opens the
                // dialog.
                if(UpdateManager.getInstance().isNewerVersion(AppUtils.getVersionCode(view.getContext()), resBean.versionCode)){
                    // The second argument is true only when isFalseUpdate is the string "1".
                    UpdateManager.getInstance().showUpdateDialog(view.getContext(),
                            resBean.isFalseUpdate.equals("1"),
                            resBean.documents,
                            resBean.download,
                            "新版应用正在下载，\n请你耐心等待。");
                }else{
                    view.showToast("已是最新版本");
                }
            }else{
                // An empty reply is treated the same as being up to date.
                view.showToast("已是最新版本");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // Hides the loading shown in onStart; onCompleted does the same on success.
            view.hideLoading();
        }

        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }
    }

    private class LogoutObserver extends ErrorLogSubscriber {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // Cookies are cleared whether the logout call fails or completes.
            UserSession.getInstance().clearCookies();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            UserSession.getInstance().clearCookies();
        }
    }
}
