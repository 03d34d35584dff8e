/*
 * Robolectric tests drive the personal-information screen end to end against a stub server,
 * checking each change on the page, in the server's profile and in UserSession. Every test first
 * calls open(), which creates a fresh account on the server and stores its credentials so the app
 * logs itself in at launch. It then taps through from the home screen to the personal-information
 * activity. page() reads the data binding of whichever fragment currently fills R.id.content, and
 * edit()/save() drive the one-field editors. until() keeps settling because server answers may
 * reach the main thread late. The avatar tests go through a real JPEG, uCrop's screen and the
 * upload, while permissionBranches calls the fragment and PermissionHelper directly and answers
 * the system's permission requests by hand. close() runs after each test and clears the static
 * caches so the next test starts fresh.
 */
package com.welvilor.estudy.mob.personalinformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.data.network.ApiClient;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeBinding;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeCityBinding;
import com.welvilor.estudy.mob.main.HomeTest;
import com.welvilor.estudy.mob.register.RegisterTest;
import com.welvilor.estudy.mob.start.AppLauncher;
import com.welvilor.estudy.mob.util.UserSession;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Native graphics mode makes Bitmap encoding and decoding real, so the crop output can be decoded
 * and its width and height compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real photos for uCrop's screen
public class PersonalInformationTest {
    /**
     * Static, so it keeps rising across all tests in one run and keeps the phone numbers built in
     * open() apart.
     */
    private static int nextTel = 0;
    /**
     * Launches activities, settles them and reports the front one; it is closed after every test.
     */
    private final AppLauncher.Host host = new AppLauncher.Host();
    private StubServer server;
    /**
     * Phone number of this test's account; it is also the key for reading the account's profile
     * from the stub server.
     */
    private String tel;
    /**
     * The personal-information activity under test; the camera test replaces it with the instance
     * recreated by host.reclaim().
     */
    private Activity activity;

