/*
 * Drives the app from its launcher screen the way a device would and prints what appears, as a
 * quick look rather than a check. The splash is set up, the main looper is advanced two seconds so
 * the splash can start its next screen, and the intent it recorded is used to build that activity
 * by class name. Wifi is then announced so the list loads, and the title, each card's name,
 * address and phone, and the drawer badge are printed.
 */
package cylerix.farmaciassantafe;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cylerix.farmaciassantafe.activities.SplashActivity;

import static cylerix.farmaciassantafe.Pruebas.itemMenu;
import static cylerix.farmaciassantafe.Pruebas.cambiarRed;
import static cylerix.farmaciassantafe.Pruebas.textos;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the launcher SplashActivity, then the activity that it opens,
 * with the network up. Prints what the screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        // setup() runs create, start and resume, so isShown reflects the splash as it is actually
        // displayed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: ivIcono " + (splash.findViewById(R.id.ivIcono).isShown() ? "visible" : "oculto"));
        // No database file is written here, so the read uses whatever file firebase.database
        // already names; if the property is unset the read throws, and the listener gets
        // onCancelled instead of data.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        // Loading the class named by the intent follows whatever screen the splash chose without
        // naming it; asSubclass throws if it is not an Activity, and passing the intent keeps its
        // extras.
        Activity principal = Robolectric.buildActivity(
                Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente).setup().get();
        cambiarRed(principal, ConnectivityManager.TYPE_WIFI);

        System.out.println(((TextView) principal.findViewById(R.id.lblTitulo)).getText());
        RecyclerView lista = principal.findViewById(R.id.rvFarmacias);
        // The three lists are read in the same child order, so index i names one card in each;
        // while the list is hidden all three are empty and nothing is printed.
        List<String> direcciones = textos(lista, R.id.tvDireccion);
        List<String> telefonos = textos(lista, R.id.tvTelefono);
        List<String> nombres = textos(lista, R.id.tvNombre);
        for (int i = 0; i < nombres.size(); i++) {
            System.out.println("- " + nombres.get(i) + " | " + direcciones.get(i) + " | " + telefonos.get(i));
        }
        // itemMenu climbs from the label up to the drawer row so the badge beside it can be found.
        TextView badge = itemMenu(principal, "Listado de farmacias").findViewById(R.id.material_drawer_badge);
        System.out.println("Menú: Listado de farmacias [" + badge.getText() + "]");
    }
}
