package cylerix.farmaciassantafe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import cylerix.farmaciassantafe.activities.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the launcher SplashActivity, then the activity that it opens,
 * with the network up. Prints what the screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: ivIcono " + (splash.findViewById(R.id.ivIcono).isShown() ? "visible" : "oculto"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        Activity principal = Robolectric.buildActivity(
                Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente).setup().get();

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        principal.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        System.out.println(((TextView) principal.findViewById(R.id.lblTitulo)).getText());
        RecyclerView lista = principal.findViewById(R.id.rvFarmacias);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View card = lista.getChildAt(i);
            System.out.println("- " + texto(card, R.id.tvNombre) + " |" + texto(card, R.id.tvDireccion) + " |" + texto(card, R.id.tvTelefono));
        }
        imprimirBadges(principal.getWindow().getDecorView());
    }

    private static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void imprimirBadges(View v) {
        if (v.getId() == com.mikepenz.materialdrawer.R.id.material_drawer_name && v instanceof TextView) {
            System.out.print("Menú: " + ((TextView) v).getText());
        }
        if (v.getId() == com.mikepenz.materialdrawer.R.id.material_drawer_badge && v instanceof TextView) {
            System.out.println(" [" + ((TextView) v).getText() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                imprimirBadges(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
