/*
 * Shows a list of pharmacies read from the "Farmacias" node of a Firebase Realtime Database, with
 * a text box that filters it and a banner ad. A connectivity broadcast receiver, registered in
 * onResume and unregistered in onPause, drives loading: a connected status (re)attaches the
 * database listener, and a disconnected status empties the list. Each time the list or filter
 * changes, actualizaRegistros updates the count label. Tapping a row offers the pharmacy's phone
 * numbers and opens the dialer with the chosen one. The adapter's state is saved and restored
 * through the instance-state bundle.
 */
package cylerix.farmaciassantafe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ItemFilterListener;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cylerix.farmaciassantafe.R;
import cylerix.farmaciassantafe.adapters.FarmaciasItem;
import cylerix.farmaciassantafe.databinding.ActivityFarmaciasBinding;
import cylerix.farmaciassantafe.utils.NetworkUtil;
import cylerix.farmaciassantafe.utils.ResUtil;

/**
 * Implements ItemFilterListener so that filter results and resets, as well as loads, refresh the
 * count label.
 */
public class FarmaciasActivity extends AppCompatActivity implements ItemFilterListener<FarmaciasItem> {

  private ActivityFarmaciasBinding binding;
  private AdView                   adView;
  private DatabaseReference        mDatabase;
  private ArrayList<FarmaciasItem> arrFarmacias;
  private FastItemAdapter<FarmaciasItem> mFastItemAdapter;
  /**
   * Starts true in onCreate, so the first connected broadcast shows no snackbar; only a
   * reconnection after a status-0 broadcast does.
   */
  private boolean mConectado;
  /**
   * Kept so a reload or onDestroy can detach the listener registered on the "Farmacias" node.
   */
  private ValueEventListener mListener;
  
  BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      // Status 0 empties the list and hides the count; statuses 1 and 2 both reload from the
      // database. Any other value does nothing.
      switch (NetworkUtil.getConnectivityStatus(context)) {
        case 0:
          mConectado = false;
          mFastItemAdapter.clear();
          actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
        break;
        case 1:
        case 2:
          // This receiver is the only caller of cargarFarmacias in this class, so data loads only
          // after a connectivity broadcast arrives.
          cargarFarmacias();
          if (!mConectado) {
            snackbarOK(FarmaciasActivity.this, ResUtil.getInstance().getString(R.string.conectado));
            mConectado = true;
          }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFarmaciasBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    mConectado = true;

    // Configura barra de estado y controles de sistema
    if (!App.isDarkTheme()) {
      // Sets a white status bar only when the dark theme is off, then asks for dark status-bar
      // icons so they stay visible on white.
      setSystemBarColor(FarmaciasActivity.this, ResUtil.getInstance().getColor(R.color.md_white_1000));
      setSystemBarLight(FarmaciasActivity.this);
    }

    // Inicializo ads
    MobileAds.initialize(FarmaciasActivity.this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    adView = binding.adView;
    AdRequest adRequest = new AdRequest.Builder().build();
    binding.adView.loadAd(adRequest);
    binding.adView.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        super.onAdClosed();
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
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

    // Fire Base
    mDatabase = FirebaseDatabase.getInstance().getReference();

    // FastAdapter
    mFastItemAdapter = new FastItemAdapter<>();
    // A row passes the filter when its name or its address contains the typed text, ignoring case;
    // for example "san" matches "Farmacia Santa Rosa".
    mFastItemAdapter.getItemFilter().withFilterPredicate(new IItemAdapter.Predicate<FarmaciasItem>() {
      @Override
      public boolean filter(FarmaciasItem item, CharSequence charSequence) {
        return item.mNombre.toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                item.mDireccion.toLowerCase().contains(charSequence.toString().toLowerCase());
      }
    });
    // Registers this activity to be told when filtering finishes, so the count label follows the
    // filtered item count.
    mFastItemAdapter.getItemFilter().withItemFilterListener(this);
    binding.rvFarmacias.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    binding.rvFarmacias.setDescripcion(getString(R.string.sin_farmacias));
    binding.rvFarmacias.setIcono(new IconicsDrawable(this, FontAwesome.Icon.faw_hospital).colorRes(R.color.md_grey_500).sizeDp(64));
    binding.rvFarmacias.setEmptyView(binding.empty.rvEmpty);
    // Item animations are turned off, so the clear-then-add in cargarFarmacias does not animate
    // every item.
    binding.rvFarmacias.setItemAnimator(null);
    binding.rvFarmacias.setAdapter(mFastItemAdapter);

    // Eventos en farmacias
    mFastItemAdapter.withOnPreClickListener(new OnClickListener<FarmaciasItem>() {
      @Override
      public boolean onClick(View view, IAdapter<FarmaciasItem> iAdapter, FarmaciasItem farmaciasItem, int i) {
        // The phone field may hold several numbers separated by '|'; for example "4561234|4569876"
        // yields two entries in the picker.
        final ArrayList<String> arrTelefonos = new ArrayList<>(Arrays.asList(farmaciasItem.mTelefono.split("\\|")));
        final CharSequence[] sequences = new CharSequence[arrTelefonos.size()];
        for (int x = 0; x < arrTelefonos.size(); x ++) {
          sequences[x] = arrTelefonos.get(x);
        }
        // Selector de opciones...
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(FarmaciasActivity.this, R.style.MaterialAlertDialog_Rounded);
        // The chosen entry's index maps back into arrTelefonos, and its number is handed to the
        // dialer as a tel: URI without placing the call.
        alert.setTitle("Seleccionar telefono...").setItems(sequences, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + arrTelefonos.get(which)));
            startActivity(intent);
          }
        }).show();
        // Returning true consumes the click, so the adapter's normal click handling does not run.
        return true;
      }
    });

    // Configuro el search view...
    configuraSearchView();

    // Restores the adapter's saved state only after the adapter and its listeners are set up.
    mFastItemAdapter.withSavedInstanceState(savedInstanceState);
  }

  /**
   * Shows the label with the count when there is at least one item and hides it at zero. For
   * example, 1 gives "1 FARMACIA" and 3 gives "3 FARMACIAS".
   */
  private void actualizaRegistros(int pCant) {
    if (pCant > 0) {
      binding.lblInformacion.setVisibility(View.VISIBLE);
      binding.lblInformacion.setText(pCant + singularPlural(pCant, "FARMACIA", "FARMACIAS"));
    }
    else
      binding.lblInformacion.setVisibility(View.GONE);
  }

  /**
   * Puts a leading space before the upper-cased word, so the caller can append it straight after
   * the number.
   */
  public static String singularPlural(int pNumero, String pSingular, String pPlural) {
    return ((pNumero == 1) ? " " + pSingular.toUpperCase() : " " + pPlural.toUpperCase());
  }

  private void cargarFarmacias() {
    // Leemos la estructura de la tabla .../Farmacias/
    Query query = mDatabase.child("Farmacias");
    // Every connected broadcast calls this method again, so the previous listener is removed
    // first. Without this, listeners would pile up and each change would rebuild the list once per
    // listener.
    if (mListener != null)
      query.removeEventListener(mListener);
    mListener = query.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // If the node is absent, the current list and label are left as they are.
        if (dataSnapshot.exists()) {
          arrFarmacias = new ArrayList<>();
          for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
            final FarmaciasItem itemFarmacia = new FarmaciasItem();
            // Expects each child to carry nombre, direccion and telefono values; distance is left
            // empty.
            itemFarmacia.mNombre = itemSnapshot.child("nombre").getValue().toString();
            itemFarmacia.mDireccion = itemSnapshot.child("direccion").getValue().toString();
            itemFarmacia.mTelefono = itemSnapshot.child("telefono").getValue().toString();
            itemFarmacia.mDistancia = "";
            arrFarmacias.add(itemFarmacia);
          }
          // Replaces the whole list instead of merging, so items deleted from the database
          // disappear.
          mFastItemAdapter.clear();
          mFastItemAdapter.add(arrFarmacias);
          actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
        }
      }

      @Override
      public void onCancelled(@NonNull DatabaseError databaseError) {

      }
    });
    // Runs right away, before the asynchronous data arrives, so it reflects whatever the adapter
    // already holds.
    actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
  }

  private void configuraSearchView() {
    binding.txtBusqueda.setInputType(InputType.TYPE_CLASS_TEXT);
    binding.txtBusqueda.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
          // Mostramos el teclado para que el usuario ingrese el texto.
          InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
          }
        }
      }
    });
    binding.txtBusqueda.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        // Filters on each edit. The count is refreshed here and again through itemsFiltered when
        // the filter reports back.
        if (!isEmpty(s.toString()))  {
          mFastItemAdapter.filter(s.toString());
        }
        else  {
          mFastItemAdapter.filter( " ");
        }
        actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
      }
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      public void onTextChanged(CharSequence s, int start, int before, int count) { }
    });
  }
  private static boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    //add the values which need to be saved from the adapter to the bundle
    outState = mFastItemAdapter.saveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void itemsFiltered(CharSequence constraint, List<FarmaciasItem> results) {
    actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
  }

  @Override
  public void onReset() {
    actualizaRegistros(mFastItemAdapter.getAdapterItemCount());
  }

  @Override
  public boolean onKeyDown(int code, KeyEvent event) {
    // The back key is handed to onBackPressed, and false is returned instead of calling the
    // superclass.
    if (code == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
      return false;
    }
    return super.onKeyDown(code, event);
  }

  /**
   * Only on Lollipop and later: drawing system-bar backgrounds and clearing translucent status are
   * needed for setStatusBarColor to take effect.
   */
  public static void setSystemBarColor(AppCompatActivity pActivity, @ColorInt int pColor) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = pActivity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(pColor);
    }
  }

  public static void setSystemBarLight(AppCompatActivity pActivity) {
    // Only on Marshmallow and later: adds the light-status-bar flag to the existing flags of the
    // content view, which darkens the status-bar icons.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decor = pActivity.findViewById(android.R.id.content);
      decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }

  private void snackbarOK(final AppCompatActivity activity, final String pTexto) {
    // Snackbar OK
    View contextView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // A long-duration green snackbar with white text, anchored to the window's content view.
    final Snackbar snackbarOK = Snackbar.make(contextView, pTexto, Snackbar.LENGTH_LONG);
    snackbarOK.setBackgroundTint(ResUtil.getInstance().getColor(R.color.md_green_500));
    snackbarOK.setTextColor(ResUtil.getInstance().getColor(R.color.md_white_1000));
    snackbarOK.show();
  }

  @Override
  public void onPause() {
    // Unregistering here pairs with the registration in onResume, so broadcasts are not received
    // while the activity is paused.
    unregisterReceiver(networkChangeReceiver);
    if (adView != null)
      adView.pause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registers for connectivity changes on every resume; this is what leads to cargarFarmacias
    // being called.
    registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    if (adView != null)
      adView.resume();
  }

  @Override
  public void onDestroy() {
    if (adView != null)
      adView.destroy();
    // Detaches the database listener from the same "Farmacias" path it was added to, so no updates
    // reach a destroyed activity.
    if (mListener != null)
      mDatabase.child("Farmacias").removeEventListener(mListener);
    super.onDestroy();
  }

}
