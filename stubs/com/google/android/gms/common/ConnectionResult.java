// Stand-in for Google Play services' connection result: the error of a failed connection and,
// where there is one, the resolution to start for result.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {

    private final int errorCode;
    private final Intent resolution;

    public ConnectionResult(int errorCode, Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) {
        // Starts a plain Intent. The library sends a PendingIntent.
        activity.startActivityForResult(resolution, requestCode);
    }
}
