/*
 * Shows the user held in UserSession and routes each row's click, through small listener classes,
 * back into package-private handlers that either hand the row to the host activity or call the
 * presenter. Changing the avatar runs through the popup, then camera capture (request 1) or album
 * pick (request 2), then UCrop, then presenter.uploadAvatar, and each step resumes from
 * onActivityResult. A picked birthday goes to the presenter as epoch seconds and returns through
 * showBirthday, which writes it into the session and the row. Regions are kept in a static cache
 * that clearCityCache empties. onAttach must set host before onCreateView, which asks host whether
 * to offer a camera item.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bumptech.glide.Glide;
import com.pridevik.Logger;
import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.component.ChoicePopup;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationBinding;
import com.welvilor.estudy.mob.util.ToastHelper;
import com.welvilor.estudy.mob.util.UserSession;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.PermissionRequest;

public class PersonalInfoFragment extends BaseFragment implements AvatarContract.AvatarView {

    /**
     * Inflated in onCreateView; every handler reads its rows from here, so none of them may run
     * before the view exists.
     */
    private FragmentPersonalInformationBinding binding;

    /**
     * Built in onCreateView with this fragment as its view; region loading, avatar upload and
     * birthday saving all go through it.
     */
    private AvatarContract.AvatarPresenter presenter;
    /**
     * Only onAttach sets this, and it stays null when the activity does not implement the
     * interface; some handlers check for null and others call it directly.
     */
    private PersonalInformationView host;

    /**
     * Plain file URI of the camera's target file, set in openCamera, saved and restored across
     * recreation, and used by startCrop whenever it is passed null.
     */
    private Uri cameraImageUri;
    /**
     * Static so the region list outlives this fragment instance. Null means not loaded yet;
     * clearCityCache puts it back to null.
     */
    private static ArrayList<Pair<String, String>> cityList = null;
    /**
     * Built only when onCreateView finds an attached activity, which is why dismissPhotoPopup
     * checks it for null.
     */
    private ChoicePopup photoPopup;

    /**
     * Static so it can be called without an instance; the next onCityClick then asks the presenter
     * to load regions again.
     */
    public static void clearCityCache() {
        PersonalInfoFragment.cityList = null;
    }

    void onAddressClick(View v) {
        host.showAddressPage(binding.changeAddress);
    }

    /**
     * With an empty cache, the presenter loads the regions for the session's province, and
     * showRegions then fills the cache and opens the page; later clicks open the page straight
     * from the cache.
     */
    void onCityClick(View v) {
        if (cityList == null) {
            presenter.loadCities(UserSession.getInstance().getUserInfo().provinceId);
        } else {
            host.showCityPage(cityList, binding.changeCity);
        }
    }

    /**
     * A null uri means the camera capture at cameraImageUri, which is what onCameraResult passes;
     * the album path passes the picked URI. The output goes to a new temp file, and if that file
     * can't be made the failure is logged and no crop starts. Because start receives this
     * fragment, the result comes back to this fragment's onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        Activity activity = getActivity();
        if (activity != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException e) {
                Logger.logException(e, "");
            }
            if (file != null) {
                UCrop.Options cropOptions = new UCrop.Options();
                // One parsed color is shared by the toolbar, the status bar and the active widget
                // of the crop screen.
                int color = Color.parseColor("#FFAD2C");
                cropOptions.setToolbarColor(color);
                cropOptions.setStatusBarColor(color);
                cropOptions.setActiveWidgetColor(color);
                // Square aspect and a 512 by 512 cap mean the uploaded avatar is at most 512
                // pixels on a side.
                UCrop.of(uri == null ? cameraImageUri : uri, Uri.fromFile(file))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(512, 512)
                        .withOptions(cropOptions)
                        .start(activity, this);
            }
        }

    }


    /**
     * One dialog and one listener are created lazily and reused on every later call. The row text
     * is parsed as yyyy/MM/dd, which matches the unpadded form written by onCreateView and
     * showBirthday: for example "1990/1/5" gives year 1990, MONTH 0 and DATE 5, so the dialog
     * opens on 5 January 1990.
     */
    void showBirthdayPicker(Activity activity, View v) {
        String date = binding.changeBirthday.getValue();
        if (dateSetListener == null)
            dateSetListener = DateSetListener.create(this);

        // An empty row opens on 1990-01-01; month 0 is January because Calendar months start at
        // zero.
        if (TextUtils.isEmpty(date)) {
            if (birthdayPicker == null) {
                birthdayPicker =
                        new DatePickerDialog(activity, dateSetListener, 1990, 0, 1);
                Calendar c = Calendar.getInstance();
                // Adding one to DATE relies on Calendar's lenient rollover, so 31 January becomes
                // 1 February. The limit is set only when the dialog is created, so it stays tied
                // to that day.
                c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
                birthdayPicker.getDatePicker().setMaxDate(c.getTimeInMillis());
            } else {
                // An existing dialog is just moved back to the default date, keeping its original
                // max date.
                birthdayPicker.getDatePicker().updateDate(1990, 0, 1);
            }
            birthdayPicker.show();
        } else {
            Calendar c = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE);
            try {
                c.setTime(simpleDateFormat.parse(date));
                if (birthdayPicker == null) {
                    birthdayPicker =
                            new DatePickerDialog(activity, dateSetListener, c.get(Calendar.YEAR),
                                    c.get(Calendar.MONTH),
                                    c.get(Calendar.DATE));
                    Calendar tomorrow = Calendar.getInstance();
                    tomorrow.set(Calendar.DATE, tomorrow.get(Calendar.DATE) + 1);
                    birthdayPicker.getDatePicker().setMaxDate(tomorrow.getTimeInMillis());
                } else {
                    birthdayPicker.getDatePicker().updateDate(c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH),
                            c.get(Calendar.DATE));
                }
                birthdayPicker.show();

            } catch (ParseException e) {
                // A row that doesn't parse leaves the picker unshown, and only a stack trace is
                // printed.
                e.printStackTrace();
            }

        }
    }

    /**
     * Picks any image type; the chosen URI returns as data.getData() in onActivityResult.
     */
    private void openAlbum() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        // request code 2: album pick
        startActivityForResult(pickIntent, 2);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getActivity() is not checked here; both callers, startCrop and openCamera, only reach
        // this after confirming an attached activity.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
        return image;
    }

    public void openCamera() {
        Activity activity = getActivity();

        if (activity != null) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Nothing happens when no app can handle the capture intent.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Logger.logException(ex, "");
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The camera app gets a FileProvider content URI for the file under that
                    // authority, while cameraImageUri keeps the plain file URI that startCrop
                    // later feeds to UCrop.
                    cameraImageUri = Uri.fromFile(photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(activity,
                                    "com.welvilor.estudy.mob.fileprovider", photoFile));
                    // request code 1: camera capture
                    startActivityForResult(takePictureIntent, 1);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreateView in the fragment lifecycle, so host is already known when the
        // camera menu item is decided.
        super.onAttach(activity);
        // host stays null if the activity doesn't implement PersonalInformationView.
        if (activity instanceof PersonalInformationView) {
            this.host = (PersonalInformationView) activity;
        }
    }

    private void dismissPhotoPopup() {
        if (photoPopup != null) {
            photoPopup.dismiss();
        }
    }

    private void onCameraResult() {
        // The capture was written to the file named in EXTRA_OUTPUT, so the result intent is not
        // read and startCrop falls back to cameraImageUri.
        startCrop((Uri) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled cases break out to the single super call at the end, and every other path calls
        // super and returns, so super runs exactly once for each result.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // A successful crop uploads the output file's URI; the presenter answers
                        // through showAvatar.
                        this.presenter.uploadAvatar(UCrop.getOutput(data));
                        break;
                    case UCrop.RESULT_ERROR:
                        final Throwable cropError = UCrop.getError(data);
                        Logger.logException(cropError, "裁剪错误");
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
                break;
            case 2:
                if (resultCode != Activity.RESULT_OK) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                // The picked image goes through PermissionHelper's checked entry rather than
                // straight to startCrop.
                PermissionHelper.startCropWithPermissionCheck(this, data.getData());
                break;
            case 1:
                if (resultCode != Activity.RESULT_OK) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                onCameraResult();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreateView reads back; it is null if the camera was
        // never opened.
        outState.putParcelable("KEY_CAMERA_URI", cameraImageUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonalInformationBinding.inflate(inflater);
        presenter = new PersonalInfoPresenter(this);
        // A screen recreated while the camera app was open crops the capture's file all the same.
        if (savedInstanceState != null) {
            // After recreation, the restored URI lets onCameraResult crop the file the camera
            // wrote to.
            cameraImageUri = savedInstanceState.getParcelable("KEY_CAMERA_URI");
        }

        Activity activity = getActivity();
        if (activity != null) {
            List<MenuItem> photoItems = new ArrayList<>();
            // The camera item is offered only when a host exists and reports a camera; the album
            // item is always added, after it.
            if (host != null && host.hasCamera())
                photoItems.add(new MenuItem("拍照", CameraClickListener.create(this)));
            photoItems.add(new MenuItem("选择一张照片", AlbumClickListener.create(this)));
            photoPopup = new ChoicePopup(activity, photoItems);

            binding.changeAvatar.setOnClickListener(AvatarClickListener.create(this));

            binding.changeBirthday.setOnClickListener(BirthdayClickListener.create(this, activity));

        }
        // userInfo is used without a null check, so the session must already hold a user.
        UserSession.UserInfo userInfo = UserSession.getInstance().getUserInfo();

        Glide.with(this)
                .load(userInfo.headPicture)
                .placeholder(R.drawable.home_avatar_n)
                .into(binding.avatar);

        binding.changeName.setOnClickListener(NameClickListener.create(this));
        binding.changeName.setValue(userInfo.userName);

        binding.changePhone.setOnClickListener(PhoneClickListener.create(this));
        binding.changePhone.setValue(userInfo.userTel);

        // The session keeps the birthday as "yyyy-MM-dd HH:mm:ss" while the row shows an unpadded
        // Y/M/D: for example "1990-01-05 00:00:00" becomes "1990/1/5", with MONTH plus one because
        // months start at zero. A parse failure leaves val null, and null is what the row is then
        // given.
        if (!TextUtils.isEmpty(userInfo.birthday)) {
            Calendar c = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINESE);
            String val = null;
            try {
                c.setTime(simpleDateFormat.parse(userInfo.birthday));
                val = String.format(Locale.CHINA,
                        "%d/%d/%d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                        c.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            binding.changeBirthday.setValue(val);
        }
        binding.changeSign.setOnClickListener(SignatureClickListener.create(this));
        binding.changeSign.setValue(userInfo.signature);
        String provinceName = "";
        if (!TextUtils.isEmpty(userInfo.provinceName)) {
            // The province row gets no click listener, and the suffix is added only when a name
            // exists; otherwise the row is set to an empty string.
            provinceName = userInfo.provinceName + " （不可更改）";
        }
        binding.changeProvince.setValue(provinceName);

        // City and district names are joined with one space into a single row value.
        binding.changeCity.setValue(userInfo.cityName + " " + userInfo.countryName);

        binding.changeAddress.setOnClickListener(AddressClickListener.create(this));
        binding.changeAddress.setValue(userInfo.userAddress);

        binding.changeCity.setOnClickListener(CityClickListener.create(this));

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The toolbar title is set only when a host is attached.
        if (host != null)
            host.setToolbarTitle("个人信息");
    }

    void onNameClick(View v) {
        // Like onTelClick and onSignatureClick, this uses host without a null check.
        host.showNamePage(binding.changeName);
    }

    /**
     * 选择手机号码
     */
    void onTelClick(View v) {
        host.showPhonePage(binding.changePhone);
    }

    /**
     * 更改了生日
     */
    void onBirthdayPicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // set(...) leaves the milliseconds field at its current value, but toSeconds truncates it
        // away, so the result is local midnight of the picked day in epoch seconds. DatePicker's
        // month is zero-based, matching Calendar.
        c.set(year, month, dayOfMonth, 0, 0, 0);
        long second = TimeUnit.MILLISECONDS.toSeconds(c.getTimeInMillis());
        presenter.saveBirthday(second);
    }

    /**
     * 更改个性签名
     */
    void onSignatureClick(View v) {
        host.showSignaturePage(binding.changeSign);
    }

    /**
     * 修改头像
     */
    void onAvatarClick(View v) {
        // host.showMask runs while the popup is visible, and onPhotoPopupDismissed calls hideMask.
        photoPopup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        if (host != null) {
            host.showMask();
        }
        // The dismiss listener is set on each open, after showAtLocation, so every dismissal calls
        // onPhotoPopupDismissed.
        photoPopup.setOnDismissListener(PopupDismissListener.create(this));

    }

    void onPhotoPopupDismissed() {
        if (host != null) {
            host.hideMask();
        }
    }

    void onCameraClick(View v) {
        // The popup closes right after the request is issued; the camera opens later only if
        // PermissionHelper proceeds.
        PermissionHelper.requestCameraPermission(this);
        dismissPhotoPopup();
    }

    void onAlbumClick(View v) {
        openAlbum();
        dismissPhotoPopup();
    }

    /**
     * Both are created lazily in showBirthdayPicker and kept for the life of the fragment.
     */
    private DatePickerDialog birthdayPicker;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public void showBirthday(long secondFrom1970) {
        Calendar c = Calendar.getInstance();
        // The seconds are turned back into milliseconds in local time before formatting.
        c.setTimeInMillis(TimeUnit.SECONDS.toMillis(secondFrom1970));
        // Fields are written unpadded, so 1990-01-05 midnight is stored as "1990-1-5 0:0:0";
        // onCreateView's "yyyy-MM-dd HH:mm:ss" parser still accepts this, because SimpleDateFormat
        // relies on the separators rather than on digit counts.
        String value = String.format(Locale.CHINA,
                "%d-%d-%d %d:%d:%d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)
                , c.get(Calendar.SECOND));
        UserSession.getInstance().getUserInfo().birthday = value;
        Activity activity = getActivity();
        // The session is written to storage only when an activity is attached, but the in-memory
        // value and the row are updated either way.
        if (activity != null)
            UserSession.getInstance().saveUserInfo(activity);
        String dateValue = String.format(Locale.CHINA,
                "%d/%d/%d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
        binding.changeBirthday.setValue(dateValue);
        showToast("修改成功");
    }

    @Override
    public void showAvatar(String url) {
        // Unlike onCreateView's load, this uses an error drawable instead of a placeholder, and it
        // does not touch the session.
        Glide.with(this)
                .load(url)
                .error(R.drawable.home_avatar_n)
                .into(binding.avatar);
        showToast("修改成功");
    }

    @Override
    public void showRegions(ArrayList<Pair<String, String>> regions) {
        // Cached for later city clicks until clearCityCache is called.
        PersonalInfoFragment.cityList = regions;
        if (host != null) {
            host.showCityPage(cityList, binding.changeCity);
        }

    }

    /**
     * Both buttons resolve the pending request, but with no attached activity no dialog appears
     * and neither proceed nor cancel is called.
     */
    void showAlbumPermissionRationale(PermissionRequest callback) {
        Activity activity = getActivity();
        if (activity != null)
            new AlertDialog.Builder(activity)
                    .setMessage("需要授权来使用相册")
                    .setPositiveButton("允许",
                            RationaleClickListener.create(callback))
                    .setNegativeButton("拒绝",
                            RationaleRefuseListener.create(callback))
                    .show();
    }

    /**
     * Both helpers ignore dialog and which and only settle the request.
     */
    static void onRationaleClick(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.proceed();
    }

    static void onRationaleRefuse(PermissionRequest callback, DialogInterface dialog, int which) {
        callback.cancel();
    }

    /**
     * Same shape as the album dialog, but its buttons use PermissionAllowListener and
     * PermissionRefuseListener.
     */
    void showCameraPermissionRationale(PermissionRequest callback) {
        Activity activity = getActivity();
        if (activity != null)
            new AlertDialog.Builder(activity)
                    .setMessage("需要授权来使用相机")
                    .setPositiveButton("允许",
                            PermissionAllowListener.create(callback))
                    .setNegativeButton("拒绝",
                            PermissionRefuseListener.create(callback))
                    .show();
    }

    /**
     * Each of these four notices shows a toast only while an activity is attached.
     */
    public void showAlbumPermissionRequired() {
        Activity activity = getActivity();
        if (activity != null)
            ToastHelper.getInstance().show(activity,
                    "必须授权才能从相册挑选头像");
    }

    public void showCameraPermissionRequired() {
        Activity activity = getActivity();
        if (activity != null)
            ToastHelper.getInstance().show(activity, "必须授权才能使用照相功能");
    }

    void showAlbumPermanentlyDenied() {
        Activity activity = getActivity();
        if (activity != null)
            ToastHelper.getInstance().show(activity, "已设置不再询问相册授权");
    }

    void showCameraPermanentlyDenied() {
        Activity activity = getActivity();
        if (activity != null)
            ToastHelper.getInstance().show(activity, "已设置不再询问照相授权");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permissions array is not.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
