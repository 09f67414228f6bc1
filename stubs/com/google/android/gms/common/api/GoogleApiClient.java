// Stand-in for Google Play services' API client: no sign-in service is reached; connect() connects
// and reports it on the main thread, with the extras of the intent that opened the activity as the
// connection hint. Each call is logged.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    private static final String TAG = "GoogleApiClient";
    private final Activity activity;
    private final ConnectionCallbacks callbacks;
    private final List<Api> apis;
    private boolean connecting;
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Activity activity;
        private final ConnectionCallbacks callbacks;
        private final List<Api> apis = new ArrayList<Api>();

        // the service's failures reach the failure listener; none happen without a service
        public Builder(Activity activity, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
            this.activity = activity;
            this.callbacks = callbacks;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(activity, callbacks, apis);
        }
    }

    private GoogleApiClient(Activity activity, ConnectionCallbacks callbacks, List<Api> apis) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.apis = apis;
    }

    public void connect() {
        Log.i(TAG, "connect " + apis);
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return; // disconnected before the connection was made
                }
                connecting = false;
                connected = true;
                // The hint here is always the opening intent's extras. In the library the service
                // supplies it, and it may be null.
                callbacks.onConnected(activity.getIntent().getExtras());
            }
        });
    }

    public void disconnect() {
        Log.i(TAG, "disconnect");
        connecting = false;
        connected = false;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
