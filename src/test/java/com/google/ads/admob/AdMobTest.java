/*
 * Drives the AdMob wrapper on a Robolectric player activity and checks banner visibility, gravity,
 * interstitial reloading, lifecycle forwarding and the handling of a blank banner id. Results are
 * read back from the log: sent() looks for a UnitySendMessage to the handler name, and logged()
 * looks for a message prefix under a tag.
 */
package com.google.ads.admob;

import static com.sdk.unity.Logs.count;
import static com.sdk.unity.Logs.logged;
import static com.sdk.unity.Logs.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.sdk.unity.Unity3dPlayerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMobTest {

    AdMob ad = new AdMob();

    @Before
    public void launch() {
        ad.setActivity(Robolectric.buildActivity(Unity3dPlayerActivity.class).setup().get());
        // "AdHandler" is the game object name that every sent() check below expects.
        ad.SetCallbackHandlerName("AdHandler");
    }

    @Test
    public void bannerShowsOnceLoadedAndStops() {
        ad.Initialize("banner-1", "");
        // Initialize alone keeps the layout hidden; the banner shows only after startAdMob reports
        // a load.
        assertEquals(View.GONE, ad.layout.getVisibility());
        ad.startAdMob();
        assertTrue(sent("AdHandler", "onAdLoadedEvent"));
        assertEquals(View.VISIBLE, ad.layout.getVisibility());
        // Once the banner has loaded, it is placed in the wrapper's own layout.
        assertEquals(ad.layout, ad.getAdView().getParent());
        assertEquals(View.VISIBLE, ad.crossButton.getVisibility());
        ad.stopAdMob();
        assertEquals(View.GONE, ad.getAdView().getVisibility());
        assertEquals(View.GONE, ad.layout.getVisibility());
        // Stopping hides both the banner and its layout and pauses the banner, which is logged
        // with its id.
        assertTrue(logged("AdView", "pause banner-1"));
    }

    @Test
    public void crossButtonHidesTheBannerFor14Seconds() {
        ad.Initialize("banner-1", "");
        ad.startAdMob();
        ad.crossButton.performClick();
        assertEquals(View.GONE, ad.layout.getVisibility());
        // The main looper's clock moves only when it is idled. The layout is still hidden after 13
        // s and shown after 14 s, so the delay is over 13 s and at most 14 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(View.GONE, ad.layout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ad.layout.getVisibility());
        ad.crossButton.performClick();
        // Closes the banner again and stops at once; the pending reappearance must not show the
        // layout after the stop.
        ad.stopAdMob();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(View.GONE, ad.layout.getVisibility());
    }

    @Test
    public void placementSetsTheGravity() {
        // Set before Initialize and then replaced, so only the value set afterwards is asserted.
        ad.SetLayoutPosition(Gravity.BOTTOM);
        ad.Initialize("banner-1", "");
        ad.SetLayoutPosition(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ad.SetBannerPosition(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ad.layout.getGravity());
        // The banner position goes to the banner's layout params, separately from the gravity of
        // the outer layout.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ad.params.gravity);
    }

    @Test
    public void interstitialIsPreloadedShownAndLoadedAgain() {
        ad.Initialize("", "inter-1");
        // Initialize preloads the interstitial as soon as it has an id.
        assertTrue(logged("InterstitialAd", "loadAd inter-1 loaded true"));
        ad.showAdmobInterstitial();
        assertTrue(logged("InterstitialAd", "show inter-1"));
        // Two loads in all: the preload plus the reload after show, since a shown interstitial is
        // used up.
        assertEquals(2, count("InterstitialAd", "loadAd inter-1 loaded true"));
    }

    @Test
    public void lifeCycleReachesTheBannerAndTheHandler() {
        ad.Initialize("banner-1", "");
        ad.onResume();
        ad.onPause();
        ad.onDestroy();
        for (String step : new String[] {"resume", "pause", "destroy"}) {
            assertTrue(step, logged("AdView", step + " banner-1"));
        }
        for (String step : new String[] {"onResume", "onPause", "onDestroy"}) {
            assertTrue(step, sent("AdHandler", step));
        }
    }

    @Test
    public void blankBannerIdIsAnInvalidRequest() {
        // An id of only spaces is expected to fail like an empty one: the handler gets the
        // "Invalid request" reason and onAdFailedToLoadEvent, and the layout stays hidden.
        ad.Initialize("   ", "");
        ad.startAdMob();
        assertTrue(logged("UnitySendMessage", "AdHandler onErrorReasonEvent Invalid request"));
        assertTrue(sent("AdHandler", "onAdFailedToLoadEvent"));
        assertFalse(sent("AdHandler", "onAdLoadedEvent"));
        assertEquals(View.GONE, ad.layout.getVisibility());
    }
}