    @After
    public void close() throws Exception {
        host.close();
        // The city cache is reached through a static method, so it is cleared here to make each
        // test load its cities anew.
        PersonalInfoFragment.clearCityCache();
        // FileProvider keeps the roots of the first test's folders; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, hence setAccessible, and it is static, hence get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs a fresh account (山东省 济南市 历下区) in by the app's auto re-login and opens personal information. */
    private void open() throws Exception {
        server = AppLauncher.server();
        // Four digits from the clock plus a four-digit counter give an 11-digit number: for
        // example, millis ending in 4271 and counter 3 give 13942710003.
        tel = String.format("139%04d%04d", (int) (System.currentTimeMillis() % 10000), ++nextTel);
        server.addAccount("zs" + tel, "张三", tel, "abc123"); // in 历下区
        // Stored credentials of an earlier login: the app logs in again by itself at start.
        UserSession.getInstance().setLoginCredentials(tel, "abc123");
        // Copies the new account's encLoginNameValue from the server profile into the session, so
        // the saved session matches this account.
        UserSession.getInstance().getUserInfo().encLoginNameValue = (String) profile().get("encLoginNameValue");
        // Persisted before launch, because the app reads the saved session when it starts.
        UserSession.getInstance().saveUserInfo(RuntimeEnvironment.getApplication());
        Activity main = host.launch(AppLauncher.launcherIntent());
        // The personal-center button is tapped only after the automatic re-login has finished, so
        // the navigation happens as a logged-in user.
        until(() -> UserSession.getInstance().isLoggedIn());
        main.findViewById(R.id.personal_center_button).performClick();
        // settle() returns the activity now in front, here the personal-center screen.
        host.settle().findViewById(R.id.help_item).performClick();
        activity = host.settle();
        assertEquals(PersonalInformationActivity.class, activity.getClass());
    }

    /** Settles until the condition holds: answers may reach the main thread after a settle on a busy machine. */
    private void until(BooleanSupplier done) {
        // HomeTest.until settles repeatedly while the condition is false; the assertion then fails
        // the test if it never became true.
        HomeTest.until(host, done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The caller's declared type picks T, so assigning to the wrong binding type throws
     * ClassCastException. An instanceof check on the result works because the erased type is
     * ViewDataBinding.
     */
    private <T extends ViewDataBinding> T page() {
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.content);
        // The fragment in R.id.content is replaced as the user moves between the list, an editor
        // and the city picker, so each call sees the current page.
        return DataBindingUtil.getBinding(fragment.getView());
    }

    /**
     * Typed shortcut so chained calls such as info().changePhone compile, since a bare page()
     * cannot infer T inside a member access.
     */
    private FragmentPersonalInformationBinding info() {
        return page();
    }

    private Map<String, Object> profile() {
        return server.getProfile(tel);
    }

    /** Clicks the view showing this text, or its nearest ancestor that listens for clicks. */
    private static void click(View root, String text) {
        // Depth-first search for a TextView whose text equals the given text exactly.
        View view = RegisterTest.find(root, text);
        assertNotNull(text, view);
        // The matching text view usually has no listener of its own, so the walk climbs to the row
        // or button that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps a row to open its editor, types the value and taps save, without waiting for the
     * server's answer; save() adds that wait.
     */
    private void edit(View row, String text) {
        row.performClick();
        host.settle();
        FragmentPersonalInformationChangeBinding edit = page();
        edit.editText.setText(text);
        edit.saveButton.performClick();
        host.settle();
    }

    private void save(View row, String text) {
        edit(row, text);
        // The list page returns only after the server has accepted the value, so this waits out
        // the request.
        until(() -> page() instanceof FragmentPersonalInformationBinding);
    }

    @Test
    public void oneFieldEditorsSaveOnServerAndInSession() throws Exception {
        open();
        // This binding goes stale once save() replaces the fragment; later rows are therefore
        // reached through info().
        FragmentPersonalInformationBinding info = page();
        assertEquals("张三", info.changeName.getValue());
        save(info.changeName, "李四");
        // The success toast appears after the first save has finished.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Re-fetched because the list fragment shown after the previous save is a new one.
        save(info().changePhone, "13712345678");
        save(info().changeSign, "好好学习");
        save(info().changeAddress, "历下区泉城路1号");

        info = page();
        assertEquals("李四", info.changeName.getValue());
        assertEquals("13712345678", info.changePhone.getValue());
        assertEquals("好好学习", info.changeSign.getValue());
        assertEquals("历下区泉城路1号", info.changeAddress.getValue());
        // Each value must appear in all three places: the page, the server profile and the
        // session.
        assertEquals("李四", profile().get("userName"));
        assertEquals("13712345678", profile().get("userTel"));
        assertEquals("好好学习", profile().get("signature"));
        assertEquals("历下区泉城路1号", profile().get("userAddress"));
        UserSession.UserInfo user = UserSession.getInstance().getUserInfo();
        assertEquals("李四", user.userName);
        assertEquals("13712345678", user.userTel);
        assertEquals("好好学习", user.signature);
        assertEquals("历下区泉城路1号", user.userAddress);
    }

    @Test
    public void valueFailingItsCheckIsNotSaved() throws Exception {
        open();
        // 7 digits: the server takes it as a contact number, the page's phone check does not.
        edit(info().changePhone, "8123456");

        // Still showing the editor means the value was rejected on the page and nothing was sent.
        assertTrue(page() instanceof FragmentPersonalInformationChangeBinding);
        // The server and the session both keep the number the account was created with.
        assertEquals(tel, profile().get("userTel"));
        assertEquals(tel, UserSession.getInstance().getUserInfo().userTel);
    }

    @Test
    public void birthdayPickerSavesLocalMidnight() throws Exception {
        open();
        FragmentPersonalInformationBinding info = page();
        info.changeBirthday.performClick();
        // The tap shows the picker dialog directly, so it is the latest dialog without a settle.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // With no birthday set, the picker starts at 1990-01-01; month 0 is January because
        // DatePicker months are 0-based.
        assertEquals(1990, picker.getDatePicker().getYear());
        assertEquals(0, picker.getDatePicker().getMonth());
        assertEquals(1, picker.getDatePicker().getDayOfMonth());
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(picker.getDatePicker().getMaxDate());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The latest selectable date is tomorrow; only the day of the year is compared.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), max.get(Calendar.DAY_OF_YEAR));

        // Month 1 is February, so the row should read 2001/2/3.
        picker.updateDate(2001, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "2001/2/3".equals(info.changeBirthday.getValue()));

        // The server keeps a zero-padded timestamp at local midnight, while the session keeps the
        // same moment unpadded.
        assertEquals("2001-02-03 00:00:00", profile().get("birthday"));
        assertEquals("2001-2-3 0:0:0", UserSession.getInstance().getUserInfo().birthday);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Opened again, the picker starts at the row's date.
        info.changeBirthday.performClick();
        // Month 1 again means February, matching the saved 2001/2/3.
        assertEquals(2001, picker.getDatePicker().getYear());
        assertEquals(1, picker.getDatePicker().getMonth());
        assertEquals(3, picker.getDatePicker().getDayOfMonth());
    }

    @Test
    public void cityAndAreaAreSavedWithinTheProvince() throws Exception {
        open();
        FragmentPersonalInformationBinding info = page();
        // The province row is marked as not changeable; only city and area are edited below.
        assertEquals("山东省 （不可更改）", info.changeProvince.getValue());
        assertEquals("济南市 历下区", info.changeCity.getValue());
        info.changeCity.performClick();
        until(() -> page() instanceof FragmentPersonalInformationChangeCityBinding);
        FragmentPersonalInformationChangeCityBinding city = page();
        RecyclerView list = city.recyclerView;
        // The stub server lists three cities for this province.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list, "烟台市");
        // Tapping a city swaps the list's contents for that city's two areas once they load.
        until(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(AppLauncher.texts(activity).contains("莱山区"));
        // Back while the areas show returns to the cities; the same city again reuses its areas.
        activity.onBackPressed();
        host.settle();
        assertEquals(3, list.getAdapter().getItemCount());
        click(list, "烟台市");
        // Checked without a settle: the areas of a city already loaded come back at once, with no
        // new request.
        assertEquals(2, list.getAdapter().getItemCount());
        host.settle();
        // Another city whose areas fail to load: Back keeps the cities, and the next tap loads that city's own areas.
        activity.onBackPressed();
        host.settle();
        ShadowToast.reset();
        // Requests go through the proxy given by http.proxyPort, so changing it makes the next
        // load fail. evictAll drops pooled connections so no open connection bypasses the change.
        // The finally block restores the port for the rest of the test.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing listens there
        ApiClient.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            click(list, "青岛市");
            // Waits for the generic error toast that the failed area load shows.
            until(() -> activity.getString(R.string.exception_message_generic).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        activity.onBackPressed();
        host.settle();
        // After the failed load, Back still returns to the same three cities.
        assertEquals(3, list.getAdapter().getItemCount());
        click(list, "青岛市");
        // The retry loads 青岛市's own areas, not the cached ones of 烟台市.
        until(() -> AppLauncher.texts(activity).contains("市南区"));
        activity.onBackPressed();
        host.settle();
        click(list, "烟台市");
        until(() -> AppLauncher.texts(activity).contains("莱山区"));
        click(list, "莱山区");
        host.settle();
        // The save button is looked up in the whole window, since it is not inside the list's
        // binding.
        click(activity.getWindow().getDecorView(), "保存");
        until(() -> page() instanceof FragmentPersonalInformationBinding);

        info = page();
        assertEquals("烟台市 莱山区", info.changeCity.getValue());
        // The ids stored on the server come from the stub server's area data for the chosen city
        // and area.
        assertEquals("370600", profile().get("cityId"));
        assertEquals("370613", profile().get("countryId"));
        UserSession.UserInfo user = UserSession.getInstance().getUserInfo();
        assertEquals("370600", user.cityId);
        assertEquals("烟台市", user.cityName);
        assertEquals("370613", user.countryId);
        assertEquals("莱山区", user.countryName);
    }

    /** Writes a real small photo, as the gallery or the camera app does. */
    private static void writePhoto(File file) throws Exception {
        // 64×48 is deliberately not square, so the square check in assertAvatarSaved shows that
        // the crop produced the shape.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 144, 255));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Crops in uCrop's screen: waits until it shows the photo, then taps its ✓; returns the crop's output. */
    private File crop() {
        // Waits until uCrop is in front and its crop view holds the photo, and only then taps ✓.
        until(() -> host.front() instanceof UCropActivity && ((UCropView) host.front()
                .findViewById(com.yalantis.ucrop.R.id.ucrop)).getCropImageView().getDrawable() != null);
        // uCrop writes its result to the output URI it was started with, so that URI identifies
        // the file to compare.
        Uri output = host.front().getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        host.front().findViewById(com.yalantis.ucrop.R.id.menu_crop).performClick();
        // Finishing uCrop brings the personal-information activity back to the front.
        until(() -> host.front() == activity);
        return new File(output.getPath());
    }

    /** The server serves the crop's output as the account's avatar. */
    private void assertAvatarSaved(File cropped) throws Exception {
        // The upload runs after the crop returns; its success toast marks the moment the profile
        // has been updated.
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = (String) profile().get("headPicture");
        assertTrue(url, url.startsWith("http://www.study-portal.example/upload/avatar/") && url.endsWith(".jpg"));
        assertEquals(url, UserSession.getInstance().getUserInfo().headPicture);
        // The bytes served at the avatar URL must equal the crop's output file, so the crop output
        // itself is what gets uploaded.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), served.readAllBytes());
        }
        Bitmap avatar = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(avatar.getWidth(), avatar.getHeight()); // square, as the screen asks of the crop
    }

    @Test
    public void avatarFromAlbumIsCroppedAndUploaded() throws Exception {
        // Granted in advance so picking from the album meets no permission request;
        // permissionBranches covers the requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        FragmentPersonalInformationBinding info = page();
        info.changeAvatar.performClick();
        host.settle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No camera was installed in this test, and the popup offers no 拍照 row.
        assertNull(RegisterTest.find(popup, "拍照"));
        click(popup, "选择一张照片");
        host.settle();
        // Picking from the album is started for a result with ACTION_PICK; it is answered below
        // with the picked file's URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(activity.getCacheDir(), "picked.jpg");
        writePhoto(photo);
        Uri picked = Uri.fromFile(photo);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        host.settle();

        // The picked URI goes straight to uCrop as its input.
        assertEquals(picked, host.front().getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertAvatarSaved(crop());
    }

    /** A camera app the device offers for ACTION_IMAGE_CAPTURE. */
    private static void installCamera() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // A stand-alone camera activity is registered so that an ACTION_IMAGE_CAPTURE intent
        // resolves to it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents resolve only to filters that include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, filter);
    }

    @Test
    public void avatarFromCameraIsCroppedAndUploaded() throws Exception {
        installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open();
        FragmentPersonalInformationBinding info = page();
        info.changeAvatar.performClick();
        host.settle();
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        host.settle();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app hands the camera a FileProvider URI as EXTRA_OUTPUT, and the photo is later read
        // from that location.
        Uri target = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.welvilor.estudy.mob.fileprovider", target.getAuthority());
        activity = host.reclaim(); // Android reclaims the app while the camera app is open
        // The camera app writes the photo to the file behind the FileProvider uri.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment());
        writePhoto(photo);
        // The result goes to the recreated activity with no data, as camera apps do when
        // EXTRA_OUTPUT is given. The screen must therefore still know the target file after being
        // reclaimed.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        host.settle();

        Uri source = host.front().getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // uCrop receives the real file path behind the FileProvider URI.
        assertEquals(photo.getAbsolutePath(), source.getPath());
        assertAvatarSaved(crop());
    }

    /** Answers the permission request the screen made last, as the system's dialog does. */
    private void answer(int requestCode, String permission, int result) {
        // Robolectric records a permission request as an activity started for a result with
        // ACTION_REQUEST_PERMISSIONS. Action and request code are compared as one string so a
        // failure shows both.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS + " " + requestCode, ask.intent.getAction() + " " + ask.requestCode);
        // Granting in the package manager as well keeps later permission checks consistent with
        // the answer.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // The extras carry the requested names and results in the form the framework delivers them
        // to onRequestPermissionsResult.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling the main looper runs the work posted by the button's click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionBranches() throws Exception {
        installCamera();
        open();
        // The fragment and PermissionHelper are called directly to reach each branch without the
        // popup.
        PersonalInfoFragment fragment = (PersonalInfoFragment) activity.getFragmentManager().findFragmentById(R.id.content);
        PackageManager pm = activity.getPackageManager();
        String camera = Manifest.permission.CAMERA;
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // Camera: refused with "never ask again", refused, then (after the rationale) granted.
        fragment.onCameraClick(null);
        // With no rationale flagged, a refusal is treated as "never ask again". Camera requests
        // use code 0.
        answer(0, camera, PackageManager.PERMISSION_DENIED);
        assertEquals("已设置不再询问照相授权", ShadowToast.getTextOfLatestToast());
        // From now on the rationale dialog is shown before any request.
        shadowOf(pm).setShouldShowRequestPermissionRationale(camera, true);
        fragment.onCameraClick(null);
        // Declining the rationale shows the refusal toast and makes no request.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("必须授权才能使用照相功能", ShadowToast.getTextOfLatestToast());
        fragment.onCameraClick(null);
        // Accepting the rationale leads to the system request, answered here first with a refusal
        // and then with a grant.
        press(DialogInterface.BUTTON_POSITIVE);
        answer(0, camera, PackageManager.PERMISSION_DENIED);
        assertEquals("必须授权才能使用照相功能", ShadowToast.getTextOfLatestToast());
        fragment.onCameraClick(null);
        press(DialogInterface.BUTTON_POSITIVE);
        answer(0, camera, PackageManager.PERMISSION_GRANTED);
        // Once granted, the camera capture is started.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Album: the picked photo waits for the storage permission.
        Uri picked = Uri.parse("file:///sdcard/picked.jpg");
        // Storage requests use code 1 and go through the same branches as the camera, with the
        // picked URI kept until the answer comes.
        PermissionHelper.startCropWithPermissionCheck(fragment, picked);
        answer(1, storage, PackageManager.PERMISSION_DENIED);
        assertEquals("已设置不再询问相册授权", ShadowToast.getTextOfLatestToast());
        shadowOf(pm).setShouldShowRequestPermissionRationale(storage, true);
        PermissionHelper.startCropWithPermissionCheck(fragment, picked);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("必须授权才能从相册挑选头像", ShadowToast.getTextOfLatestToast());
        PermissionHelper.startCropWithPermissionCheck(fragment, picked);
        press(DialogInterface.BUTTON_POSITIVE);
        answer(1, storage, PackageManager.PERMISSION_DENIED);
        assertEquals("必须授权才能从相册挑选头像", ShadowToast.getTextOfLatestToast());
        PermissionHelper.startCropWithPermissionCheck(fragment, picked);
        press(DialogInterface.BUTTON_POSITIVE);
        answer(1, storage, PackageManager.PERMISSION_GRANTED);
        // On grant, the crop starts with the URI that was waiting.
        assertEquals(picked, shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
