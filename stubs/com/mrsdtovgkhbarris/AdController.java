// Stand-in for LeadBolt's ad controller: no ad service is reached; each call is logged with its
// section id, and a cached or loaded ad is reported to the listener.
package com.mrsdtovgkhbarris;

import android.app.Activity;
import android.util.Log;

public class AdController {

    private static final String TAG = "LeadBolt";
    private final String sectionId;
    private final AdListener listener;

    public AdController(Activity activity, String sectionId, AdListener listener) {
        this.sectionId = sectionId;
        this.listener = listener;
    }

    public AdController(Activity activity, String sectionId) {
        this(activity, sectionId, null);
    }

    public void loadAdToCache() {
        Log.i(TAG, "loadAdToCache " + sectionId);
        // Calls back at once and never reports onAdFailed, unlike a real network load.
        if (listener != null) {
            listener.onAdCached();
        }
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + sectionId);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroyAd() {
        Log.i(TAG, "destroyAd " + sectionId);
    }

    public void loadAudioAd() {
        Log.i(TAG, "loadAudioAd " + sectionId);
    }

    public void loadAudioTrack(long length) {
        Log.i(TAG, "loadAudioTrack " + sectionId + " " + length);
    }

    public void loadReEngagement() {
        Log.i(TAG, "loadReEngagement " + sectionId);
    }

    public void loadStartAd(String audioSectionId, String reEngagementSectionId) {
        Log.i(TAG, "loadStartAd " + sectionId + " " + audioSectionId + " " + reEngagementSectionId);
    }
}
