/*
 * Tests the personal center screen reached from the home screen after an automatic re-login from
 * stored credentials: header texts and avatar, the screens its items open, the notice red dot and
 * "new" badge across runs, the version check and logout. home() saves a login of student01 into
 * UserSession, forgets loaded notices, launches and waits for the login, and open() taps the
 * personal center button and waits for the notices. Closing the host between calls stands for a
 * new run of the app within one test, while stored notices and the session persist. until()
 * settles the host until a request has answered.
 */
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
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.data.store.NotificationHolder;
import com.welvilor.estudy.mob.databinding.PersonalCenterBinding;
import com.welvilor.estudy.mob.logininformation.LoginInformationActivity;
import com.welvilor.estudy.mob.main.MainActivity;
import com.welvilor.estudy.mob.notification.NotificationActivity;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationActivity;
import com.welvilor.estudy.mob.main.HomeTest;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.ObjectStore;
import com.welvilor.estudy.mob.util.UserSession;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own host; the logout test
     * clears the session, and home() resets it before each launch.
     */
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
        // Credentials and the stub server's encoded login name are saved, so the launch re-logs in
        // without the login screen.
        UserSession.getInstance().clearSession(app);
        UserSession.getInstance().setLoginCredentials("student01", "abc123");
        UserSession.getInstance().getUserInfo().encLoginNameValue = AppLauncher.server().getEncLoginNameValue("student01");
        UserSession.getInstance().saveUserInfo(app);
        NotificationHolder.getInstance().setNotifications(null); // a new run has fetched no notices yet
        Activity home = host.launch(AppLauncher.launcherIntent());
        until(() -> UserSession.getInstance().isLoggedIn()); // the auto re-login answers
        return home;
    }

    /** Settles until this holds (the request answered). */
    private void until(BooleanSupplier done) {
        HomeTest.until(host, done);
    }

    private PersonalCenterBinding open(Activity home) {
        home.findViewById(R.id.personal_center_button).performClick();
        // After the click the personal center is in front; findBinding on the first child of its
        // content view returns that screen's generated binding.
        PersonalCenterBinding center = DataBindingUtil.findBinding(((ViewGroup) host.settle().findViewById(android.R.id.content)).getChildAt(0));
        until(() -> !NotificationHolder.getInstance().isNotLoaded()); // the notices answered
        return center;
    }

    private static boolean redDot(PersonalCenterMenuItem item) {
        // The dot counts as shown only when the red_circle view is VISIBLE, not INVISIBLE or GONE.
        return item.findViewById(R.id.red_circle).getVisibility() == View.VISIBLE;
    }

    /** Opens the list; the texts of the entry shown on top. */
    private List<String> openMessages(PersonalCenterBinding center) {
        center.messageItem.performClick();
        Activity list = host.settle();
        assertEquals(NotificationActivity.class, list.getClass());
        // The entry on top is the child with the smallest top, whatever its index among the list's
        // children.
        ViewGroup entries = list.findViewById(R.id.recycler_view);
        View top = entries.getChildAt(0);
        for (int i = 1; i < entries.getChildCount(); i++) {
            top = entries.getChildAt(i).getTop() < top.getTop() ? entries.getChildAt(i) : top;
        }
        List<String> texts = new ArrayList<>();
        collect(top, texts);
        return texts;
    }

    /**
     * Depth-first walk that adds the text of each shown, non-empty TextView in child order, so a
     * badge placed before the title comes first.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void headerAndItemsOpenTheirScreens() throws Exception {
        PersonalCenterBinding center = center();
        List<String> texts = AppLauncher.texts(host.front());
        // The header shows the stored user's name and the installed version, 版本号 1.0, and the
        // avatar has a drawable.
        assertTrue(texts.toString(), texts.contains("张小明"));
        assertTrue(texts.toString(), texts.contains("版本号 1.0"));
        assertNotNull(center.avatarView.getDrawable());

        // helpItem opens PersonalInformationActivity and feedbackItem opens
        // LoginInformationActivity.
        center.helpItem.performClick();
        assertEquals(PersonalInformationActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        host.settle();
        center.feedbackItem.performClick();
        assertEquals(LoginInformationActivity.class, host.settle().getClass());
    }

    @Test
    public void noticeNewThenStoredThenFailed() throws Exception {
        // nanoTime ids keep each notice distinct on the stub server, which is shared by every
        // test.
        AppLauncher.server().addNotice("N" + System.nanoTime(), "旧通知", "内容");
        center(); // stored, below the next one
        host.close();
        String id = "N" + System.nanoTime();
        AppLauncher.server().addNotice(id, "新通知" + id, "内容");
        PersonalCenterBinding center = center();
        // An unseen notice shows the red dot; opening the list clears it, and the top entry lists
        // the 新 badge before the title.
        assertTrue(redDot(center.messageItem));
        List<String> texts = openMessages(center);
        assertFalse(redDot(center.messageItem));
        assertEquals("新", texts.get(0)); // newest on top, with the badge
        assertEquals("新通知" + id, texts.get(1));
        host.front().onBackPressed();
        host.settle();
        // Reopened after going back, the same entry starts with its title, so the badge is gone.
        texts = openMessages(center);
        assertEquals("新通知" + id, texts.get(0)); // leaving the list cleared the badge
        host.close();

        center = center(); // next run: already stored, no dot, no badge
        assertFalse(redDot(center.messageItem));
        assertEquals("新通知" + id, openMessages(center).get(0));
        host.close();

        Activity home = home();
        System.setProperty("http.proxyPort", "1"); // the request fails: the stored notices are listed
        try {
            // Dropping pooled connections stops the notice request from reusing an open one, so it
            // must connect anew and fail through the proxy setting.
            ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
            center = open(home);
        } finally {
            // Runs whether or not open throws, so the server setup is redone before the assertions
            // and before later tests.
            AppLauncher.server();
        }
        // The failed request shows the generic error toast, and the list falls back to the stored
        // notices without a dot.
        assertEquals(home.getString(R.string.exception_message_generic), ShadowToast.getTextOfLatestToast());
        assertFalse(redDot(center.messageItem));
        assertEquals("新通知" + id, openMessages(center).get(0));
    }

    @Test
    public void settingsChecksServerVersion() throws Exception {
        PersonalCenterBinding center = center();
        center.settingsItem.performClick();
        // With the current version code the check reports 已是最新版本; after the code is set to 0, the
        // same item shows a dialog titled 发现新版本.
        until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        center.settingsItem.performClick();
        until(() -> "发现新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void logoutEndsSessionAndShowsGuestHome() throws Exception {
        // serviceItem logs out and returns to the home screen; the wait ends once the cookie jar
        // holds no cookies for the portal URL.
        center().serviceItem.performClick();
        Activity home = host.settle();
        until(() -> ApiClient.getInstance().getCookieJar().loadForRequest(HttpUrl.parse("http://www.study-portal.example/")).isEmpty());

        assertEquals("登出成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppLauncher.texts(home).contains("游客"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logout also deletes the stored UserData object, so a later launch has no saved user to
        // re-login with.
        assertNull(ObjectStore.readObject(home, "UserData"));
        assertTrue(ApiClient.getInstance().getCookieJar().loadForRequest(HttpUrl.parse("http://www.study-portal.example/")).isEmpty());
    }
}
