/*
 * Bridges calls from Unity to the AppTracker session and analytics API. Each public method posts
 * its work to the activity's UI thread with runOnUiThread, so it returns before the tracker is
 * reached. The activity comes from the constructor or, for the object from instance(), from
 * Unity's current activity. startSession registers the module listener; when the tracker reports a
 * failed module, the listener loads a fallback interstitial from AdController using the id given
 * to startSession. Most logging runs only while isDebug is true.
 */
package com.alrano.unity;

import android.app.Activity;
import android.util.Log;

import com.alrano.android.listener.AppModuleListener;
import com.alrano.android.track.AppTracker;
import com.tkowxzlgdpua.AdController;
import com.unity3d.player.UnityPlayer;

public class AlraNoUnity {

    private static String TAG = "AlraNoUnity";
    /**
     * Built by instance() with the no-argument constructor, so its _activity stays null and every
     * call resolves to UnityPlayer.currentActivity.
     */
    private static AlraNoUnity _instance;
    private Activity _activity;
    public static boolean isInitializedAds = false;
    public boolean isDebug = false;

    /**
     * Stays null until onModuleFailed fires, and a new controller replaces it on each later
     * failure.
     */
    private AdController interstitial;

    public AlraNoUnity() {

    }

    /**
     * Pins every call to the given activity rather than Unity's current one; instance() never uses
     * this constructor.
     */
    public AlraNoUnity(Activity act) {
        _activity = act;
    }

    /**
     * The first call creates the object and every later call returns that same object.
     */
    public static AlraNoUnity instance() {
        if (_instance == null) {
            Log.i(TAG, " ************* AlraNoUnityWrapper : instance()");
            _instance = new AlraNoUnity();
        }
        return _instance;
    }

    public void setDebug(boolean v) {
        isDebug = v;
    }

    private Activity getActivity() {
        // use the activity given to the constructor, otherwise
        // fall back to Unity's current activity
        if (_activity != null) {
            return _activity;
        } else {
            return UnityPlayer.currentActivity;
        }
    }

    /**
     * Only this method registers the module listener, so the fallback interstitial can exist only
     * after a session has been started here.
     */
    public void startSession(final String apikey, final String LB_INTERSTITIAL_ID) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppTracker.startSession(getActivity(), apikey, new AppModuleListener() {

                    @Override
                    public void onModuleLoaded() {
                        if (isDebug)
                            Log.i(TAG,
                                    " ************* AlraNoUnityWrapper : onModuleLoaded() Called");
                    }

                    @Override
                    public void onModuleFailed() {
                        if (isDebug)
                            Log.i(TAG,
                                    " ************* AlraNoUnityWrapper : onModuleFailed() Called");
                        // The fallback uses the interstitial id captured when startSession was
                        // called; this class only loads the ad and has no method that shows it.
                        interstitial = new AdController(getActivity(), LB_INTERSTITIAL_ID);
                        interstitial.loadAd();
                    }

                    @Override
                    public void onModuleClosed() {
                        if (isDebug)
                            Log.i(TAG,
                                    " ************* AlraNoUnityWrapper : onModuleClosed() Called");
                    }

                });

                // Logged whatever isDebug is set to, unlike the listener callbacks above.
                Log.i(TAG,
                        " ************* AlraNoUnityWrapper : Start Session() Called");
            }
        });
    }

    public void closeSession(final boolean sync) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG,
                        " ************* AlraNoUnityWrapper : Close Session() Called");
                // The tracker gets the application context here rather than the activity, and sync
                // is passed through unchanged.
                AppTracker.closeSession(getActivity().getApplicationContext(), sync);
            }
        });
    }

    public void pause() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug)
                    Log.i(TAG,
                            " ************* AlraNoUnityWrapper : pause() Called");
                AppTracker.pause(getActivity());
            }
        });
    }

    public void resume() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug)
                    Log.i(TAG,
                            " ************* AlraNoUnityWrapper : resume() Called");
                AppTracker.resume(getActivity());
            }
        });
    }

    public void event(final String name) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug)
                    Log.i(TAG,
                            " ************* AlraNoUnityWrapper : event() " + name
                                    + " Called");
                AppTracker.event(getActivity(), name);
            }
        });
    }

    /**
     * Differs from the single-argument overload only in passing value on with the name.
     */
    public void event(final String name, final float value) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug)
                    Log.i(TAG, " ************* AlraNoUnityWrapper : event()" + name
                            + "   " + value + " Called");
                AppTracker.event(getActivity(), name, value);
            }
        });
    }

    public void transaction(final String name, final float value, final String currency) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Transactions are never logged, even when isDebug is true.
                AppTracker.transaction(getActivity(), name, value, currency);
            }
        });
    }

    public void loadModule(final String locationcode) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDebug)
                    Log.i(TAG,
                            " ************* AlraNoUnityWrapper : loadModule() Called");
                AppTracker.loadModule(getActivity(), locationcode);
            }
        });
    }
}
