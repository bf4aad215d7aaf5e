/*
 * Tests the full pharmacy list screen against a three-pharmacy database written before each test.
 * It covers the list and its count label, the search box matching name or address regardless of
 * case, dialing a chosen phone, the offline notice and reload, and listener registration across
 * pause and resume. Each test starts with the activity set up and wifi announced, so the list is
 * already loaded.
 */
package cylerix.farmaciassantafe.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import cylerix.farmaciassantafe.R;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static cylerix.farmaciassantafe.Pruebas.base;
import static cylerix.farmaciassantafe.Pruebas.cambiarRed;
import static cylerix.farmaciassantafe.Pruebas.llamar;
import static cylerix.farmaciassantafe.Pruebas.receptoresDeRed;
import static cylerix.farmaciassantafe.Pruebas.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FarmaciasActivityTest {
    /**
     * Kept so pausadaNoEscuchaLaRedYAlVolverEscuchaUnaVez can drive pause and resume on the same
     * activity.
     */
    private ActivityController<FarmaciasActivity> controlador;
    private FarmaciasActivity activity;
    private RecyclerView lista;
    private TextView informacion;

    @Before
    public void abrir() throws IOException {
        // getChildren sorts keys, so a, b, c fix the expected order Centro, Sur, Norte; all three
        // are listed although their dias differ, and '111|222' gives Centro two phones.
        base("{'Farmacias':{"
                + "'a':{'nombre':'Farmacia Centro','direccion':'Urquiza 10','telefono':'111|222','dias':'|1|'},"
                + "'b':{'nombre':'Farmacia Sur','direccion':'Av. del Centro 200','telefono':'333','dias':'|2|'},"
                + "'c':{'nombre':'Farmacia Norte','direccion':'Blas Parera 5000','telefono':'444','dias':'|3|'}}}");
        controlador = Robolectric.buildActivity(FarmaciasActivity.class).setup();
        activity = controlador.get();
        lista = activity.findViewById(R.id.rvFarmacias);
        informacion = activity.findViewById(R.id.lblInformacion);
        // The list is read only after this broadcast; cambiarRed also idles the main looper so the
        // posted database result has arrived.
        cambiarRed(activity, TYPE_WIFI);
    }

    private void buscar(String texto) {
        ((TextView) activity.findViewById(R.id.txtBusqueda)).setText(texto);
        // the filter runs on its own thread, then hands the result to the main thread
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Every other looper runs first, so the result the filter posts is already queued when
            // the main looper is idled last.
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listaTodasLasFarmacias() {
        assertEquals(Arrays.asList("Farmacia Centro", "Farmacia Sur", "Farmacia Norte"), textos(lista, R.id.tvNombre));
        // The count is upper case and plural here; with one match it reads "1 FARMACIA".
        assertEquals("3 FARMACIAS", informacion.getText().toString());
        assertEquals(View.VISIBLE, informacion.getVisibility());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void buscaPorNombreODireccionSinMayusculas() {
        // "CENTRO" finds Farmacia Centro by name and Farmacia Sur by its address "Av. del Centro
        // 200", while Norte matches neither, giving two cards.
        buscar("CENTRO");
        assertEquals(Arrays.asList("Farmacia Centro", "Farmacia Sur"), textos(lista, R.id.tvNombre));
        assertEquals("2 FARMACIAS", informacion.getText().toString());

        buscar("norte");
        assertEquals(Collections.singletonList("Farmacia Norte"), textos(lista, R.id.tvNombre));
        assertEquals("1 FARMACIA", informacion.getText().toString());

        // With no match the adapter is empty and the count label is hidden rather than reading "0
        // FARMACIAS".
        buscar("ninguna");
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.GONE, informacion.getVisibility());

        buscar("");
        assertEquals(3, lista.getAdapter().getItemCount());
        assertEquals("3 FARMACIAS", informacion.getText().toString());
    }

    @Test
    public void tocarUnaFarmaciaMarcaElTelefonoElegido() {
        // The first card is Farmacia Centro; its '111|222' becomes two dialog entries, and index 0
        // yields an ACTION_DIAL intent for "tel:111", which opens the dialer without calling.
        Intent llamada = llamar(activity, lista, 0);
        assertEquals(Intent.ACTION_DIAL, llamada.getAction());
        assertEquals("tel:111", llamada.getDataString());
    }

    @Test
    public void sinConexionMuestraElAvisoYAlVolverRecarga() {
        // -1 clears the active network, so the broadcast reports no connection: the empty view
        // shows sin_farmacias with its icon and the count label is hidden.
        cambiarRed(activity, -1);
        View vacio = activity.findViewById(R.id.empty);
        assertEquals(View.VISIBLE, vacio.getVisibility());
        assertEquals(activity.getString(R.string.sin_farmacias),
                ((TextView) vacio.findViewById(R.id.lblDescripcion)).getText().toString());
        assertNotNull(((ImageView) vacio.findViewById(R.id.picIcono)).getDrawable());
        assertEquals(View.GONE, informacion.getVisibility());

        // Coming back online reloads all three pharmacies, hides the empty view and shows a
        // snackbar with the conectado text.
        cambiarRed(activity, TYPE_WIFI);
        assertEquals(3, textos(lista, R.id.tvNombre).size());
        assertEquals(View.GONE, vacio.getVisibility());
        assertEquals(activity.getString(R.string.conectado),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void pausadaNoEscuchaLaRedYAlVolverEscuchaUnaVez() {
        controlador.pause();
        assertEquals(0, receptoresDeRed(activity));
        controlador.resume().pause().resume();
        // Exactly one receiver after resume, pause, resume means each resume registers once and
        // each pause unregisters; a leftover registration would make the count 2.
        assertEquals(1, receptoresDeRed(activity));
    }
}
