/*
 * Fetches the province list on start. On demand it fetches the city list for a province or the
 * area list for a city, and turns each result into id-name pairs for the area view. Each request
 * reports loading through the view, and a failed city or area load rolls back the popup's last
 * pick. The constructor registers the presenter as the view's cancel callback, and onCancel
 * unsubscribes all three requests.
 */
package com.welvilor.estudy.mob.register;

import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.data.entity.ListQueryEntity;
import com.welvilor.estudy.mob.data.request.GetAreaListRequest;
import com.welvilor.estudy.mob.data.request.GetCityListRequest;
import com.welvilor.estudy.mob.data.request.GetProvinceListRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

class AreaPresenterImpl implements AreaContract.AreaPresenter {

    private final AreaContract.AreaView view;

    /**
     * One reusable request object per level; each load sets new parameters on the same object and
     * subscribes again.
     */
    private final GetProvinceListRequest provinceListRequest;

    private final GetCityListRequest cityListRequest;

    private final GetAreaListRequest areaListRequest;

    AreaPresenterImpl(AreaContract.AreaView view) {
        this.view = view;
        this.view.setCancelCallback(this);
        provinceListRequest = new GetProvinceListRequest();
        cityListRequest = new GetCityListRequest();
        areaListRequest = new GetAreaListRequest();
    }

    @Override
    public void onStart() {
        provinceListRequest.subscribe(new ProvinceListCallback());
    }

    @Override
    public void onCancel() {
        provinceListRequest.unsubscribe();
        cityListRequest.unsubscribe();
        areaListRequest.unsubscribe();
    }

    @Override
    public void loadCities(String name, String id) {
        cityListRequest.setProvinceId(id)
                .subscribe(new SubListCallback(name));
    }

    @Override
    public void loadAreas(String name, String id) {
        areaListRequest.setCityId(id)
                .subscribe(new SubListCallback(name));
    }

    /**
     * Shared by city and area loads, which differ only in the request used. name is the parent
     * item's name shown for the new level.
     */
    private final class SubListCallback extends ToastErrorSubscriber<ListQueryEntity> {

        private String name;

        SubListCallback(String name) {
            this.name = name;
        }

        @Override
        public void onNext(ListQueryEntity data) {
            super.onNext(data);
            List<Pair<String, String>> areaPairs = new ArrayList<>();
            // Each entry becomes a Pair of areaId then areaName, so pick handlers read the id from
            // first.
            for (ListQueryEntity.ResBean res : data.res) {
                areaPairs.add(Pair.of(res.areaId, res.areaName));
            }
            view.showSubItems(name, areaPairs);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Under RxJava rules onCompleted does not follow onError, so loading must be hidden
            // here as well.
            view.hideLoading();
            // undoLastPick rolls back the popup's last pick so the user can choose again.
            view.undoLastPick();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Loading shows when the subscription starts and hides on completion or error.
            view.showLoading();
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }
    }

    private final class ProvinceListCallback extends ToastErrorSubscriber<ListQueryEntity> {

        @Override
        public void onNext(ListQueryEntity provinceList) {
            super.onNext(provinceList);
            List<Pair<String, String>> provinces = new ArrayList<>();
            for (ListQueryEntity.ResBean province : provinceList.res) {
                provinces.add(Pair.of(province.areaId, province.areaName));
            }
            view.showProvinces(provinces);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // There is no undoLastPick here: without a province list the popup is never built, and
            // taps on the field do nothing.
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
}
