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

class RegionDataPresenter implements PersonalInfoContracts.TextEditContract {

    /**
     * Reuses TextEditContract: showValue loads the areas of a city id, and showError submits the
     * chosen area.
     */
    private final PersonalInfoContracts.AreaSelectContract view;
    private final GetAreaListRequest areaApi;
    private final UpdateUserInfoRequest cityApi;

    RegionDataPresenter(PersonalInfoContracts.AreaSelectContract view) {
        this.view = view;
        view.setCancelCallback(this);
        this.areaApi = new GetAreaListRequest();
        this.cityApi = new UpdateUserInfoRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void showValue(String value) {
        // value is a city id. The loaded list is handed to AreaListCallback.
        areaApi.setCityId(value)
                .subscribe(new AreaListCallback());
    }

    @Override
    public void onCancel() {
        areaApi.unsubscribe();
        cityApi.unsubscribe();
    }

    @Override
    public void showError(String key) {
        HashMap<String, String> params = new HashMap<>();
        // The area id is sent under the key "cityId".
        params.put("cityId", key);
        cityApi.setParams(params)
                .subscribe(new AreaSubmitCallback());
    }



    private class AreaListCallback extends ToastErrorSubscriber<ListQueryEntity> {

        @Override
        public void onNext(ListQueryEntity listQueryEntity) {
            super.onNext(listQueryEntity);
            // Result entries become (areaId, areaName) pairs in the order received. An empty
            // result still replaces the view's list.
            ArrayList<Pair<String, String>> allArea = new ArrayList<>();
            for (ListQueryEntity.ResBean bean : listQueryEntity.res) {
                allArea.add(Pair.of(bean.areaId, bean.areaName));
            }
            view.showAreas(allArea);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An Rx subscriber ends with either onError or onCompleted, so loading is hidden in
            // both.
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
            // dismiss copies the selection into the session before onCompleted leaves the page.
            view.dismiss();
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
            // showLoading2 makes the fragment navigate back. It is reached only on success.
            view.showLoading2();

        }
    }

}
