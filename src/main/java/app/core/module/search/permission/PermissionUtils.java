/*
 * Reports whether the camera permission is currently granted to the app, using ContextCompat. It
 * only checks and asks the user for nothing.
 */
package app.core.module.search.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks of the search screen.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
