/*
 * Sends one user-info field through UpdateUserInfoRequest as a single-entry map, with the key
 * fixed at construction and the value given per call. SaveInfoCallback shows loading when the
 * request starts. On a result it has the view store the value, saves the session when a context is
 * present, and copies the text into the item. On completion it hides loading, shows a toast and
 * closes the page. An error only hides loading, so the page stays open for another try.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.content.Context;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.UpdateUserInfoRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UserSession;

import java.util.HashMap;

/**
 * 姓名、签名请求报文
 */

class InfoPresenterImpl implements InfoContract.InfoPresenter {

    private final String key;
    private final InfoContract.InfoView view;
    private final UpdateUserInfoRequest api;

    InfoPresenterImpl(InfoContract.InfoView view, String key) {
        this.view = view;
        // Registered as the view's cancel callback so that onCancel can unsubscribe the pending
        // request.
        view.setCancelCallback(this);
        this.key = key;
        this.api = new UpdateUserInfoRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void submitValue(String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        api.setParams(params)
                .subscribe(new SaveInfoCallback(value));
    }

    @Override
    public void onCancel() {
        api.unsubscribe();
    }


    private class SaveInfoCallback extends ToastErrorSubscriber<PlaceholderEntity> {

        /**
         * The submitted value, kept so onNext stores exactly what was sent.
         */
        private final String value;

        SaveInfoCallback(String value) {

            this.value = value;
        }

        @Override
        public void onNext(PlaceholderEntity placeholderEntity) {
            super.onNext(placeholderEntity);
            view.storeValue(value);
            Context ctx = view.getContext();
            if (ctx != null) {
                UserSession.getInstance().saveUserInfo(ctx);
            }
            view.validateAndSave();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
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
            view.showToast("设置成功");
            view.closePage();

        }
    }
}
