// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): initialization, which
// here only tells the listener that it is done.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously, unlike the real SDK.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
