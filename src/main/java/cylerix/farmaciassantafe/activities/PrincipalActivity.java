/*
 * Shows the pharmacies on duty for one day of the current month, read from the "Farmacias" node of
 * a Firebase Realtime Database. While the activity is resumed, a connectivity receiver is
 * registered. When it reports a connection it calls cargarFarmaciasTurno with mDia, which swaps in
 * a fresh value listener that filters the pharmacies by day, refills the list adapter and updates
 * the drawer badge. Toolbar item 0 opens a date picker that sets mDia and reloads. Tapping a row
 * offers its phone numbers and opens the dialer. Leaving needs two back presses within two
 * seconds.
 */
package cylerix.farmaciassantafe.activities;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cylerix.farmaciassantafe.R;
import cylerix.farmaciassantafe.adapters.FarmaciasItem;
import cylerix.farmaciassantafe.databinding.ActivityPrincipalBinding;
import cylerix.farmaciassantafe.utils.NetworkUtil;
import cylerix.farmaciassantafe.utils.ResUtil;

public class PrincipalActivity extends AppCompatActivity {
    /**
     * Built once by inicializaCalendario in onCreate and only shown from onOptionsItemSelected, so
     * its date bounds are fixed at creation time.
     */
    private DatePickerDialog dpdFecha;
    /**
     * Root reference; every query and listener removal goes through its "Farmacias" child.
     */
    private DatabaseReference mDatabase;

    private ArrayList<FarmaciasItem> arrFarmacias;
    private FastItemAdapter<FarmaciasItem> mFastItemAdapter;

    private Drawer menu;

    private AdView adView;
    /**
     * Starts true in onCreate, so the first connected broadcast does not show the "connected"
     * snackbar; only a change from status 0 to 1 or 2 does.
     */
    private boolean mConectado;
    /**
     * True for the 2000 ms after a first back press; a second press in that window finishes the
     * activity.
     */
    private boolean mSalir;

