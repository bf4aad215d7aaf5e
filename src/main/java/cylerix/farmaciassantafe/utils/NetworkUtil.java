/*
 * Turns the active network reported by ConnectivityManager into an int code for the current
 * connection type.
 */
package cylerix.farmaciassantafe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    // 0: sin conexión, 1: wifi, 2: datos móviles
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network, or one that is not yet connected, counts as no connection.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return 2;
        }
        // Also reached when connected over any other transport type, which therefore reports 0
        // just like no connection.
        return 0;
    }
}
