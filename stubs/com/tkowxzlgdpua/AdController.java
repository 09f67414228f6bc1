// Stand-in for the ad controller that AlraNo falls back on: no ad service is reached; loads are logged.
package com.tkowxzlgdpua;

import android.app.Activity;
import android.util.Log;

public class AdController {

    private final String sectionId;

    public AdController(Activity activity, String sectionId) {
        this.sectionId = sectionId;
    }

    public void loadAd() {
        Log.i("AdController", "loadAd " + sectionId);
    }
}