    /**
     * Counts every child of "Farmacias" on the last data event, not only those on duty; it is
     * still 0 when the drawer badge is first built.
     */
    private int mCantidad;
    /**
     * Day of month picked in the date dialog; 0, the default, makes cargarFarmaciasTurno use
     * today's day.
     */
    private int mDia;
    /**
     * The single live listener on "Farmacias", kept so it can be removed before a replacement is
     * added and in onDestroy.
     */
    private ValueEventListener mListener;
    private ActivityPrincipalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrincipalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.mConectado = true;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("Farmacias Error", initializationStatus.toString());
            }
        });
        adView = binding.adView;
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Apart from logging load failures, every override only defers to the base listener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d("Farmacias Error", loadAdError.toString());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });


        this.mDatabase = FirebaseDatabase.getInstance().getReference();

        // Must run before the options menu can be used, since item 0 shows dpdFecha without a null
        // check.
        inicializaCalendario();

        this.mFastItemAdapter = new FastItemAdapter<>();

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(PrincipalActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.rvFarmacias.setLayoutManager(verticalLayoutManager);
        // With no animator, the clear-and-refill done on every data event redraws without change
        // animations.
        binding.rvFarmacias.setItemAnimator(null);
        // This empty-state text and icon describe a lost connection because the receiver clears
        // the list on status 0; the same view also appears when no pharmacy matches the day.
        binding.rvFarmacias.setDescripcion(
                "No estás conectado a internet\n" +
                        "Comprueba la conexión");
        binding.rvFarmacias.setIcono(new IconicsDrawable(PrincipalActivity.this, FontAwesome.Icon.faw_wifi).colorRes(R.color.md_grey_500).sizeDp(64));
        binding.rvFarmacias.setEmptyView(binding.empty.rvEmpty);
        binding.rvFarmacias.setAdapter(this.mFastItemAdapter);
        // Returning true consumes the click, so the adapter's normal click handling does not run
        // after the dialog opens.
        this.mFastItemAdapter.withOnPreClickListener(new OnClickListener<FarmaciasItem>() {
            @Override
            public boolean onClick(View v, IAdapter<FarmaciasItem> adapter, FarmaciasItem item, int position) {
                // The phone field holds numbers separated by "|", escaped because split takes a
                // regex. For example, "111|222" gives two entries. A trailing "|" adds no empty
                // entry, because split drops trailing empty strings.
                final ArrayList<String> arrTelefonos = new ArrayList<>(Arrays.asList(item.mTelefono.split("\\|")));
                CharSequence seq[] = new CharSequence[arrTelefonos.size()];
                for (int i = 0; i < arrTelefonos.size(); i++) {
                    seq[i] = arrTelefonos.get(i);
                }

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                PrincipalActivity.this,
                        R.style.MaterialAlertDialog_Rounded
                );
                builder.setTitle("Seleccionar telefono...").setItems(seq, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer, so no call permission is needed;
                        // which is the tapped index into arrTelefonos.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + arrTelefonos.get(which)));
                        startActivity(dialIntent);
                    }
                }).show();


                return true;
            }
        });



        setSupportActionBar(binding.toolbar.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(ResUtil.getInstance().getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        // The drawer starts empty. Items are added below with identifiers 1 and 2, which
        // seleccionarOpcionMenu and the updateBadge(1, ...) call in cargarFarmaciasTurno depend
        // on.
        menu = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(binding.toolbar.toolbar)
                .withSelectedItem(-1)
                .withHasStableIds(true)
                .addDrawerItems()
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        if (drawerItem != null) {
                            seleccionarOpcionMenu((int) drawerItem.getIdentifier());
                        }
                        // Returning false leaves the drawer's default handling in place after
                        // starting the activity.
                        return false;
                    }
                }).withSavedInstance(savedInstanceState)
                .build();

        // The badge text here is "0" because mCantidad is not yet set; cargarFarmaciasTurno
        // replaces it after each load.
        menu.addItem(new PrimaryDrawerItem()
                .withName(R.string.menu_listado_farmacias)
                .withIcon(FontAwesome.Icon.faw_clipboard_list)
                .withIdentifier(1)
                .withSelectable(false)
                .withBadge(Integer.toString(mCantidad))
                .withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_green_500)));

        menu.addItem(new DividerDrawerItem());

        menu.addItem(new PrimaryDrawerItem()
                .withName(R.string.menu_acerca_de)
                .withDescription("versión " + App.getVersionName())
                .withIcon(FontAwesome.Icon.faw_info_circle)
                .withIdentifier(2)
                .withSelectable(false)
                .withSetSelected(true)
                .withSelectedColorRes(R.color.md_green_500)
                .withSelectedTextColorRes(R.color.md_white_1000)
                .withSelectedIconColorRes(R.color.md_white_1000));

        // Today's date matches the default mDia of 0, which loads today's pharmacies.
        binding.lblTitulo.setText(String.format("Farmacias de turno %s", traeFechaActual()));

        // Restores adapter state saved by onSaveInstanceState.
        mFastItemAdapter.withSavedInstanceState(savedInstanceState);
    }

    /**
     * Limits the picker to today through the last day of the current month. For example, on the
     * 14th of a 31-day month, minDate is now, and then day 1, plus one month, minus one day, lands
     * on the 31st.
     */
    private void inicializaCalendario() {
        Calendar calendar = Calendar.getInstance();
        int anio = calendar.get(Calendar.YEAR);
        int mes = calendar.get(Calendar.MONTH);
        int dia = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // Only the day is kept; the picker cannot leave the current month, and the query
                // matches on day of month alone.
                mDia = selectedDay;
                cargarFarmaciasTurno(mDia);
                Calendar calendar = Calendar.getInstance();
                calendar.set(selectedYear, selectedMonth, selectedDay);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                binding.lblTitulo.setText(String.format("Farmacias de turno %s",dateFormat.format(calendar.getTime())));
            }

        };

        calendar.set(Calendar.DAY_OF_MONTH, dia);
        // minDate is the current moment, so earlier days of this month cannot be chosen.
        long minDate = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);            //Asi obtengo el utimo dia del mes
        long maxDate = calendar.getTimeInMillis();

        // Opens on today's date with the custom dialog style.
        dpdFecha = new DatePickerDialog(this, R.style.datepicker, datePickerListener, anio, mes, dia);
        dpdFecha.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dpdFecha.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(PrincipalActivity.this, R.color.md_green_500));
                dpdFecha.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(PrincipalActivity.this, R.color.md_green_500));
            }
        });

        dpdFecha.getDatePicker().setMaxDate(maxDate);
        dpdFecha.getDatePicker().setMinDate(minDate);
    }

    /**
     * Removes any earlier listener first, so at most one is live. addValueEventListener fires once
     * with the current data and again on every later change, so the list tracks the database while
     * registered.
     */
    private void cargarFarmaciasTurno(final int pDia) {
        if (mListener != null) {
            this.mDatabase.child("Farmacias").removeEventListener(mListener);
        }
        mListener = this.mDatabase.child("Farmacias").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // When the node is missing, the list and badge keep their previous contents.
                if (dataSnapshot.exists()) {
                    arrFarmacias = new ArrayList<>();
                    Calendar calendar = Calendar.getInstance();
                    // pDia 0 means today; on the 5th, 0 becomes 5, while a picked 12 stays 12.
                    int dia = pDia == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : pDia;
                    mCantidad = 0;
                    for (DataSnapshot snapFarmacia : dataSnapshot.getChildren()) {
                        //Consulto los dias de turno de la farmacia
                        //Si la farmacia tiene turno en ese día, la agrego al adapter para que se muestre en el listado de farmacias de turno
                        if (snapFarmacia.child("dias").getValue().toString().contains("|" + dia + "|")) {
                            FarmaciasItem farmacia = new FarmaciasItem();
                            farmacia.mNombre = snapFarmacia.child("nombre").getValue().toString();
                            farmacia.mDireccion = snapFarmacia.child("direccion").getValue().toString();
                            farmacia.mTelefono = snapFarmacia.child("telefono").getValue().toString();
                            farmacia.mDistancia = "";
                            arrFarmacias.add(farmacia);
                        }
                        // Counted outside the if, so the badge shows the total number of
                        // pharmacies rather than those on duty.
                        mCantidad++;
                    }
                    // Clearing before adding makes each event replace the list rather than append
                    // to it.
                    mFastItemAdapter.clear();
                    mFastItemAdapter.add(arrFarmacias);
                    menu.updateBadge(1, new StringHolder("" + mCantidad));
                }
            }

            // Errors are ignored, so a cancelled read leaves the last shown list in place.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    private static String traeFechaActual() {
        Date fecha = Calendar.getInstance().getTime();
        // Same "dd/MM/yyyy" pattern as the date picker's title update, so both titles look alike.
        SimpleDateFormat sdfFecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        return sdfFecha.format(fecha);
    }

    /**
     * Identifiers match the drawer items built in onCreate; any other value does nothing.
     */
    private void seleccionarOpcionMenu(int pIdOpcion) {
        if (pIdOpcion == 1) {
            startActivity(new Intent(PrincipalActivity.this, FarmaciasActivity.class));
        } else if (pIdOpcion == 2) {
            startActivity(new Intent(PrincipalActivity.this, AcercaDeActivity.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state into outState before the base class saves the bundle.
        super.onSaveInstanceState(mFastItemAdapter.saveInstanceState(outState));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the drawer and double-press logic apply;
        // returning false reports the key as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected checks to open the date picker.
        SubMenu subMenu = menu.addSubMenu(Menu.NONE, 0, Menu.NONE, "Cambiar Fecha");
        subMenu.setIcon(new IconicsDrawable(this, FontAwesome.Icon.faw_calendar_alt1).actionBar().color(Color.WHITE));
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it and does not count toward exiting.
        if (menu != null && menu.isDrawerOpen()) {
            menu.closeDrawer();
        } else {
            if (mSalir) {
                super.onBackPressed();
            } else {
                mSalir = true;
                snackbarOK(PrincipalActivity.this, ResUtil.getInstance().getString(R.string.menu_salir));
                // The Handler is created on the UI thread, so the reset of mSalir runs there after
                // 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSalir = false;
                    }
                }, 2000);
            }
        }
    }


    /**
     * Registered in onResume and unregistered in onPause. CONNECTIVITY_ACTION is a sticky
     * broadcast, so registering delivers the current state at once, which triggers the first load
     * and a reload on every resume. Status values other than 0, 1 and 2 are ignored.
     */
    BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            int status = NetworkUtil.getConnectivityStatus(context);
            switch (status){
                // sin conexión
                case 0:
                    mConectado = false;
                    // The database listener stays registered; only the shown items are removed,
                    // which brings up the no-connection empty view.
                    mFastItemAdapter.clear(); //Vaciar
                    break;

                // wifi o datos móviles
                case 1:
                case 2:
                    // Reloads with mDia so a day picked earlier survives a reconnect.
                    cargarFarmaciasTurno(mDia);
                    if (!mConectado) {
                        mConectado = true;
                        snackbarOK(PrincipalActivity.this, ResUtil.getInstance().getString(R.string.conectado));
                    }
                    break;
            }
        }
    };

    private void snackbarOK(AppCompatActivity activity, String pTexto) {
        // Anchored to the window's content view so it works on any activity passed in.
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), pTexto, Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ResUtil.getInstance().getColor(R.color.md_green_500));
        snackbar.setTextColor(ResUtil.getInstance().getColor(R.color.md_white_1000));
        snackbar.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Dialogo
        switch (item.getItemId()) {
            case 0:
                // Shows the dialog with the bounds computed in onCreate.
                dpdFecha.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Pairs with registerReceiver in onResume; leaving it registered after pause would deliver
        // broadcasts to a paused activity.
        unregisterReceiver(networkChangeReceiver);
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering here and unregistering in onPause limits reloads to when the activity is in
        // the foreground.
        registerReceiver(networkChangeReceiver, filter);
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Removing the listener stops the database from calling into the adapter and drawer of a
        // destroyed activity.
        if (mListener != null) {
            this.mDatabase.child("Farmacias").removeEventListener(mListener);
        }
        super.onDestroy();
    }
}
