// Stand-in for PermissionsDispatcher 2.x permissions.dispatcher.v13.PermissionUtilsV13 (not served); called members only.
// The real getInstance() returns a V13Access carrying these two methods; here the instance carries them itself.
package permissions.dispatcher.v13;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

public final class PermissionUtilsV13 {

    private static final PermissionUtilsV13 INSTANCE = new PermissionUtilsV13();

    private PermissionUtilsV13() {
    }

    public static PermissionUtilsV13 getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowRequestPermissionRationale(Fragment fragment, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            int[] grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
