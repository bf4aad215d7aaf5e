/*
 * Checks that NetworkUtil.getConnectivityStatus turns the active network into a code: 1 for wifi,
 * 2 for mobile data and 0 for none. Each step replaces the active NetworkInfo outright, so earlier
 * steps leave nothing behind.
 */
package cylerix.farmaciassantafe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static cylerix.farmaciassantafe.Pruebas.red;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void distingueWifiDatosYSinConexion() {
        Context context = RuntimeEnvironment.getApplication();
        red(context, ConnectivityManager.TYPE_WIFI);
        assertEquals(1, NetworkUtil.getConnectivityStatus(context));
        red(context, ConnectivityManager.TYPE_MOBILE);
        assertEquals(2, NetworkUtil.getConnectivityStatus(context));
        red(context, -1);
        assertEquals(0, NetworkUtil.getConnectivityStatus(context));

        // a wifi that is there but not connected
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.DISCONNECTED));
        // A wifi network that is present but DISCONNECTED still gives 0, so the status depends on
        // the connection state and not only on the type.
        assertEquals(0, NetworkUtil.getConnectivityStatus(context));
    }
}
