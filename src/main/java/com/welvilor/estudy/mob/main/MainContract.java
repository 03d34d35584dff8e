/*
 * Declares both sides of the home screen. MainActivity implements View and receives results such
 * as products, errors and screens to open. Presenter takes the requests that the activity makes in
 * onCreate, onResume and its click handlers.
 */
package com.welvilor.estudy.mob.main;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;
import com.welvilor.estudy.mob.data.entity.ProductEntity;

import java.util.List;

class MainContract {

    interface View extends ViewContract {
        void returnToLogin();

        void refreshUserInfo();

        void showProducts(List<ProductEntity.ResBean> list);

        void openPepLibrary(String accessToken);

        void showError();

        void openWebView(String url);

        void downloadApk(String url, String message);

        void showLoginFailedDialog();
    }

    interface Presenter extends LoadingCallback {

        void login();

        void checkAppUpdate();

        /**
         * MainActivity passes the installed app's version code, or 0 when it is not installed.
         */
        void checkUpdate(int versionCode);

        void loadProducts();

        void loadPepToken(String redirectUrl);

        void loginByCode(String token);

        void requestPepToken(String redirectUrl);
    }
}
