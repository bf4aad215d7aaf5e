package cylerix.farmaciassantafe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the database file, the system's network broadcast, reading the screen. */
public class Pruebas {

    /** Writes a database (JSON, with ' for ") and points firebase.database at it. */
    public static void base(String json) throws IOException {
        // Each call makes a new file, so a test can swap the database after setup by calling this
        // again; deleteOnExit keeps the temp folder from filling up over runs.
        File archivo = File.createTempFile("farmacias", ".json");
        archivo.deleteOnExit();
        // Every ' becomes ", so no value can hold an apostrophe: {'a':'b'} is written as
        // {"a":"b"}.
        Files.write(archivo.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The stub Query reads this property on each addValueEventListener, so a new file takes
        // effect at the next load, not at once.
        System.setProperty("firebase.database", archivo.getPath());
    }

    /** Sets the active network (a ConnectivityManager.TYPE_*, or -1 for none). */
    public static void red(Context context, int tipo) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative tipo leaves no active network, which the app reads as no connection.
        shadowOf(cm).setActiveNetworkInfo(tipo < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Does the system's part when the network changes: sends CONNECTIVITY_ACTION. */
    public static void cambiarRed(Activity activity, int tipo) {
        red(activity, tipo);
        // Setting the shadow's network notifies no receiver; this broadcast stands in for the
        // system's.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers and what they post, so callers can check the screen straight after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many receivers the system calls for a CONNECTIVITY_ACTION now. */
    public static int receptoresDeRed(Context context) {
        // Counts registrations, so a receiver registered twice counts twice.
        return shadowOf((Application) context.getApplicationContext())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size();
    }

    /** The text of view id on each card that the list shows (none while the list is hidden). */
    public static List<String> textos(RecyclerView lista, int id) {
        List<String> textos = new ArrayList<>();
        // Only attached children count, not the adapter's full item count. A hidden list gives an
        // empty list even if cards are still attached.
        for (int i = 0; lista.isShown() && i < lista.getChildCount(); i++) {
            // Every card must hold a TextView with this id, or this throws.
            textos.add(((TextView) lista.getChildAt(i).findViewById(id)).getText().toString().trim());
        }
        return textos;
    }

    /** The first view under v (v included) that cumple accepts, or null. */
    public static View buscar(View v, Predicate<View> cumple) {
        // Pre-order depth-first: a parent is tested before its children, and earlier children
        // before later ones.
        if (cumple.test(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View encontrada = buscar(((ViewGroup) v).getChildAt(i), cumple);
                if (encontrada != null) {
                    return encontrada;
                }
            }
        }
        return null;
    }

    /** The first TextView under v that shows texto, or null. */
    public static TextView buscarTexto(View v, String texto) {
        // Exact match, untrimmed and case-sensitive.
        return (TextView) buscar(v, x -> x instanceof TextView && texto.equals(((TextView) x).getText().toString()));
    }

    /** The drawer's item (the drawer list's row) that shows nombre. */
    public static View itemMenu(Activity activity, String nombre) {
        View v = buscarTexto(activity.getWindow().getDecorView(), nombre);
        // Throws if nombre is shown nowhere, or if no RecyclerView is above it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the list's first card and picks number i in the dialog; gives the intent that starts. */
    public static Intent llamar(Activity activity, RecyclerView lista, int i) {
        // Always the first card, whatever i is.
        lista.getChildAt(0).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails here if the latest dialog is not the phone chooser, rather than clicking into some
        // other dialog.
        assertNotNull(buscarTexto(dialogo.getWindow().getDecorView(), "Seleccionar telefono..."));
        dialogo.getListView().performItemClick(null, i, i);
        // Consumes the intent; null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
