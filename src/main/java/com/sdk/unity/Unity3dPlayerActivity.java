/*
 * Extends Unity's player activity so that lifecycle events reach Unity scripts and the Google
 * sign-in helper. onCreate, onStart, onStop, onDestroy, onResume and onPause each send a
 * UnitySendMessage to the GameObject named "Unity". Once setGameHelper has stored a GameHelper,
 * onStart, onStop and onActivityResult also forward to it; until then those calls are skipped.
 */
package com.sdk.unity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sdk.unity.google.gamecenter.GameHelper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Unity3dPlayerActivity extends UnityPlayerActivity {
	

    /**
     * Null until setGameHelper runs; every use checks for null, so the activity works without any
     * sign-in setup.
     */
    GameHelper mHelper;
	boolean mDebugLog=true;
	

	
    @Override public void onCreate(Bundle b) {
        super.onCreate(b);
		
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onCreate() ");
		UnityPlayer.UnitySendMessage( "Unity", "UnityCallbackHandler", "Unity3dPlayerActivity  Bundle onCreate");

    }

    @Override public void onStart() {
        super.onStart();
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onStart() ");
		// Forwarded after super.onStart(), while onStop forwards before super.onStop(), so the
		// helper's calls fall inside the activity's started period.
		if(mHelper!=null) mHelper.onStart(UnityPlayer.currentActivity);
		
		UnityPlayer.UnitySendMessage( "Unity", "onStart", "Unity3dPlayerNativeActivity   onStart()");

    }

	
	@Override public void onStop() {
		UnityPlayer.UnitySendMessage( "Unity", "onStop", "Unity3dPlayerNativeActivity   onStop()");
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onStop() ");
		if(mHelper!=null) mHelper.onStop();
		super.onStop();
		
	}
	
	@Override public void onDestroy() {
		UnityPlayer.UnitySendMessage( "Unity", "onDestroy", "Unity3dPlayerNativeActivity   onDestroy()");
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onDestroy() ");

		super.onDestroy();
	}
	
  @Override
  protected void onResume(){
	  UnityPlayer.UnitySendMessage( "Unity", "onResume", "Unity3dPlayerNativeActivity   onDestroy()");
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onResume() ");
      super.onResume();
      
    }
	
  @Override
  protected void onPause(){
	  UnityPlayer.UnitySendMessage( "Unity", "onPause", "Unity3dPlayerNativeActivity   onDestroy()");
		if(mDebugLog)	Log.i("UnityAndroid","Unity3dPlayerActivity onPause() ");
      super.onPause();

    }
	
    public void setGameHelper( GameHelper helper_ ) {
    	UnityPlayer.UnitySendMessage( "Unity", "UnityCallbackHandler", "Game Helper");
		Log.d("Unity", "Setting Game Helper");

    	// GoogleGameCenter.beginSignIn calls this when it first builds its helper; later start,
    	// stop and result callbacks go to that helper.
    	mHelper=helper_;
    }
	
	@Override
    protected void onActivityResult(int request, int response, Intent data) {
		Log.i("Unity","GameHelper   onActivity Result Called "+request+"  "+response);
		
		// Screens opened by GoogleGameCenter with request code 1 report back here, and the helper
		// sees the result before the base class does.
		if(mHelper !=null)
            mHelper.onActivityResult(request,response,data);
        super.onActivityResult(request,response,data);
    }
	
}
