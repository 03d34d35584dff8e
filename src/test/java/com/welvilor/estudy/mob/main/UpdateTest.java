/*
 * Drives the app through AppLauncher.Host against the stub server to check the flows that end with
 * another app: a version dialog whose download ends in the system installer's intent, add-on apps
 * fetched the same way when missing, and opening those apps once they are installed. Helpers fake
 * installed packages with the shadow package manager, read the message of the latest plain alert
 * dialog, click its buttons, and pump the main looper until an intent for another app shows up in
 * host.outside. setUp clears FileProvider's static path cache and ends the user session before
 * each test, and close shuts the host after it. Each download is checked byte for byte against the
 * file under stubs/server/data/files.
 */
package com.welvilor.estudy.mob.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.welvilor.estudy.mob.start.AppLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UpdateTest {
    /**
     * JUnit makes a new instance for each test, so each test drives its own host.
     */
    private final AppLauncher.Host host = new AppLauncher.Host();
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps the first test's folders in a static cache; each test has new ones. */
    @Before
    public void setUp() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // UserSession is a singleton that lives across tests, so logging out here keeps a login
        // made by one test from reaching the next.
        com.welvilor.estudy.mob.util.UserSession.getInstance().logout(app);
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Registers a package under this name and version code with the shadow package manager, so the
     * app finds it installed; the reader test installs com.peplibrary at 2 and then at 3 to reach
     * the update path and then the open path.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Settling after the click lets the work the button starts run before the caller asserts.
     */
    private void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        host.settle();
    }

    /**
     * ProgressDialog is an AlertDialog too, so the wait skips the progress dialog shown during a
     * download and returns only once a plain alert dialog is the latest one.
     */
    private String message() {
        HomeTest.until(host, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The first intent for an app outside, waiting while its requests may still be starting. */
    private Intent awaitOutside() {
        // At most 50 settles; if nothing has arrived by then, get(0) on the empty list throws and
        // the test fails there.
        for (int i = 0; i < 50 && host.outside.isEmpty(); i++) {
            host.settle();
        }
        return host.outside.get(0);
    }

    /**
     * At most 100 rounds of 100 ms each, so about 10 seconds of looper time; when the condition
     * never holds it returns quietly and the caller's assertions fail instead.
     */
    private void awaitDownload(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the downloader posts its news delayed
            host.settle();
        }
    }

    /** Waits for the download to end with the system installer's intent; checks the file is the server's. */
    private void assertInstallerGets(String file) throws Exception {
        awaitDownload(() -> !host.outside.isEmpty());
        Intent installer = host.outside.get(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog); // shown while it downloaded
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The URI must come from the app's FileProvider authority and end with the file's name.
        assertTrue(installer.getData().toString(), installer.getData().toString()
                .startsWith("content://com.welvilor.estudy.mob.fileprovider/") && installer.getData().toString().endsWith("/" + file));
        // The copy saved in the app's external Downloads folder must match the stub server's file
        // exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", file)),
                Files.readAllBytes(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file).toPath()));
        // Clearing the list makes the next wait look for a new intent rather than find this one
        // again.
        host.outside.clear();
    }

    @Test
    public void newerAppOnServerIsDownloadedAndInstalledForcedOneClosesTheApp() throws Exception {
        AppLauncher.server();
        // A version code of 0 makes the server's version newer than the installed app, so the
        // launch shows the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        for (int i = 0; i < 2; i++) { // twice in one run, the app started again on top: the same APK each time
            ShadowAlertDialog.reset();
            host.launch(AppLauncher.launcherIntent());
            assertEquals("1.首次发布", message());
            clickDialog(DialogInterface.BUTTON_POSITIVE);
            assertInstallerGets("estudy-1.0.apk");
        }
        host.close();

        ShadowAlertDialog.reset();
        // Registers a second version whose dialog shows the message 必须更新; removeVersion in finally
        // takes it off again even when an assertion fails.
        AppLauncher.server().addVersion("90", "1080", "1", "1.0", "1", "2018-03-02 10:00:00", "estudy-1.0.apk", "必须更新");
        try {
            host.launch(AppLauncher.launcherIntent());
            assertEquals("必须更新", message());
            // Declining the forced update leaves no activity in front, so the app has closed
            // itself.
            clickDialog(DialogInterface.BUTTON_NEGATIVE);
            assertEquals(null, host.front());
        } finally {
            AppLauncher.server().removeVersion("90"); // the server outlives this test
        }
    }

    @Test
    public void readerMissingIsDownloaded() throws Exception {
        HomeTest.ssoLogin(host, HomeTest.buyer("10101"));
        // Card 0 needs the reader app; with com.peplibrary not installed it asks whether to
        // download it.
        HomeTest.openCard(host, host.front(), 0);
        assertEquals("数字教材需要额外下载，\n您要现在下载么？", message());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertInstallerGets("peplibrary-1.2.apk");
    }

    @Test
    public void readerInstalledIsUpdatedWhenOlderElseOpenedWithToken() throws Exception {
        // Installed version 2 is older than the server's reader, so opening the card shows its
        // update notes, and the negative button sends nothing outside.
        install("com.peplibrary", 2);
        HomeTest.ssoLogin(host, HomeTest.buyer("10101"));
        HomeTest.openCard(host, host.front(), 0);
        assertEquals("1.新增课本点读\n2.优化下载速度", message());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(host.outside.isEmpty());

        // At version 3 the card opens the reader's activity directly, passing a token of at least
        // 20 Base64 characters plus the source and target extras.
        install("com.peplibrary", 3);
        HomeTest.openCard(host, host.front(), 0);
        Intent reader = awaitOutside();
        assertEquals(new ComponentName("com.peplibrary", "com.wawayaya.ui.PepLibraryActivity"), reader.getComponent());
        assertTrue(reader.getStringExtra("token"), reader.getStringExtra("token").matches("[A-Za-z0-9+/=]{20,}"));
        assertEquals("nmpep", reader.getStringExtra("source"));
        assertEquals("shelf", reader.getStringExtra("target"));
    }

    @Test
    public void spokenEnglishOpensInstalledAppElseDownloadsIt() throws Exception {
        HomeTest.ssoLogin(host, HomeTest.buyer("10104"));
        HomeTest.openCard(host, host.front(), 3);
        assertEquals("人教口语需要额外下载，\n您要现在下载么？", message());
        System.setProperty("http.proxyPort", "1"); // no server: the download fails
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Waits until the failed download has replaced the progress dialog with the retry
        // question.
        awaitDownload(() -> "网络错误，您要重新下载么？".equals(message()));
        assertEquals("网络错误，您要重新下载么？", message());
        // With AppLauncher.server() called again, the retry from the same dialog's positive button
        // must download kouyu.apk and reach the installer.
        AppLauncher.server();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertInstallerGets("kouyu.apk");

        // Once com.gumi.spokenenglish is installed, card 3 starts its LogoActivity instead of
        // asking to download.
        install("com.gumi.spokenenglish", 1);
        HomeTest.openCard(host, host.front(), 3);
        assertEquals(new ComponentName("com.gumi.spokenenglish", "com.gumi.spokenenglish.activity.LogoActivity"),
                awaitOutside().getComponent());
    }
}
