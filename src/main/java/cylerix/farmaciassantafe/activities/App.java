/*
 * Application subclass that keeps process-wide statics (base context, app instance, version
 * strings, a dark-theme flag) and offers helpers to post work to the main thread or a background
 * pool. attachBaseContext stores the context before onCreate fills in the rest.
 */
package cylerix.farmaciassantafe.activities;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

import cylerix.farmaciassantafe.BuildConfig;
import cylerix.farmaciassantafe.utils.ResUtil;

public class App extends Application {
  private static Context     context;
  private static App         instance;
  private static String      versionName;
  private static String      versionCode;
  /**
   * Memory only; false until setDarkTheme is called.
   */
  private static boolean     darkTheme;
  private        Handler     mHandler;
  private        Executor    mExecutor;

  @Override
  public void onCreate() {
    super.onCreate();
    try {
      ResUtil.init(getApplicationContext());
      versionName = BuildConfig.VERSION_NAME;
      versionCode = Integer.toString(BuildConfig.VERSION_CODE);
      instance = App.this;
      mHandler = new Handler();
      mExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    }
    catch (Exception ex) {
      // Failures are only logged, so every field assigned after the failing step stays null.
      Log.e("FE", "MyApplication", ex);
    }
  }

  public static String getVersionName() {
    return versionName;
  }
  
  public static String getVersionCode() {
    return versionCode;
  }
  
  public static boolean isDarkTheme() {
    return darkTheme;
  }
  
  public static void setDarkTheme(boolean dark) {
    darkTheme = dark;
  }

  // Handler
  public void runOnUi(Runnable runnable) {
    // Null only if onCreate failed before creating it; the fallback binds explicitly to the main
    // looper.
    if (mHandler != null) {
      mHandler.post(runnable);
    }
    else {
      mHandler = new Handler(Looper.getMainLooper()); /*UI thread*/
      mHandler.post(runnable);
    }
  }
  
  // Thread de fondo
  public void runOnBackground(Runnable runnable) {
    // Null only after a failed onCreate; the same shared pool is then assigned lazily.
    if (mExecutor != null) {
      mExecutor.execute(runnable);
    }
    else {
      mExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
      mExecutor.execute(runnable);
    }
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs before onCreate, so getContext works even if onCreate throws.
    context = base;
  }

  public static Context getContext() {
    return context;
  }
  
  public static App getApplication(){
    return instance;
  }
}
