/*
 * Lets Unity scripts drive LeadBolt ads through a lazily created shared instance. init builds
 * AdControllers for alert, interstitial and app-wall slots on the UI thread and caches an ad in
 * each; the show methods then load the cached ad for a slot that init created. The alert and
 * interstitial listeners cache a new ad after each close. A separate adController field holds
 * whichever audio, re-engagement or start ad was loaded last, and destroyAd acts on that
 * controller alone.
 */
package com.zenbevio.leadboltwrapper;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.mrsdtovgkhbarris.AdController;
import com.mrsdtovgkhbarris.AdListener;
import com.unity3d.player.UnityPlayer;

public class LeadBoltUnity  {

	private static String TAG="LeadBoltUnity";
	private static LeadBoltUnity _instance;
	
	private Activity act;

    Activity _activity;
    private AdController leadbolt_Alert;
	private AdController leadbolt_Interstitial;
	private AdController leadbolt_Appwall;
	public boolean isDebug=false;
	/**
	 * Static, so it covers every instance; it becomes true only when the posted runnable finishes,
	 * not when init is called.
	 */
	public static boolean isInitializedAds=false;
	
	public void setDebug(boolean v)
	{
		isDebug = v;
	}
	public LeadBoltUnity() {
		
	}

	public LeadBoltUnity(Activity activity) {
		this._activity = activity;
	}

	public static LeadBoltUnity instance() {
		if (_instance == null) {
			_instance = new LeadBoltUnity();
			Log.i(TAG, " ************* LeadboltUnityWrapper: instance()");

		}
		return _instance;
	}
    private Activity getActivity() {
		// Prefers the activity given to the constructor, otherwise Unity's current activity; the
		// no-argument constructor used by instance() leaves it null.
		return (_activity != null) ? (_activity) : UnityPlayer.currentActivity;
	}
	public static final int ADS_DISPLAY = 0;
    public static final int ADS_AUDIO = 1;

	public void init(final String mlbAlert, final String mlbInterstitial,
			final String mlbAppwall) {
		if (!isInitializedAds) {
			// AdController objects are created and cached on the UI thread; init itself returns
			// before that work is done.
			getActivity().runOnUiThread(new Runnable() {

				public void run() {

					// An empty id skips that slot and leaves its controller null; a null id
					// throws, because isEmpty is called on it.
					if (!mlbAlert.isEmpty()) {
						leadbolt_Alert = new AdController(getActivity(),
								mlbAlert, new LeadboltAlertListener());
						leadbolt_Alert.loadAdToCache();
					}
					
					if (!mlbInterstitial.isEmpty()) {
						leadbolt_Interstitial = new AdController(getActivity(),
								mlbInterstitial,
								new LeadboltInterstitialListener());
						leadbolt_Interstitial.loadAdToCache();
						Log.i(TAG, " ************* LeadBolt Interstitial loadAdToCache() Called");

					}
					// No listener is attached here, so the app wall is not cached again after it
					// closes.
					if (!mlbAppwall.isEmpty()) {
						leadbolt_Appwall = new AdController(getActivity(),
								mlbAppwall);
						leadbolt_Appwall.loadAdToCache();
					}
					if(isDebug)
					 Toast.makeText(getActivity(), "InitializeBannerAds", Toast.LENGTH_SHORT).show();

					isInitializedAds=true;
					Log.i(TAG, " ************* LeadBolt Unity Initialized ");

				}
			});
		}
	}
	public void showLeadBoltAlert() {
		// Does nothing unless init ran with a non-empty alert id and its runnable has finished.
		if(leadbolt_Alert!=null)
		{
			getActivity().runOnUiThread(new Runnable(){
				public void run(){
					
					try {
						
						// Exceptions from the ad library are printed and swallowed, so the Unity
						// caller gets no error.
						leadbolt_Alert.loadAd();
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(isDebug)
					 Toast.makeText(getActivity(), "showLeadBoltAlert", Toast.LENGTH_SHORT).show();
					
				}
			});
		}

	}
	
	public void showLeadBoltInterstitial() {
		
		if(leadbolt_Interstitial!=null)
		{
			getActivity().runOnUiThread(new Runnable(){
				public void run(){
					
					try {
						
						leadbolt_Interstitial.loadAd();
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(isDebug)
					 Toast.makeText(getActivity(), "showLeadBoltInterstitial", Toast.LENGTH_SHORT).show();
					
				}
			});
		}

	}
	public void showLeadBoltAppWall() {

		
		if(leadbolt_Appwall!=null)
		{
			getActivity().runOnUiThread(new Runnable(){
				public void run(){
					
					try {
						
						leadbolt_Appwall.loadAd();
					
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(isDebug)
					 Toast.makeText(getActivity(), "showLeadBoltAppWall", Toast.LENGTH_SHORT).show();
					
				}
			});
		}

	}
	
	
	/**
	 * Each load method below replaces this controller, so destroyAd reaches only the one created
	 * most recently.
	 */
	private AdController adController;
		//////////Listeners///////////////
		public class LeadboltAlertListener implements AdListener {

			public void onAdClicked() {
			}

			/**
			 * Caching a new ad right after a close means the next showLeadBoltAlert call has an ad
			 * ready.
			 */
			public void onAdClosed() {
				try {
					leadbolt_Alert.loadAdToCache();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onAdCached() {
			}

			public void onAdFailed() {
			}

			public void onAdLoaded() {
			}

		}

		public class LeadboltInterstitialListener implements AdListener {

			public void onAdClicked() {
			}

			public void onAdClosed() {
				try {
					// Does the same for the interstitial slot, so every close is followed by a new
					// cache request.
					leadbolt_Interstitial.loadAdToCache();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onAdCached() {
			}

			public void onAdFailed() {
			}

			public void onAdLoaded() {
			}

		}


		public void destroyAd()
		{
			if (this.adController != null) {
				// Checked on the calling thread but used on the UI thread, where a load posted
				// earlier may already have swapped in a new controller.
				getActivity().runOnUiThread(new Runnable()
				{
					public void run()
					{
						LeadBoltUnity.this.adController.destroyAd();
					}
				});
			}
		}
		
		public void loadAudioAd(final String sectionId)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Each call builds a new controller for the given section before it loads,
					// dropping the earlier reference.
					LeadBoltUnity.this.adController = new AdController(getActivity(), sectionId);
					LeadBoltUnity.this.adController.loadAudioAd();
				}
			});
		}
		
		public void loadAudioTrack(final String sectionId, final long paramLong)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					LeadBoltUnity.this.adController = new AdController(getActivity(), sectionId);
					// paramLong is passed unchanged to loadAudioTrack.
					LeadBoltUnity.this.adController.loadAudioTrack(paramLong);
				}
			});
		}

		public void loadReEngagement(final String sectionId)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					LeadBoltUnity.this.adController = new AdController(getActivity(), sectionId);
					LeadBoltUnity.this.adController.loadReEngagement();
				}
			});
		}
		
		public void loadStartAd(final String sectionId, final String paramString2, final String paramString3)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Both strings are passed unchanged to loadStartAd; sectionId only picks the
					// controller.
					LeadBoltUnity.this.adController = new AdController(getActivity(), sectionId);
					LeadBoltUnity.this.adController.loadStartAd(paramString2, paramString3);
				}
			});
		}
		
		

}
