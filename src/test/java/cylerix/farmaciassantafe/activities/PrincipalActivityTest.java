/*
 * Tests the main screen, which lists the pharmacies on duty for one day under a title carrying
 * that date. It also covers picking another day within the rest of the month, the drawer with its
 * badge and its links to the full list and the about screen, dialing from a card, and the offline
 * notice. The back key must close the drawer first and then take two presses within two seconds to
 * leave. abrir announces no network, so each test that reads the list calls cambiarRed first.
 */
package cylerix.farmaciassantafe.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import cylerix.farmaciassantafe.R;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static cylerix.farmaciassantafe.Pruebas.base;
import static cylerix.farmaciassantafe.Pruebas.buscar;
import static cylerix.farmaciassantafe.Pruebas.buscarTexto;
import static cylerix.farmaciassantafe.Pruebas.cambiarRed;
import static cylerix.farmaciassantafe.Pruebas.itemMenu;
import static cylerix.farmaciassantafe.Pruebas.llamar;
import static cylerix.farmaciassantafe.Pruebas.receptoresDeRed;
import static cylerix.farmaciassantafe.Pruebas.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {
    /**
     * hoy and dia are fixed when the test instance is built; abrir writes dia into the data and
     * titulo(hoy) rebuilds the expected title from the same date.
     */
    private final Calendar hoy = Calendar.getInstance();
    private final int dia = hoy.get(Calendar.DAY_OF_MONTH);
    private ActivityController<PrincipalActivity> controlador;
    private PrincipalActivity activity;
    private RecyclerView lista;

    /**
     * For example on day 5 Hoy has dias |5| and Parecida has |15|51|: both contain 5 but only Hoy
     * contains |5|, so the list must show Hoy alone while the badge counts both.
     */
    @Before
    public void abrir() throws IOException {
        // "Parecida" holds the day only inside other numbers: "|1|" must not match "|11|"
        base("{'Farmacias':{"
                + "'a':{'nombre':'Hoy','direccion':'San Martín 1','telefono':'111|222','dias':'|" + dia + "|'},"
                + "'b':{'nombre':'Parecida','direccion':'Urquiza 2','telefono':'333','dias':'|1" + dia + "|" + dia + "1|'}}}");
        controlador = Robolectric.buildActivity(PrincipalActivity.class).setup();
        activity = controlador.get();
        lista = activity.findViewById(R.id.rvFarmacias);
    }

    private String texto(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Day and month are zero-padded as dd/MM/yyyy, using the default locale and time zone, like
     * the title the screen is expected to show.
     */
    private String titulo(Calendar fecha) {
        return "Farmacias de turno " + new SimpleDateFormat("dd/MM/yyyy").format(fecha.getTime());
    }

    /**
     * Only the key-down event is sent, straight to onKeyDown; idling 500 ms lets posted work run
     * while staying well inside the two-second window.
     */
    private void atras() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void listaLasFarmaciasDeTurnoDeHoy() {
        cambiarRed(activity, TYPE_WIFI);

        assertEquals(Collections.singletonList("Hoy"), textos(lista, R.id.tvNombre));
        assertEquals(Collections.singletonList("San Martín 1"), textos(lista, R.id.tvDireccion));
        // The card shows the raw "111|222"; only the dial dialog splits it into separate numbers.
        assertEquals(Collections.singletonList("111|222"), textos(lista, R.id.tvTelefono));
        assertEquals(titulo(hoy), texto(R.id.lblTitulo));
        TextView badge = itemMenu(activity, "Listado de farmacias").findViewById(R.id.material_drawer_badge);
        // The badge is "2" although one pharmacy is listed, since it counts every pharmacy in the
        // database, not only today's.
        assertEquals("2", badge.getText().toString());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void sinNodoFarmaciasNoListaNada() throws IOException {
        // The file is rewritten after setup and is read again on the broadcast; with no Farmacias
        // node the child lookup finds nothing, so the list is empty, the empty view shows and the
        // badge reads "0".
        base("{'Otras':{}}");
        cambiarRed(activity, TYPE_WIFI);

        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        TextView badge = itemMenu(activity, "Listado de farmacias").findViewById(R.id.material_drawer_badge);
        assertEquals("0", badge.getText().toString());
    }

    @Test
    public void cambiarFechaListaLasDelDiaElegido() throws IOException {
        Calendar fin = Calendar.getInstance();
        // getActualMaximum gives the month's real last day, whether 28, 29, 30 or 31.
        fin.set(Calendar.DAY_OF_MONTH, fin.getActualMaximum(Calendar.DAY_OF_MONTH));
        base("{'Farmacias':{'a':{'nombre':'Fin de mes','direccion':'Freyre 3','telefono':'444','dias':'|"
                + fin.get(Calendar.DAY_OF_MONTH) + "|'}}}");

        // Menu item 0 opens the date picker; its minimum is today and its maximum the month's last
        // day, compared by day and by formatted date since the times of day differ.
        shadowOf(activity).clickMenuItem(0);
        DatePickerDialog dialogo = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        Calendar minimo = Calendar.getInstance();
        minimo.setTimeInMillis(dialogo.getDatePicker().getMinDate());
        assertEquals(dia, minimo.get(Calendar.DAY_OF_MONTH));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(fin.getTime()),
                new SimpleDateFormat("dd/MM/yyyy").format(dialogo.getDatePicker().getMaxDate()));

        // Choosing the date and pressing the positive button triggers a read for that day; idling
        // delivers the posted result.
        dialogo.updateDate(fin.get(Calendar.YEAR), fin.get(Calendar.MONTH), fin.get(Calendar.DAY_OF_MONTH));
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("Fin de mes"), textos(lista, R.id.tvNombre));
        assertEquals(titulo(fin), texto(R.id.lblTitulo));

        // the network comes back: the chosen day stays
        cambiarRed(activity, TYPE_WIFI);
        // The reload after reconnecting keeps the chosen day, so it must not fall back to today.
        assertEquals(Collections.singletonList("Fin de mes"), textos(lista, R.id.tvNombre));
        assertEquals(titulo(fin), texto(R.id.lblTitulo));
    }

    @Test
    public void tocarUnaFarmaciaMarcaElTelefonoElegido() {
        cambiarRed(activity, TYPE_WIFI);

        // Index 1 in the dialog picks "222", the second number in Hoy's "111|222".
        Intent llamada = llamar(activity, lista, 1);
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        assertEquals("tel:222", llamada.getDataString());
    }

    @Test
    public void menuLateralAbreListadoYAcercaDe() {
        // The drawer header is expected to show "versión 1.0" somewhere in the window.
        assertNotNull(buscarTexto(activity.getWindow().getDecorView(), "versión 1.0"));

        itemMenu(activity, "Listado de farmacias").performClick();
        // Idling one second lets any posted or delayed work start the next activity before the
        // recorded intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FarmaciasActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        itemMenu(activity, "Acerca de").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AcercaDeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atrasCierraElMenuAvisaYSaleSoloAlSegundoEnDosSegundos() {
        // The drawer is found by type; opening it without animation puts it fully open at once.
        DrawerLayout drawer = (DrawerLayout) buscar(activity.getWindow().getDecorView(), v -> v instanceof DrawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        atras();
        drawer.computeScroll(); // Robolectric draws no frames: the closing slide's last step
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer; the activity keeps running.
        assertFalse(activity.isFinishing());

        atras();
        // With the drawer closed, the first back shows the menu_salir snackbar instead of leaving.
        assertEquals(activity.getString(R.string.menu_salir), texto(R.id.snackbar_text));
        assertFalse(activity.isFinishing());

        // Two more seconds pass, 2.5 s since the warning, so the next back only warns again; the
        // one after comes 0.5 s later, inside the window, and finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        atras();
        assertFalse(activity.isFinishing());
        atras();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sinConexionMuestraElAvisoYAlVolverRecarga() {
        cambiarRed(activity, TYPE_WIFI);
        View vacio = activity.findViewById(R.id.empty);

        // Going offline empties the adapter, hides the list and shows the empty view with the
        // offline text and icon.
        cambiarRed(activity, -1);
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vacio.getVisibility());
        assertEquals(View.GONE, lista.getVisibility());
        assertEquals("No estás conectado a internet\nComprueba la conexión", texto(R.id.lblDescripcion));
        assertNotNull(((ImageView) vacio.findViewById(R.id.picIcono)).getDrawable());

        // Mobile data counts as connected too: the list reloads to Hoy alone, the empty view hides
        // and the conectado snackbar appears.
        cambiarRed(activity, TYPE_MOBILE);
        assertEquals(Arrays.asList("Hoy"), textos(lista, R.id.tvNombre));
        assertEquals(View.GONE, vacio.getVisibility());
        assertEquals(View.VISIBLE, lista.getVisibility());
        assertEquals(activity.getString(R.string.conectado), texto(R.id.snackbar_text));
    }

    @Test
    public void pausadaNoEscuchaLaRedYAlVolverEscuchaUnaVez() {
        controlador.pause();
        assertEquals(0, receptoresDeRed(activity));
        controlador.resume().pause().resume();
        // A single receiver after resume, pause, resume shows each pause unregisters what the
        // resume before it registered.
        assertEquals(1, receptoresDeRed(activity));
    }
}
