/*
 * Connects Unity to Google Mobile Ads banners and interstitials. Initialize builds, on the UI
 * thread, a banner AdView and a "Close" button inside a LinearLayout added over the activity's
 * content. The layout starts hidden and appears once an ad loads. Initialize also preloads an
 * interstitial. startAdMob and stopAdMob request or stop banner ads and track this in isShowAdMob.
 * Banner events, lifecycle hooks and error reasons go to Unity through UnitySendMessage, addressed
 * to the object named by handlerName, so SetCallbackHandlerName should come before ads load. Most
 * methods post their view work to the UI thread; onResume, onPause and onDestroy run on the
 * caller's thread.
 */
package com.google.ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sdk.unity.R;
import com.unity3d.player.UnityPlayer;

public class AdMob {

    /**
     * Lazily created by instance(); there is no constructor taking an activity, so setActivity is
     * the only way to pin one.
     */
    static AdMob _instance;
    private static String TAG = "admob";
    /**
     * Target GameObject name for every UnitySendMessage call in this class; it is null until
     * SetCallbackHandlerName runs.
     */
    public String handlerName;          
    Handler handler;
    
    /**
     * Admob Variables
     */
    private AdView mAdmobView;
    private InterstitialAd interstitialAdmob = null;
    
    /**
     * True from a startAdMob request until stopAdMob; the close button's delayed re-show checks
     * it, so a stopped banner stays hidden.
     */
    boolean isShowAdMob = false;
    Activity _activity = null;
    /**
     * Keeps the banner listener so that startAdMob can attach it again after stopAdMob has cleared
     * it.
     */
    AdListener listener = null;

    public AdView getAdView()
    {
    	return mAdmobView;
    }
    
    public static AdMob instance() {
        if (_instance == null) {
            _instance = new AdMob();
            Log.i("compliance", "Google Play Services : [ SDK Version 4.5.2 ]");
        }
        return _instance;
    }

    private Activity getActivity() {
        // use the activity set through setActivity(), otherwise
        // fall back to Unity's current activity
        if (_activity != null) {
            return _activity;
        } else {
            return UnityPlayer.currentActivity;
        }
    }

    public void setActivity(Activity act) {
        _activity = act;
    }

