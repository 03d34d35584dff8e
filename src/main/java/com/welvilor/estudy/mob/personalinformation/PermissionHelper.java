package com.welvilor.estudy.mob.personalinformation;

import android.Manifest;
import android.net.Uri;
import android.os.Build;

import java.lang.ref.WeakReference;

// Request codes: 0 for the camera, 1 for external storage.
final class PermissionHelper {
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    private static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static so a pending crop survives until the code 1 result arrives. It holds the fragment
     * only weakly but keeps the uri.
     */
    private static d.a.a_2 pendingCallback;

    /**
     * Opens the camera when the first check passes. Otherwise it shows the rationale dialog or
     * requests directly with code 0, which onRequestPermissionsResult handles.
     */
    static void requestCameraPermission(PersonalInfoFragment fragment) {
        if (d.a.c_2.a(fragment.getActivity(), cameraPermissions)) {
            fragment.openCamera();
        } else {
            if (d.a.a.a_2.a().a(fragment, cameraPermissions)) {
                // On a() the callback requests again with code 0. On b() it shows the
                // permission-required message.
                fragment.showCameraPermissionRationale(new CameraRationaleCallback(fragment));
            } else {
                d.a.a.a_2.a().a(fragment, cameraPermissions, 0);
            }
        }
    }

    static void onRequestPermissionsResult(PersonalInfoFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // When the first value is below M and the check fails, grantResults are not looked
                // at and only the required message is shown.
                if (d.a.c_2.a(fragment.getActivity()) < Build.VERSION_CODES.M && !d.a.c_2.a(fragment.getActivity(), cameraPermissions)) {
                    fragment.showCameraPermissionRequired();
                } else {
                    if (d.a.c_2.a(grantResults)) {
                        fragment.openCamera();
                    } else {
                        // Repeats the rationale check used before requesting, to choose between
                        // the permanently-denied and the required message.
                        if (!d.a.a.a_2.a().a(fragment, cameraPermissions)) {
                            fragment.showCameraPermanentlyDenied();
                        } else {
                            fragment.showCameraPermissionRequired();
                        }
                    }
                }
                break;
            case 1:
                if (d.a.c_2.a(fragment.getActivity()) < Build.VERSION_CODES.M && !d.a.c_2.a(fragment.getActivity(), storagePermissions)) {
                    fragment.showAlbumPermissionRequired();
                } else {
                    if (d.a.c_2.a(grantResults)) {
                        // Null when no crop is waiting, e.g. once an earlier code 1 result has
                        // cleared it.
                        if (pendingCallback != null) {
                            pendingCallback.c();
                        }
                    } else {
                        if (!d.a.a.a_2.a().a(fragment, storagePermissions)) {
                            fragment.showAlbumPermanentlyDenied();
                        } else {
                            fragment.showAlbumPermissionRequired();
                        }
                    }
                    // Cleared after every code 1 outcome in this branch, so a later grant cannot
                    // start a crop for an old uri.
                    pendingCallback = null;
                }
                break;
        }
    }

    static void uploadAvatar(PersonalInfoFragment fragment, Uri uri) {
        if (d.a.c_2.a(fragment.getActivity(), storagePermissions)) {
            fragment.startCrop(uri);
        } else {
            // Stored before asking, so the result handler or rationale callback can resume the
            // crop with this uri.
            pendingCallback = new UriPermissionCallback(fragment, uri);
            if (d.a.a.a_2.a().a(fragment, storagePermissions)) {
                fragment.showAlbumPermissionRationale(pendingCallback);
            } else {
                d.a.a.a_2.a().a(fragment, storagePermissions, 1);
            }
        }
    }

    /**
     * Holds the fragment weakly so a dialog outliving it does not keep it alive. Calls become
     * no-ops once it has been collected.
     */
    private static final class CameraRationaleCallback implements d.a.b_2 {
        private final WeakReference<PersonalInfoFragment> fragmentRef;

        private CameraRationaleCallback(PersonalInfoFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void a() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                d.a.a.a_2.a().a(fragment, cameraPermissions, 0);
            }
        }

        @Override
        public void b() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showCameraPermissionRequired();
            }
        }
    }

    /**
     * Holds the fragment weakly like the camera callback. c() resumes the crop for the uri saved
     * at creation.
     */
    private static final class UriPermissionCallback implements d.a.a_2 {
        private final WeakReference<PersonalInfoFragment> fragmentRef;
        private final Uri uri;

        private UriPermissionCallback(PersonalInfoFragment fragment, Uri uri) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.uri = uri;
        }

        @Override
        public void a() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                d.a.a.a_2.a().a(fragment, storagePermissions, 1);
            }
        }

        @Override
        public void b() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showAlbumPermissionRequired();
            }
        }

        @Override
        public void c() {
            PersonalInfoFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.startCrop(uri);
            }
        }
    }
}
