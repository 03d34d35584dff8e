/*
 * Covers the data layer: request failures turned into toast texts by ToastErrorSubscriber against
 * the stub server, NotificationStore saving a notice and finding it again, and Logger formatting
 * messages into Android's log. The host launches the app first so requests run inside a started
 * application. After each test the host is closed and AppLauncher.server() is called again, which
 * the tests rely on to bring back the proxy settings a test changed.
 */
package com.welvilor.estudy.mob.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.pridevik.Logger;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.entity.NotificationEntity;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.data.entity.NotificationRealmEntity;
import com.welvilor.estudy.mob.data.request.GetPepTokenRequest;
import com.welvilor.estudy.mob.data.request.SendForgetCodeRequest;
import com.welvilor.estudy.mob.data.store.NotificationStore;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.start.AppLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final AppLauncher.Host host = new AppLauncher.Host();

    @After
    public void close() throws IOException {
        host.close();
        AppLauncher.server();
    }

    @Test
    public void requestErrorsBecomeToastTexts() throws Exception {
        AppLauncher.server();
        host.launch(AppLauncher.launcherIntent());

        // ok=false: the server's message
        new SendForgetCodeRequest().setPhone("13900000000").subscribe(new ToastErrorSubscriber<>());
        // settle() runs the pending work so the request's answer reaches the subscriber before the
        // toast is read.
        host.settle();
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        // HTTP 419: a call that needs a login, as a guest
        new GetPepTokenRequest().subscribe(new ToastErrorSubscriber<>());
        host.settle();
        assertEquals("操作失败，请重新登录。", ShadowToast.getTextOfLatestToast());

        // no connection: without the proxy setting the host name can't be resolved
        System.clearProperty("http.proxyHost");
        // Pooled connections are evicted so the next request has to open a new connection and
        // really fails, instead of reusing one made through the proxy.
        ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
        new GetPepTokenRequest().subscribe(new ToastErrorSubscriber<>());
        host.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exception_message_no_connection),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationStoreSavesAndFindsNotices() {
        // The notice's start and end strings are exactly seven days apart; the store turns them
        // into Dates, so their difference must be 7 × 24 × 3600 × 1000 = 604,800,000 ms.
        NotificationEntity.ResBean notice = new NotificationEntity.ResBean();
        notice.noticeId = "store-1";
        notice.noticeTitle = "停课通知";
        notice.noticeContent = "周五停课";
        notice.startTime = "2018-03-01 08:00:00";
        notice.endTime = "2018-03-08 08:00:00";
        NotificationStore store = NotificationStore.getInstance();
        // isNotStored must be true first, so the later false can only come from this saveNotice
        // call.
        assertTrue(store.isNotStored("store-1"));

        store.saveNotice(notice);

        assertFalse(store.isNotStored("store-1"));
        NotificationRealmEntity saved = null;
        // findAll may return notices saved by other tests, so the saved one is picked out by its
        // id.
        for (NotificationRealmEntity entity : store.findAll()) {
            if ("store-1".equals(entity.noticeId)) {
                saved = entity;
            }
        }
        assertEquals("停课通知", saved.noticeTitle);
        assertEquals("周五停课", saved.noticeContent);
        assertEquals(7L * 24 * 3600 * 1000, saved.endTime.getTime() - saved.startTime.getTime());
    }

    @Test
    public void loggerWritesThroughDefaultLogPrinter() {
        // The three calls must produce, in order, two messages under the Logger tag and one error
        // entry; the second call passes no arguments, so its "%" is logged as it stands.
        Logger.logFormat("code %d", 7);
        Logger.logFormat("100% plain");
        Logger.logException(new IllegalStateException("boom"), "failed %s", "upload");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Logger");
        assertEquals("code 7", logs.get(0).msg);
        assertEquals("100% plain", logs.get(1).msg);
        ShadowLog.LogItem error = logs.get(2);
        assertEquals(Log.ERROR, error.type);
        assertEquals("failed upload", error.msg);
        assertEquals("boom", error.throwable.getMessage());
    }
}
