/*
 * Checks the web modules opened from home cards: the micro lesson loads a tokenized URL in
 * WebViewActivity with a loading dialog, a button bar and full-screen video, and the assessment
 * opens only after LogoutWebView's page load has ended. Robolectric runs no pages, so the tests
 * read what ShadowWebView recorded and call the WebViewClient and WebChromeClient callbacks by
 * hand, in the order a real WebView would call them. guest() ends any session before each test and
 * close() shuts the host after it.
 */
package com.welvilor.estudy.mob.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.WebViewActivity;
import com.welvilor.estudy.mob.component.LogoutWebView;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebModuleTest {
    /**
     * Letters, digits and %, at least 20 long; the % allows a URL-encoded token in the query.
     */
    private static final String TOKEN = "[A-Za-z0-9%]{20,}";
    private final AppLauncher.Host host = new AppLauncher.Host();

    @Before
    public void guest() {
        UserSession.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        host.close();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    @Test
    public void microLessonOpensWithTokenAndItsBarWorks() throws Exception {
        Activity main = HomeTest.ssoLogin(host, HomeTest.buyer("10102"));
        HomeTest.openCard(host, main, 1);
        Activity web = HomeTest.await(host, WebViewActivity.class);
        assertEquals(WebViewActivity.class, web.getClass());
        ShadowWebView page = shadowOf(webView(web));
        String url = page.getLastLoadedUrl();
        // The lesson URL must carry the token as its nmtoken query parameter.
        assertTrue(url, url.matches("http://v\\.learning\\.example\\?nmtoken=" + TOKEN));

        WebViewClient client = page.getWebViewClient();
        // Returning false leaves the lesson's own links to load inside this WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView(web), "http://v.learning.example/lesson/2"));
        // Starting a page shows a loading dialog, and finishing it hides the dialog and injects
        // script; the expected 162.0px is 54dp at the density of 3 that the xxhdpi qualifier in
        // @Config sets.
        client.onPageStarted(webView(web), url, null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client.onPageFinished(webView(web), url);
        assertFalse(loading.isShowing());
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("javascript:")
                && page.getLastLoadedUrl().contains("paddingBottom = '162.0px'"));

        // Two history entries make back and forward possible, so the bar's buttons call goBack and
        // goForward instead of leaving the screen.
        page.pushEntryToHistory("http://v.learning.example/lesson/1");
        page.pushEntryToHistory("http://v.learning.example/lesson/2");
        web.findViewById(R.id.back_button).performClick();
        assertEquals(1, page.getGoBackInvocations());
        web.findViewById(R.id.forward_button).performClick();
        assertEquals(1, page.getGoForwardInvocations());
        web.findViewById(R.id.refresh_button).performClick();
        assertEquals(1, page.getReloadInvocations());
        // Home reloads the first URL, and the next finished load clears the history.
        web.findViewById(R.id.home_button).performClick();
        assertEquals(url, page.getLastLoadedUrl());
        client.onPageFinished(webView(web), url);
        assertTrue(page.wasClearHistoryCalled());

        WebChromeClient chrome = page.getWebChromeClient();
        boolean[] hidden = {false};
        // Entering full screen turns the activity to landscape and shows the video in a dialog;
        // cancelling that dialog must call the callback's onCustomViewHidden, which sets
        // hidden[0].
        chrome.onShowCustomView(new View(web), () -> hidden[0] = true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        video.cancel();
        host.settle();
        assertTrue(hidden[0]);
        // Leaving full screen gives the orientation back to the system.
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, web.getRequestedOrientation());

        // With no history left, back closes the web screen, as the close button does, returning to
        // MainActivity.
        page.setCanGoBack(false);
        web.findViewById(R.id.back_button).performClick();
        assertEquals(MainActivity.class, host.settle().getClass());
        HomeTest.openCard(host, main, 1);
        HomeTest.await(host, WebViewActivity.class).findViewById(R.id.close_button).performClick();
        assertEquals(MainActivity.class, host.settle().getClass());
    }

    @Test
    public void assessmentWaitsForTheLogoutPage() throws Exception {
        Activity main = HomeTest.ssoLogin(host, HomeTest.buyer("10103"));
        // the page LoginPresenterImpl loads after a login: its load failed
        LogoutWebView.getInstance().init(RuntimeEnvironment.getApplication());
        // Reads the singleton's private WebView by reflection so the test can call its client as a
        // real page load would.
        Field field = LogoutWebView.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView logoutPage = (WebView) field.get(LogoutWebView.getInstance());
        WebViewClient client = shadowOf(logoutPage).getWebViewClient();
        // First load of the logout page: it fails and then finishes, which opens nothing by
        // itself.
        LogoutWebView.getInstance().logout();
        client.onReceivedError(logoutPage, -2, "offline", shadowOf(logoutPage).getLastLoadedUrl());
        client.onPageFinished(logoutPage, shadowOf(logoutPage).getLastLoadedUrl()); // WebView finishes a failed load too

        // While a logout page load is under way the assessment card only waits: MainActivity stays
        // in front until that load finishes, and then the module opens with the token in its URL.
        HomeTest.openCard(host, main, 2);
        assertEquals(MainActivity.class, host.front().getClass());
        LogoutWebView.getInstance().logout();
        client.onPageFinished(logoutPage, shadowOf(logoutPage).getLastLoadedUrl());
        Activity web = HomeTest.await(host, WebViewActivity.class);
        assertEquals(WebViewActivity.class, web.getClass());
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(url, url.matches("http://ex\\.learning\\.example/Home/GoToView\\?module=zzxl&nmtoken=" + TOKEN));
        web.findViewById(R.id.close_button).performClick();
        host.settle();

        // This time the load after the card is tapped fails, so the module does not open and the
        // generic error toast appears.
        LogoutWebView.getInstance().logout();
        client.onReceivedError(logoutPage, -2, "offline", shadowOf(logoutPage).getLastLoadedUrl());
        HomeTest.openCard(host, main, 2);
        LogoutWebView.getInstance().logout();
        client.onReceivedError(logoutPage, -2, "offline", shadowOf(logoutPage).getLastLoadedUrl());
        assertEquals(main.getString(R.string.exception_message_generic), ShadowToast.getTextOfLatestToast());
        // a later page load (the next login) opens nothing the user did not ask for
        LogoutWebView.getInstance().logout();
        client.onPageFinished(logoutPage, shadowOf(logoutPage).getLastLoadedUrl());
        assertEquals(MainActivity.class, host.settle().getClass());
    }
}
