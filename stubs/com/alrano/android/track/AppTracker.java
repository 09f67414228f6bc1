// Stand-in for AlraNo's AppTracker: no tracking service is reached; each call is logged with its
// values, and a module, having no ad to show here, fails to the open session's listener.
package com.alrano.android.track;

import android.content.Context;
import android.util.Log;

import com.alrano.android.listener.AppModuleListener;

public class AppTracker {

    private static final String TAG = "AppTracker";
    private static AppModuleListener sessionListener;

    public static void startSession(Context context, String apiKey, AppModuleListener listener) {
        Log.i(TAG, "startSession " + apiKey);
        sessionListener = listener;
    }

    public static void closeSession(Context context, boolean sync) {
        Log.i(TAG, "closeSession " + sync);
        sessionListener = null;
    }

    public static void pause(Context context) {
        Log.i(TAG, "pause");
    }

    public static void resume(Context context) {
        Log.i(TAG, "resume");
    }

    public static void event(Context context, String name) {
        Log.i(TAG, "event " + name);
    }

    public static void event(Context context, String name, float value) {
        Log.i(TAG, "event " + name + " " + value);
    }

    public static void transaction(Context context, String name, float value, String currency) {
        Log.i(TAG, "transaction " + name + " " + value + " " + currency);
    }

    public static void loadModule(Context context, String location) {
        Log.i(TAG, "loadModule " + location);
        if (sessionListener != null) {
            sessionListener.onModuleFailed();
        }
    }
}