    public void SetCallbackHandlerName(String _handler) {
        handlerName = _handler;
    }
    /**
     * Set together with mAdmobView in Initialize, and only when a banner id is given, so methods
     * that check either field do nothing without a banner.
     */
    LinearLayout layout ;
    LinearLayout.LayoutParams params ;
    Button crossButton;
    /**
     * Once a banner exists, the mAdmobView check makes later calls do nothing, including the
     * interstitial setup. With an empty ADMOB_ID no banner is made, so each call builds and loads
     * a new interstitial.
     */
    public void Initialize(final String ADMOB_ID, final String INTERSTITIAL_ID) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	Log.i(TAG, "Initialize Reach ");
            	if(mAdmobView == null ){
            		// A banner id made only of spaces passes this test; the id is trimmed only
            		// when it is set as the unit id.
            		if(!ADMOB_ID.isEmpty()){
            		mAdmobView = new AdView(getActivity());
 
            		mAdmobView.setAdUnitId(ADMOB_ID.trim());
            		mAdmobView.setAdSize(getAdmobOptimalSize());
            		
            		mAdmobView.setVisibility(View.VISIBLE);
            		layout = new LinearLayout(getActivity());
            		// The wrapper fills its parent, so the layout's gravity, changed by
            		// SetLayoutPosition, decides where the banner sits on screen.
            		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            		layout.setGravity(Gravity.LEFT);
            		
            		params.gravity = Gravity.LEFT;
            		layout.addView(mAdmobView);
            		getActivity().addContentView(layout, params);
            		// Hidden until onAdLoaded, so neither an empty banner nor the close button
            		// shows before an ad arrives.
            		layout.setVisibility(View.GONE);
            		
            		mAdmobView.setAdListener(listener = new AdListener() {

                        @Override
                        public void onAdClosed() {
                            Log.d(TAG, "onAdClosed"); // adClosed
                            UnityPlayer.UnitySendMessage(handlerName, "onAdClosedEvent", "");

                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                        	String message = "onAdFailedToLoad: " + getErrorReason(error);                           

                            // Unity gets an empty argument here; getErrorReason, called just
                            // above, has already sent the readable reason as onErrorReasonEvent.
                            UnityPlayer.UnitySendMessage(handlerName, "onAdFailedToLoadEvent", "");
                            Log.d(TAG, message); // adFailed
                        }

                        @Override
                        public void onAdLeftApplication() {
                            Log.d(TAG, "onAdLeftApplication"); // adLeft
                            UnityPlayer.UnitySendMessage(handlerName, "onAdLeftApplicationEvent", "");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.d(TAG, "onAdOpened"); // adOpened
                            UnityPlayer.UnitySendMessage(handlerName, "onAdOpenedEvent", "");
                        }

                        @Override
                        public void onAdLoaded() {
                        	// Each load makes the banner, the close button and the layout visible
                        	// again, which undoes any earlier hide by the close button.
                        	mAdmobView.setVisibility(View.VISIBLE);
                        	crossButton.setVisibility(View.VISIBLE);
                            Log.d(TAG, "onAdLoaded"); // adLoaded
                            layout.setVisibility(View.VISIBLE);
                            UnityPlayer.UnitySendMessage(handlerName, "onAdLoadedEvent", "");
                        }
                    });
            		// -------------------this is start of cross button-------------------------------
            		crossButton = new Button(getActivity());
        			crossButton.setBackgroundResource(R.drawable.adcrossingbtn);
        			crossButton.setText("Close");
        			crossButton.setVisibility(View.VISIBLE);
        			
        			// hides the banner and shows it again after 14 seconds
        			crossButton.setOnClickListener(new View.OnClickListener() {
    					
    					@Override
    					public void onClick(View arg0) {
    						layout.setVisibility(View.GONE);
    						// onClick runs on the UI thread, so this Handler posts back to it;
    						// 14000 ms later the layout returns only if isShowAdMob is still true.
    						Handler call = new Handler();
    						call.postDelayed(new Runnable() {
    							
    							@Override
    							public void run() {
    								if (isShowAdMob) layout.setVisibility(View.VISIBLE);
    							}
    						}, 14000);

    					}
    				});
        				layout.addView(crossButton);
            		}
                      /**
                       *  Pre-loaded Interstitial Admob
                       */
                    	 if (!INTERSTITIAL_ID.trim().isEmpty()) {
                             // This is the only place that creates the interstitial and sends its
                             // first load; showAdmobInterstitial requests again after each show
                             // attempt.
                             interstitialAdmob = new InterstitialAd(getActivity());
                             interstitialAdmob.setAdUnitId(INTERSTITIAL_ID);
                             
                             AdRequest adRequest = new AdRequest.Builder().build();
     

                             // Begin loading your interstitial
                             interstitialAdmob.loadAd(adRequest);

                         }
            		 Log.i(TAG, "**** Banner Ad Initialized with Ids ");
                    }
            	} 
            });
    }

    /**
     * The mAdmobView check runs on the caller's thread, so a call made before Initialize's UI task
     * has run does nothing. Each call attaches the listener again and sends a fresh request; the
     * banner becomes visible only when onAdLoaded fires.
     */
    public void startAdMob() {
        Log.d(TAG, "startAdMob()  Called  " +isShowAdMob+"   "+(this.mAdmobView == null));
        if (mAdmobView != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	mAdmobView.setAdListener(listener);
                	AdRequest adRequest = new AdRequest.Builder().build();
                	mAdmobView.loadAd(adRequest);
                	isShowAdMob = true;
                	Log.d(TAG, "Admob:  startAdMob() Called  Loading Request ");
                }
            });
        }
    }

    /**
     * Removing the listener keeps later load callbacks from showing the layout again until
     * startAdMob restores it.
     */
    public void stopAdMob() {
        if (isShowAdMob && mAdmobView != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	mAdmobView.setAdListener(null);
                	mAdmobView.pause();
                	mAdmobView.setVisibility(View.GONE);
                	layout.setVisibility(View.GONE);
                	isShowAdMob = false;
                    Log.d(TAG, "Admob:  stopAdMob() Called  Loading Request ");
                }
            });
        }
    }

    /**
     * If no ad has loaded yet, nothing is shown, but a new request is still sent.
     */
    public void showAdmobInterstitial() {

        if (interstitialAdmob != null) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (interstitialAdmob.isLoaded()) {
                            interstitialAdmob.show();
                        }
                        // Reload interstitial, so next
                        // one will be pre-loaded
                        try {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAdmob.loadAd(adRequest);
                            Log.d(TAG, "Admob:  showAdmobInterstitial() Called  Loading Request ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * These lifecycle hooks run on the calling thread and notify Unity only when a banner exists.
     */
    public void onResume() {
     
        if (mAdmobView != null) {
            mAdmobView.resume();
            UnityPlayer.UnitySendMessage(handlerName, "onResume", "");
        }
        
       
    }

    public void onPause() {
        Log.i(TAG, "Admob onPause() Called " + (mAdmobView == null) );

        if (mAdmobView != null) {
            mAdmobView.pause();
            UnityPlayer.UnitySendMessage(handlerName, "onPause", "");
        }
       
    }

    public void onDestroy() {

        Log.i(TAG, "Admob onDestroy() Called " + (mAdmobView == null));
        if (mAdmobView != null) {
            mAdmobView.destroy();          
            UnityPlayer.UnitySendMessage(handlerName, "onDestroy", "");
        }
        
    }
    
    /**
     * Takes android.view.Gravity flags. Because the layout fills the screen, Gravity.BOTTOM, for
     * example, moves the banner and button to the bottom edge.
     */
    public void SetLayoutPosition(final int pos) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	if (layout != null) layout.setGravity(pos);
                Log.d(TAG, "Gravity Value " + pos);
            }
        });
    }
    
    public void SetBannerPosition(final int pos) {
        if (mAdmobView != null) {
        	
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	params.gravity = pos;
                    Log.d(TAG, "Gravity Value " + pos);
                }
            });
        }
    }
    
	/*
	 * This function will check the best banner size for device
	 * 
	 * @Return: adSize
	 */

	private AdSize getAdmobOptimalSize() {

		// Chooses the size from the diagonal in inches. Example: density 2.0 gives 320 dpi; a
		// 1080x1920 screen gives 3.375 and 6 inches, a diagonal of about 6.88, so FULL_BANNER.
		// Above 8 inches gives LEADERBOARD, and 6 inches or less gives BANNER.
		AdSize adsize = AdSize.BANNER;
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		double dpi = dm.density * 160f;
		double x = Math.pow(dm.widthPixels / dpi, 2);
		double y = Math.pow(dm.heightPixels / dpi, 2);
		double screenInches = Math.sqrt(x + y);
		if (screenInches > 8.0) {
			adsize = AdSize.LEADERBOARD;
		} else if (screenInches > 6.0) {
			adsize = AdSize.FULL_BANNER;
		} else {
			adsize = AdSize.BANNER;
		}

		return adsize;

	}
	
	  /**
	   * Codes other than the four listed give an empty string, which is still sent to Unity as
	   * onErrorReasonEvent.
	   */
	  private String getErrorReason(int errorCode) {
	        String errorReason = "";
	        switch (errorCode) {
	        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	            errorReason = "Internal error";
	            break;
	        case AdRequest.ERROR_CODE_INVALID_REQUEST:
	            errorReason = "Invalid request";
	            break;
	        case AdRequest.ERROR_CODE_NETWORK_ERROR:
	            errorReason = "Network Error";
	            break;
	        case AdRequest.ERROR_CODE_NO_FILL:
	            errorReason = "No fill";
	            break;
	        }

	        UnityPlayer.UnitySendMessage(handlerName, "onErrorReasonEvent", errorReason);
	        return errorReason;
	    }

}
