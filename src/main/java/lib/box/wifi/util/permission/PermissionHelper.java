/*
 * Checks the three permissions in PERMISSIONS against the application context and reports through
 * a Callback or, when asked to, hands the missing ones to the system permission dialog. The single
 * instance holds no state, so request reads every grant status at call time, and the static checks
 * share the same private isGranted test.
 */
package lib.box.wifi.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.core.home.base.AppGlobals;

/**
 * The main screen's permissions (phone, storage, location), asked with request code 111; the activity's
 * onRequestPermissionsResult takes the answer.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 111;
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * All granted -> onGranted; otherwise the missing ones are asked for when askMissing is set, else onDenied.
     */
    public void request(Activity activity, boolean askMissing, Callback callback) {
        // Missing permissions keep the order of PERMISSIONS, so with only storage missing the
        // request carries WRITE_EXTERNAL_STORAGE alone.
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (askMissing) {
            // Neither callback method runs on this path, so a caller that passes askMissing must
            // also handle results arriving under REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            callback.onDenied();
        }
    }

    public static boolean hasPhonePermission() {
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasStoragePermission() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isGranted(String permission) {
        // Checks through AppGlobals' context rather than the activity, which lets the static
        // helpers run where no activity is at hand.
        return ContextCompat.checkSelfPermission(AppGlobals.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public interface Callback {
        void onGranted();

        void onDenied();
    }
}
