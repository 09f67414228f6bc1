/*
 * Wraps a GoogleApiClient for sign-in and reports each outcome to a GameHelperListener. The order
 * of calls matters: the constructor, then setup(), which builds the client with the APIs picked by
 * the client bit flags, then connect() or onStart(). onConnected keeps any invitation id and sets
 * mConnectOnStart, so every later onStart reconnects until signOut. A failure during a
 * user-started sign-in that has a resolution starts that resolution for result under RC_RESOLVE,
 * and onActivityResult then either connects again or records a SignInFailureReason. Without a
 * user-started sign-in or a resolution, the failure is recorded at once.
 */
package com.sdk.unity.google.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.plus.Plus;

public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * Pairs the service error code of the last failed connection with the activity result code of
	 * the resolution, if there was one; NO_ACTIVITY_RESULT_CODE marks a failure that had no
	 * resolution activity.
	 */
	public static class SignInFailureReason {
		public static final int NO_ACTIVITY_RESULT_CODE = -100;
		int mServiceErrorCode;
		int mActivityResultCode;

		SignInFailureReason(int serviceErrorCode, int activityResultCode) {
			mServiceErrorCode = serviceErrorCode;
			mActivityResultCode = activityResultCode;
		}

		@Override
		public String toString() {
			// Leaves out the activity code when there is none, so (4, -100) gives
			// "SignInFailureReason(serviceErrorCode:4)" and (4, 0) gives
			// "SignInFailureReason(serviceErrorCode:4, activityResultCode:0)".
			return "SignInFailureReason(serviceErrorCode:" + mServiceErrorCode
					+ (mActivityResultCode == NO_ACTIVITY_RESULT_CODE ? ")" : ", activityResultCode:" + mActivityResultCode + ")");
		}
	}

	private static final String TAG = "GameHelper";
	/**
	 * Request code under which a resolution is started; onActivityResult ignores results with any
	 * other code.
	 */
	static final int RC_RESOLVE = 9001;

	Activity mActivity;
	int mRequestedClients;
	boolean mDebugLog = false;
	GameHelperListener mListener;
	GoogleApiClient mGoogleApiClient;
	boolean mUserInitiatedSignIn = false;
	/**
	 * Set only by onConnected and cleared only by signOut; while it is set, onStart reconnects
	 * after each onStop.
	 */
	boolean mConnectOnStart = false;
	/**
	 * The last failure; signInFailed reads its error code, so a result that reaches
	 * onActivityResult depends on an earlier onConnectionFailed having set it.
	 */
	ConnectionResult mConnectionResult;
	SignInFailureReason mSignInFailureReason;
	String mInvitationId;

	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
		mRequestedClients = clients;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	void debugLog(String message) {
		if (mDebugLog) Log.d(TAG, message);
	}

	/**
	 * Must run before connect, onStart, onStop or signOut, which all use mGoogleApiClient without
	 * a null check; each flag bit set in mRequestedClients adds its API to the builder.
	 */
	public void setup(GameHelperListener listener) {
		mListener = listener;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
		if ((mRequestedClients & GoogleGameCenter.CLIENT_GAMES) != 0) builder.addApi(Games.API);
		if ((mRequestedClients & GoogleGameCenter.CLIENT_PLUS) != 0) builder.addApi(Plus.API);
		if ((mRequestedClients & GoogleGameCenter.CLIENT_APPSTATE) != 0) builder.addApi(AppStateManager.API);
		mGoogleApiClient = builder.build();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	/**
	 * Only marks the next failure as user-started and clears the previous reason; the caller still
	 * has to call connect().
	 */
	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		mUserInitiatedSignIn = true;
		mSignInFailureReason = null;
	}

	public void connect() {
		// Skips the call while a connection is already made or pending, so the client never starts
		// a second connect.
		if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) return;
		debugLog("connecting the client");
		mGoogleApiClient.connect();
	}

	public void reconnectClient() {
		if (mGoogleApiClient.isConnected()) mGoogleApiClient.reconnect();
	}

	/**
	 * Clearing mConnectOnStart keeps the next onStart from signing straight back in.
	 */
	public void signOut() {
		debugLog("signing out");
		Games.signOut(mGoogleApiClient);
		mConnectOnStart = false;
		mGoogleApiClient.disconnect();
	}

	/**
	 * Takes the current activity so later resolutions start from it; the client keeps the activity
	 * it was built with.
	 */
	public void onStart(Activity activity) {
		mActivity = activity;
		if (mConnectOnStart) connect();
	}

	/**
	 * Leaves mConnectOnStart as it is, so a client that was signed in connects again on the next
	 * onStart.
	 */
	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		debugLog("onConnected");
		// A null hint leaves no invitation.
		mInvitationId = connectionHint == null ? null : connectionHint.getString(Multiplayer.EXTRA_INVITATION);
		mConnectOnStart = true;
		// Clearing the flag means a later failure is reported directly and does not start a
		// resolution on its own.
		mUserInitiatedSignIn = false;
		mListener.onSignInSucceeded();
	}

	/**
	 * Only a user-started sign-in whose result has a resolution opens the resolution activity;
	 * anything else fails at once with NO_ACTIVITY_RESULT_CODE.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		debugLog("onConnectionFailed " + result.getErrorCode());
		mConnectionResult = result;
		if (mUserInitiatedSignIn && result.hasResolution()) {
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			signInFailed(SignInFailureReason.NO_ACTIVITY_RESULT_CODE);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_RESOLVE) return;
		// RESULT_OK tries the connection again; any other code, such as RESULT_CANCELED (0),
		// becomes the failure's activity result code.
		if (resultCode == Activity.RESULT_OK) {
			connect();
		} else {
			signInFailed(resultCode);
		}
	}

	void signInFailed(int activityResultCode) {
		// Clears the flag, so a later failure is not treated as user-started unless
		// beginUserInitiatedSignIn is called again.
		mUserInitiatedSignIn = false;
		mSignInFailureReason = new SignInFailureReason(mConnectionResult.getErrorCode(), activityResultCode);
		Log.w(TAG, "sign-in failed: " + mSignInFailureReason);
		mListener.onSignInFailed();
	}

	public boolean hasSignInError() {
		return mSignInFailureReason != null;
	}

	public SignInFailureReason getSignInError() {
		return mSignInFailureReason;
	}

	public String getInvitationId() {
		return mInvitationId;
	}

	public Dialog makeSimpleDialog(String message) {
		return makeSimpleDialog(null, message);
	}

	/**
	 * A null title gives a dialog without a title; the OK button has no listener, so it only
	 * dismisses the dialog.
	 */
	public Dialog makeSimpleDialog(String title, String message) {
		return new AlertDialog.Builder(mActivity).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, null).create();
	}
}
