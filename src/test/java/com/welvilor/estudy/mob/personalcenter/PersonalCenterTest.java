package com.welvilor.estudy.mob.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.data.store.NotificationHolder;
import com.welvilor.estudy.mob.databinding.PersonalCenterBinding;
import com.welvilor.estudy.mob.logininformation.LoginInformationActivity;
import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.notification.NotificationActivity;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationActivity;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.ObjectStore;
import com.welvilor.estudy.mob.util.UserSession;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private final AppLauncher.Host host = new AppLauncher.Host();

    @After
    public void close() {
        host.close();
    }

    private PersonalCenterBinding center() throws Exception {
        return open(home());
    }

    /** A run after a completed login of student01: the home screen after its auto re-login. */
    private Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().clearSession(app);
        UserSession.getInstance().setLoginCredentials("student01", "abc123");
        UserSession.getInstance().getUserInfo().encLoginNameValue = AppLauncher.server().getEncLoginNameValue("student01");
        UserSession.getInstance().saveUserInfo(app);
        NotificationHolder.getInstance().setNotifications(null); // a new run has fetched no notices yet
        return host.launch(AppLauncher.launcherIntent());
    }

    private PersonalCenterBinding open(Activity home) {
        home.findViewById(R.id.personal_center_button).performClick();
        return DataBindingUtil.findBinding(((ViewGroup) host.settle().findViewById(android.R.id.content)).getChildAt(0));
    }

    private static boolean redDot(PersonalCenterMenuItem item) {
        return item.findViewById(R.id.red_circle).getVisibility() == View.VISIBLE;
    }

    private List<String> openMessages(PersonalCenterBinding center) {
        center.messageItem.performClick();
        Activity list = host.settle();
        assertEquals(NotificationActivity.class, list.getClass());
        return AppLauncher.texts(list);
    }

    @Test
    public void headerAndItemsOpenTheirScreens() throws Exception {
        PersonalCenterBinding center = center();
        List<String> texts = AppLauncher.texts(host.front());
        assertTrue(texts.toString(), texts.contains("张小明"));
        assertTrue(texts.toString(), texts.contains("版本号 1.0"));
        assertNotNull(center.avatarView.getDrawable());

        center.helpItem.performClick();
        assertEquals(PersonalInformationActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        host.settle();
        center.feedbackItem.performClick();
        assertEquals(LoginInformationActivity.class, host.settle().getClass());
    }

    @Test
    public void noticeNewThenStoredThenFailed() throws Exception {
        String id = "N" + System.nanoTime();
        AppLauncher.server().addNotice(id, "新通知" + id, "内容");
        PersonalCenterBinding center = center();
        assertTrue(redDot(center.messageItem));
        List<String> texts = openMessages(center);
        assertFalse(redDot(center.messageItem));
        assertEquals("新", texts.get(1)); // newest on top, with the badge
        assertEquals("新通知" + id, texts.get(2));
        host.front().onBackPressed();
        host.settle();
        texts = openMessages(center);
        assertEquals("新通知" + id, texts.get(1));
        assertFalse(texts.toString(), texts.contains("新")); // leaving the list cleared the badge
        host.close();

        center = center(); // next run: already stored, no dot, no badge
        assertFalse(redDot(center.messageItem));
        texts = openMessages(center);
        assertTrue(texts.toString(), texts.contains("新通知" + id));
        assertFalse(texts.toString(), texts.contains("新"));
        host.close();

        Activity home = home();
        System.setProperty("http.proxyPort", "1"); // the request fails: the stored notices are listed
        try {
            ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
            center = open(home);
        } finally {
            AppLauncher.server();
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(redDot(center.messageItem));
        assertTrue(openMessages(center).contains("新通知" + id));
    }

    @Test
    public void settingsChecksServerVersion() throws Exception {
        PersonalCenterBinding center = center();
        center.settingsItem.performClick();
        host.settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        center.settingsItem.performClick();
        host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutEndsSessionAndShowsGuestHome() throws Exception {
        center().serviceItem.performClick();
        Activity home = host.settle();

        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppLauncher.texts(home).contains("游客"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(ObjectStore.readObject(home, "UserData"));
        assertTrue(ApiClient.getInstance().getCookieJar()
                .loadForRequest(HttpUrl.parse("http://www.study-portal.example/")).isEmpty());
    }
}
