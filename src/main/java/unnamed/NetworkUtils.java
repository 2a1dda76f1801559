/*
 * Reads the active network from the ConnectivityManager to tell whether the device is online and
 * whether a mobile link uses a slow 2G-class radio type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Whether the device is online, and whether its connection is a slow (2G) one.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Null when the system service is missing or no network is active; both callers treat null as
     * offline or not slow.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isSlowNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi and every other non-mobile type are never reported slow.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        // Only these five older radio subtypes count as slow; any other or unknown subtype falls
        // to false.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }
}
