/*
 * Presenter for the personal info screen's server calls: saving a birthday, uploading a new avatar
 * and loading the cities of a province. Each call subscribes a callback to its own request object.
 * The callbacks toggle the view's loading indicator, report errors through ToastErrorSubscriber
 * and pass results back to the view. Changing the avatar takes two requests in a row: the file
 * upload returns a picture reference, which is then saved as the user's headPicture. The
 * constructor registers the presenter as the view's cancel callback, and onCancel unsubscribes all
 * four requests.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.data.entity.AvatarEntity;
import com.welvilor.estudy.mob.data.entity.ListQueryEntity;
import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.GetCityListRequest;
import com.welvilor.estudy.mob.data.request.UpdateUserInfoRequest;
import com.welvilor.estudy.mob.data.request.UploadAvatarRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;
import com.welvilor.estudy.mob.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class PersonalInfoPresenter implements AvatarContract.AvatarPresenter {

    private final AvatarContract.AvatarView view;
    /**
     * Used only for the head-picture update that follows a successful avatar upload; birthdays go
     * through birthdayRepository.
     */
    private final UpdateUserInfoRequest profileRepository;
    private final UpdateUserInfoRequest birthdayRepository;
    private final UploadAvatarRequest avatarRepository;
    private final GetCityListRequest cityListRepository;

    PersonalInfoPresenter(AvatarContract.AvatarView view) {
        this.view = view;
        // Lets the view call onCancel to stop every request this presenter starts.
        view.setCancelCallback(this);
        this.profileRepository = new UpdateUserInfoRequest();
        this.birthdayRepository = new UpdateUserInfoRequest();
        this.avatarRepository = new UploadAvatarRequest();
        this.cityListRepository = new GetCityListRequest();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void saveBirthday(long seconds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("birthdayLong", Long.toString(seconds));
        // Sends the seconds as "birthdayLong". On success the same value is handed to showBirthday.
        birthdayRepository.setParams(params).subscribe(new BirthdayCallback(seconds));
    }

    @Override
    public void uploadAvatar(Uri uri) {
        // Reads the file at the uri's path, so the uri must point to a local file. The extension
        // is taken from the file name and mapped to a MIME type; for example, crop.jpg gives jpg
        // and image/jpeg, and the form part is named file with the filename avatar.jpg.
        File file = new File(uri.getPath());
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "avatar." + extension, requestFile);
        avatarRepository.setFile(part).subscribe(new AvatarUploadCallback());
    }

    @Override
    public void loadCities(String provinceId) {
        // The response is shown as a region list.
        cityListRepository.setProvinceId(provinceId).subscribe(new CityListCallback());
    }

    @Override
    public void onCancel() {
        // Stops all four requests.
        profileRepository.unsubscribe();
        birthdayRepository.unsubscribe();
        avatarRepository.unsubscribe();
        cityListRepository.unsubscribe();
    }

    /**
     * First step of the avatar change. Loading is shown at start but hidden here only on error; on
     * success it stays up through the head-picture update, whose callback hides it.
     */
    private class AvatarUploadCallback extends ToastErrorSubscriber<AvatarEntity> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(AvatarEntity avatarEntity) {
            super.onNext(avatarEntity);
            HashMap<String, String> params = new HashMap<>();
            // The reference returned by the upload is sent to the server as the new headPicture
            // and kept for the next callback.
            params.put("headPicture", avatarEntity.res);
            profileRepository.setParams(params).subscribe(new HeadPictureCallback(avatarEntity.res));
        }

        @Override
        public void onStart() {
            super.onStart();
            view.showLoading();
        }
    }

    private class BirthdayCallback extends ToastErrorSubscriber<PlaceholderEntity> {

        private long birthday;

        BirthdayCallback(long birthday) {
            this.birthday = birthday;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(PlaceholderEntity placeholderEntity) {
            super.onNext(placeholderEntity);
            view.showBirthday(birthday);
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

    /**
     * Second step of the avatar change; it has no onStart and relies on the loading indicator
     * already shown by the upload.
     */
    private class HeadPictureCallback extends ToastErrorSubscriber<PlaceholderEntity> {

        private String headPicture;

        HeadPictureCallback(String picture) {
            this.headPicture = picture;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(PlaceholderEntity placeholderEntity) {
            super.onNext(placeholderEntity);
            // The session copy is updated even when no context is available; in that case only the
            // save to storage is skipped.
            UserSession.getInstance().getUserInfo().headPicture = headPicture;
            Context context = view.getContext();
            if (context != null) {
                UserSession.getInstance().saveUserInfo(context);
            }
            view.showAvatar(headPicture);
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }
    }

    private class CityListCallback extends ToastErrorSubscriber<ListQueryEntity> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
        }

        @Override
        public void onNext(ListQueryEntity areaListEntity) {
            super.onNext(areaListEntity);
            ArrayList<Pair<String, String>> items = new ArrayList<>();
            for (ListQueryEntity.ResBean item : areaListEntity.res) {
                // Each entry becomes Pair(areaId, areaName), kept in the server's order; an empty
                // response list reaches showRegions as an empty list.
                items.add(Pair.of(item.areaId, item.areaName));
            }
            view.showRegions(items);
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
