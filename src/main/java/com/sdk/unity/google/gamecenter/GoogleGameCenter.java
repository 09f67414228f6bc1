/*
 * Serves as a single entry point from Unity scripts into Google Play Games for sign-in,
 * achievements and leaderboards. A lazily created GameHelper is built on the first beginSignIn,
 * given a listener that reports sign-in results to the GameObject named by SetCallbackHandlerName,
 * and registered with Unity3dPlayerActivity so that lifecycle and activity-result calls reach it.
 * Achievement and leaderboard calls run only when isSignedIn() is true, which needs a helper and
 * sends a Unity message on each check. Most pass-through methods use mHelper directly and need
 * beginSignIn to have run first.
 */
package com.sdk.unity.google.gamecenter;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.sdk.unity.Unity3dPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class GoogleGameCenter  implements GameHelper.GameHelperListener{
	

	private static final String TAG = "GoogleGameCenter";
	/**
	 * Created on the first instance() call and shared after that; instance() has no
	 * synchronization.
	 */
	private static GoogleGameCenter _instance = null;
	public GameHelper.GameHelperListener gameHelperListener;
	String handlerName ="";
	public Activity _activity;
	public GameHelper mHelper=null;
	/**
	 * Bit mask of the CLIENT_ flags, read only when getGameHelper first builds the helper, so set
	 * it before beginSignIn.
	 */
	public int mRequestedClients=CLIENT_GAMES;
	public boolean mDebugLog=true;

	public final static int CLIENT_GAMES = 0x01;
	public final static int CLIENT_PLUS = 0x02;
	public final static int CLIENT_APPSTATE = 0x04;
	/**
	 * Combines all three flags: 0x01 | 0x02 | 0x04 = 0x07.
	 */
	public final static int CLIENT_ALL = CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE;

	public static GoogleGameCenter instance() {

		if (_instance == null) {
			_instance = new GoogleGameCenter();
			Log.i("google","Instance() Google Service Successfull");
		}
		
		return _instance;
	}
	
	public void setContext(Activity activity){
		_activity = activity;

	}
	public Activity getActivity() {
		// Uses an activity given to setContext if there is one, otherwise Unity's current
		// activity.
		return (_activity != null) ? (_activity) : UnityPlayer.currentActivity;
	}
	public void SetCallbackHandlerName(String name){
		handlerName = name;
	}
	//Get Achievements and Leadboards
	public void UnlockAchievement(String achievement_ID)
	{
		if(isSignedIn())
		{
			Games.Achievements.unlock(getApiClient(), achievement_ID);
		}
	}
	public void ShowAchievements()
	{
		if (isSignedIn()) {
			// Request code 1 comes back through Unity3dPlayerActivity.onActivityResult to the
			// helper.
			getActivity().startActivityForResult( Games.Achievements
					.getAchievementsIntent(getApiClient()), 1);
			  }
	}
	
	public void SubmitScore(String LEADERBOARD_ID,int score)
	{
		if (isSignedIn())
		{
			Games.Leaderboards.submitScore(getApiClient(),
					LEADERBOARD_ID, score);
			
		}
	}
	public void ShowScore(String LEADERBOARD_ID)
	{
		if (isSignedIn())
		{
			getActivity().startActivityForResult( Games.Leaderboards
				    .getLeaderboardIntent( getApiClient(),LEADERBOARD_ID), 1);
		}
	}
	
	//GameHelper Service
	 public GameHelper getGameHelper() {
	        if (mHelper == null) {
	            // Sets up a Looper on the calling thread before the helper is built;
	            // Looper.prepare throws if that thread already has one, and it runs only once
	            // because mHelper is assigned right after.
	            Looper.prepare();
	            mHelper = new GameHelper(getActivity(), mRequestedClients);
	            mHelper.enableDebugLog(mDebugLog);
	        }
	        return mHelper;
	    }

	    public void setRequestedClients(int requestedClients) {
	        mRequestedClients = requestedClients;
	    }

	    public void beginSignIn() {
	    	// On the first call it builds the helper, installs the listener and registers the
	    	// helper with the activity; the cast throws ClassCastException if the activity is not
	    	// a Unity3dPlayerActivity.
	    	if(mHelper==null)
	    	{
	    		  gameHelperListener = new GameHelper.GameHelperListener() {

		  				@Override
		  				public void onSignInSucceeded() {
		  					Log.i("google","Sign In Succeed");
		  					UnityPlayer.UnitySendMessage( handlerName, "onSignInSucceededEventListener", "");
		  				}

		  				@Override
		  				public void onSignInFailed() {
		  					Log.i("google","Sign In Failed");
		  					UnityPlayer.UnitySendMessage( handlerName, "onSignInFailedEventListener", "");

		  				}
		  			};
		  		getGameHelper();
		        mHelper.setup(gameHelperListener);
		        
		        ((Unity3dPlayerActivity) getActivity()).setGameHelper( mHelper );
	    	}
	    	// Runs on every call, so later calls only restart sign-in with the existing helper.
	    	beginUserInitiatedSignIn();
	        Log.i("google","begining Sign In ()");
	        
	    }

	    public void beginUserInitiatedSignIn() {
	        if (mHelper ==null){
	        	Log.i("google","GameHelper is NULL   "); 

	        }
	        mHelper.beginUserInitiatedSignIn();
	        mHelper.connect();
	        Log.i("google","GameHelper beginUserInitiatedSignIn()   ");
	    }

	    public GoogleApiClient getApiClient() {
	        // Needs mHelper; the achievement and leaderboard methods reach this only after
	        // isSignedIn() has returned true.
	        return mHelper.getApiClient();
	    }

	    public boolean isSignedIn() {
	    	  boolean signedIn = false;
	    	  if(mHelper!=null){
	    		  // The message is sent on every check while a helper exists, including the checks
	    		  // made inside the achievement and leaderboard methods.
	    		  UnityPlayer.UnitySendMessage( handlerName, "isSignedInEventListener", "");
	    		  signedIn = mHelper.isSignedIn();
	    	  }

		      return signedIn;
	    }

	    public void signOut() {
	    	Log.i("google","GameHelper signingOut()   ");
	    	mHelper.signOut();
	    }

	    public void showAlert(String message) {
	        mHelper.makeSimpleDialog(message).show();
	    }

	    public void showAlert(String title, String message) {
	        mHelper.makeSimpleDialog(title, message).show();
	    }

	    public void enableDebugLog(boolean enabled) {
	    	mDebugLog=enabled;
	        if (mHelper !=null) {
	            mHelper.enableDebugLog(enabled);
	        }
	    }

	    @Deprecated
	    public void enableDebugLog(boolean enabled, String tag) {
	        enableDebugLog(enabled);
	    }

	    public String getInvitationId() {
	        return mHelper.getInvitationId();
	    }

	    public void reconnectClient() {
	    	Log.i("google","GameHelper reconnectingClient()   ");
	        mHelper.reconnectClient();
	    }

	    public boolean hasSignInError() {
	    	Log.i("google","hasSignInError()   ");
	    	UnityPlayer.UnitySendMessage( handlerName, "hasSignInErrorEventListener", "");
	        return mHelper.hasSignInError();
	    }

	    public GameHelper.SignInFailureReason getSignInError() {
	    	Log.i("google","getSignInErrorWithReason()   "+mHelper.getSignInError());
	        return mHelper.getSignInError();
	    }

		/**
		 * These listener methods send the same messages as the anonymous listener, but beginSignIn
		 * passes that anonymous listener to setup, not this object.
		 */
		@Override
		public void onSignInFailed() {
			Log.i("google","Sign In Failed");
			UnityPlayer.UnitySendMessage( handlerName, "onSignInFailedEventListener", "");
		}

		@Override
		public void onSignInSucceeded() {
			Log.i("google","Sign In Succeed");
			
			UnityPlayer.UnitySendMessage( handlerName, "onSignInSucceededEventListener", "");

			
		}

}
