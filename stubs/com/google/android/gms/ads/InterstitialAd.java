// Stand-in for Google Mobile Ads' interstitial: no ad service is reached; an ad loads for a
// set ad unit id and is used up once shown. Each call is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here. The library loads in the background.
        loaded = adUnitId != null && !adUnitId.isEmpty();
        Log.i(TAG, "loadAd " + adUnitId + " loaded " + loaded);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(TAG, "show " + adUnitId);
        loaded = false;
    }
}
