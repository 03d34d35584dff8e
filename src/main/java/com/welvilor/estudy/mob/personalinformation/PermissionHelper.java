/*
 * Runs the runtime permission checks for two flows of the personal info fragment: opening the
 * camera, and starting a crop that needs external storage. Each entry point acts at once when the
 * permission is held; otherwise it shows the fragment's rationale or asks the system. The fragment
 * must forward onRequestPermissionsResult here so each answer reaches the matching branch. Between
 * the request and its result, the storage flow parks its resume action in the static
 * pendingCallback, which all callers share. The camera flow needs no such callback, because it
 * resumes with openCamera.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.Manifest;
import android.net.Uri;
import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.v13.PermissionUtilsV13;

// Request codes: 0 for the camera, 1 for external storage.
final class PermissionHelper {
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by startCropWithPermissionCheck and used by the storage result; a second crop request
     * made before the answer replaces the first, so only the latest uri is resumed.
     */
    private static GrantableRequest pendingCallback;

    static void requestCameraPermission(PersonalInfoFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
            fragment.openCamera();
        } else {
            if (PermissionUtilsV13.getInstance().shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
                // On proceed() the callback requests again with code 0. On cancel() it shows the
                // permission-required message.
                fragment.showCameraPermissionRationale(new CameraRationaleCallback(fragment));
            } else {
                PermissionUtilsV13.getInstance().requestPermissions(fragment, cameraPermissions, 0);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalInfoFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // For a target SDK below M, a permission that is still missing after the request
                // shows the required message without looking at grantResults.
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), cameraPermissions)) {
                    fragment.showCameraPermissionRequired();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        fragment.openCamera();
                    } else {
                        // Every requested permission must be granted. A denial with no rationale
                        // left to show counts as permanent, since the user chose not to be asked
                        // again; any other denial shows the plain required message.
                        if (!PermissionUtilsV13.getInstance().shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
                            fragment.showCameraPermanentlyDenied();
                        } else {
                            fragment.showCameraPermissionRequired();
                        }
                    }
                }
                break;
            case 1:
                if (PermissionUtils.getTargetSdkVersion(fragment.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
                    fragment.showAlbumPermissionRequired();
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        // Resumes the crop saved for the last storage request; if the fragment
                        // behind the callback is gone, grant does nothing.
                        if (pendingCallback != null) {
                            pendingCallback.grant();
                        }
                    } else {
                        if (!PermissionUtilsV13.getInstance().shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                            fragment.showAlbumPermanentlyDenied();
                        } else {
                            fragment.showAlbumPermissionRequired();
                        }
                    }
                    // Cleared after every answer on this path, granted or not; the pre-M branch
                    // above leaves it set.
                    pendingCallback = null;
                }
                break;
        }
    }

    static void startCropWithPermissionCheck(PersonalInfoFragment fragment, Uri uri) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), storagePermissions)) {
            fragment.startCrop(uri);
        } else {
            // Saved before asking, so the rationale dialog and the later result both reach the
            // same callback and uri.
            pendingCallback = new UriPermissionCallback(fragment, uri);
            if (PermissionUtilsV13.getInstance().shouldShowRequestPermissionRationale(fragment, storagePermissions)) {
                fragment.showAlbumPermissionRationale(pendingCallback);
            } else {
                PermissionUtilsV13.getInstance().requestPermissions(fragment, storagePermissions, 1);
            }
        }
    }

    /**
     * Holds the fragment weakly, so a pending rationale dialog does not keep a destroyed fragment
     * alive; once the fragment is collected, proceed and cancel do nothing.
     */
    private static final class CameraRationaleCallback implements PermissionRequest {
        private final WeakReference<PersonalInfoFragment> fragmentRef;

        private CameraRationaleCallback(PersonalInfoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void proceed() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                PermissionUtilsV13.getInstance().requestPermissions(fragment, cameraPermissions, 0);
            }
        }

        @Override
        public void cancel() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showCameraPermissionRequired();
            }
        }
    }

    /**
     * Holds the fragment weakly like the camera callback. grant() resumes the crop for the uri saved
     * at creation.
     */
    private static final class UriPermissionCallback implements GrantableRequest {
        private final WeakReference<PersonalInfoFragment> fragmentRef;
        private final Uri uri;

        private UriPermissionCallback(PersonalInfoFragment fragment, Uri uri) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.uri = uri;
        }

        /**
         * Asks again with code 1, so the answer returns to the storage branch, which calls grant
         * on this object as long as it is still pendingCallback.
         */
        @Override
        public void proceed() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                PermissionUtilsV13.getInstance().requestPermissions(fragment, storagePermissions, 1);
            }
        }

        @Override
        public void cancel() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showAlbumPermissionRequired();
            }
        }

        @Override
        public void grant() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.startCrop(uri);
            }
        }
    }
}
