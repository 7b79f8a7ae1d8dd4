package constants;

import android.Manifest;

/**
 * The runtime permissions commute detection needs: location, phone state, Bluetooth LE and Wi-Fi.
 */
public final class PermissionConstants {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] PERMISSIONS_BACKGROUND_LOCATION = {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };

    private PermissionConstants() {
    }
}
