/*
 * Serves the region picker with two requests. loadAreas fetches the areas of a city and turns each
 * result entry into an (areaId, areaName) pair, keeping response order, for view.showAreas.
 * submitArea sends the chosen area id in a one-entry user-info map; on success the view first
 * saves the selection and then closes. Both callbacks show loading at the start and hide it on
 * error or completion.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.data.entity.ListQueryEntity;
import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.GetAreaListRequest;
import com.welvilor.estudy.mob.data.request.UpdateUserInfoRequest;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取地区数据及修改地区
 */

class RegionDataPresenter implements PersonalInfoContracts.AreaSelectPresenter {

    /**
     * loadAreas loads the areas of a city id, and submitArea submits the chosen area.
     */
    private final PersonalInfoContracts.AreaSelectContract view;
    private final GetAreaListRequest areaApi;
    private final UpdateUserInfoRequest userInfoApi;

    RegionDataPresenter(PersonalInfoContracts.AreaSelectContract view) {
        this.view = view;
        // Registering here lets the view cancel both requests through onCancel.
        view.setCancelCallback(this);
        this.areaApi = new GetAreaListRequest();
        this.userInfoApi = new UpdateUserInfoRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadAreas(String cityId) {
        // The loaded list is handed to AreaListCallback.
        areaApi.setCityId(cityId)
                .subscribe(new AreaListCallback());
    }

    /**
     * Cancels both requests, since either one may still be running when the view goes away.
     */
    @Override
    public void onCancel() {
        areaApi.unsubscribe();
        userInfoApi.unsubscribe();
    }

    @Override
    public void submitArea(String areaId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", areaId);
        userInfoApi.setParams(params)
                .subscribe(new AreaSubmitCallback());
    }



    /**
     * Result of loadAreas; an empty res list still passes an empty list to showAreas.
     */
    private class AreaListCallback extends ToastErrorSubscriber<ListQueryEntity> {

        @Override
        public void onNext(ListQueryEntity listQueryEntity) {
            super.onNext(listQueryEntity);
            ArrayList<Pair<String, String>> allArea = new ArrayList<>();
            for (ListQueryEntity.ResBean bean : listQueryEntity.res) {
                allArea.add(Pair.of(bean.areaId, bean.areaName));
            }
            view.showAreas(allArea);
        }

        /**
         * An error only hides loading; no list reaches the view, so the city level stays on
         * screen.
         */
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
        }
    }

    private class AreaSubmitCallback extends ToastErrorSubscriber<PlaceholderEntity> {
        @Override
        public void onNext(PlaceholderEntity entity) {
            super.onNext(entity);
            // saveSelectedArea copies the selection into the session before onCompleted leaves the page.
            view.saveSelectedArea();
        }

        /**
         * An error skips both saveSelectedArea and closePage, which leaves the selection on screen
         * for another save.
         */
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
            // closePage makes the fragment navigate back. It is reached only on success.
            view.closePage();

        }
    }

}
