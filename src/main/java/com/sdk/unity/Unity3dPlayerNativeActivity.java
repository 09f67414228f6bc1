/*
 * Extends Unity's native player activity so that the create, start, stop and destroy lifecycle
 * events reach a Unity GameObject named "Unity" through UnitySendMessage, with optional logging.
 */
package com.sdk.unity;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

public class Unity3dPlayerNativeActivity extends UnityPlayerNativeActivity {
	/**
	 * Only gates the log lines; the Unity messages are sent whatever its value.
	 */
	boolean isDebug=false;

    @Override public void onCreate(Bundle b) {
        super.onCreate(b);
		
		if(isDebug)	
		 Log.i("UnityAndroid","Unity3dPlayerNativeActivity onCreate() ");
		 // Sent after super.onCreate so the Unity player exists before the message goes out.
		 UnityPlayer.UnitySendMessage( "Unity", "onCreate", "Unity3dPlayerNativeActivity   onCreate()");

    }

    @Override public void onStart() {
        super.onStart();
		UnityPlayer.UnitySendMessage( "Unity", "onStart", "Unity3dPlayerNativeActivity   onStart()");
		if(isDebug)	
		 Log.i("UnityAndroid","Unity3dPlayerNativeActivity onStart() ");


    }
	
	@Override public void onStop() {
		UnityPlayer.UnitySendMessage( "Unity", "onStop", "Unity3dPlayerNativeActivity   onStop()");
		if(isDebug)	
		 Log.i("UnityAndroid","Unity3dPlayerNativeActivity onStop() ");
		super.onStop();
		
	}
	
	@Override public void onDestroy() {
		UnityPlayer.UnitySendMessage( "Unity", "onDestroy", "Unity3dPlayerNativeActivity   onDestroy()");
		if(isDebug)	
		Log.i("UnityAndroid","Unity3dPlayerNativeActivity onDestroy() ");

		super.onDestroy();
	}
	
	
}
