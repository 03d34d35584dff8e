/*
 * Application subclass whose onCreate sets up app-wide components once per process: Realm, the API
 * client, the user session, FileDownloader with OkHttp connections, and finally AppInitHelper.
 */
package com.welvilor.estudy.mob;

import android.app.Application;

import app.filedownloader.okhttp.OkHttpConnection;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.util.AppInitHelper;
import com.welvilor.estudy.mob.util.UserSession;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import io.realm.Realm;

/**
 * Description ：全局Application，负责初始化各组件
 */
public class AndroidApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // realm init
        Realm.init(this);
        // apiclient init
        ApiClient.getInstance().init(this);
        UserSession.getInstance().init(this);

        //download init
        FileDownloader.init(getApplicationContext(), new DownloadMgrInitialParams.InitCustomMaker().connectionCreator(new OkHttpConnection.OkHttpConnectionCreator()));


        // Runs last, after storage, network, session and downloader have been set up.
        AppInitHelper.init(this);
    }
}
