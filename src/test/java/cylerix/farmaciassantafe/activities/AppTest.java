/*
 * Checks the app-wide pieces: the splash screen's timing, the about screen's contents, and the App
 * object's version data and thread helpers. Each test builds what it needs itself and shares no
 * state with the others.
 */
package cylerix.farmaciassantafe.activities;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cylerix.farmaciassantafe.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void elSplashSeMuestraYAbrePrincipal() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.ivIcono).isShown());
        // Right after setup nothing has been started yet, so the splash is expected to wait before
        // moving on.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Two seconds of main-looper time is the window in which the splash must start
        // PrincipalActivity and finish itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(PrincipalActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acercaDeMuestraLogoEmailYVersion() {
        AcercaDeActivity acercaDe = Robolectric.buildActivity(AcercaDeActivity.class).setup().get();
        assertNotNull(((ImageView) acercaDe.findViewById(R.id.ivLogo)).getDrawable());
        assertEquals(acercaDe.getString(R.string.email), ((TextView) acercaDe.findViewById(R.id.lblEmail)).getText().toString());
        // The label is expected to join a "versión " prefix to the version name that
        // daVersionContextoYHilos reads as "1.0".
        assertEquals("versión 1.0", ((TextView) acercaDe.findViewById(R.id.lblVersion)).getText().toString());
    }

    @Test
    public void daVersionContextoYHilos() throws Exception {
        App app = App.getApplication();
        // App.getApplication must return the very instance Robolectric created as the application,
        // not a copy.
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertNotNull(App.getContext());
        assertEquals("1.0", App.getVersionName());
        // The version code comes back as a String, so it is compared with "11" rather than the
        // number 11.
        assertEquals("11", App.getVersionCode());

        // The AtomicReference carries the thread out of the Runnable; idleMainLooper runs anything
        // runOnUi posted before the thread is compared with the main looper's.
        AtomicReference<Thread> ui = new AtomicReference<>();
        app.runOnUi(() -> ui.set(Thread.currentThread()));
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), ui.get());

        CompletableFuture<Thread> fondo = new CompletableFuture<>();
        app.runOnBackground(() -> fondo.complete(Thread.currentThread()));
        // get waits at most five seconds and throws TimeoutException if the Runnable never runs;
        // the thread it ran on must not be the main one.
        assertNotSame(Looper.getMainLooper().getThread(), fondo.get(5, TimeUnit.SECONDS));
    }
}
