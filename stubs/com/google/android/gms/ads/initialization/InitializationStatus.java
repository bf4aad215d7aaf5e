// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the state after initialization.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
