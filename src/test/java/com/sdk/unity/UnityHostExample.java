/*
 * Walks through a whole game session in one run, as a host script would: AdMob banner and
 * interstitial, LeadBolt sections, an AlraNo session with an event and a module, then Google game
 * sign-in with a score and an achievement. It asserts nothing; the value of the run is the printed
 * log of each call.
 */
package com.sdk.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;

import com.alrano.unity.AlraNoUnity;
import com.google.ads.admob.AdMob;
import com.sdk.unity.google.gamecenter.GoogleGameCenter;
import com.zenbevio.leadboltwrapper.LeadBoltUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Unity's part: Android starts the player activity, then the game's scripts call the wrappers
// as AndroidJavaClass would. Run: mvn -B test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws InterruptedException {
        // Printing every log line to standard output makes each call readable in the test output.
        ShadowLog.stream = System.out;
        // The activity is set up before any wrapper is used.
        ActivityController<Unity3dPlayerActivity> player = Robolectric.buildActivity(Unity3dPlayerActivity.class).setup();

        AdMob admob = AdMob.instance();
        admob.SetCallbackHandlerName("AdMobHandler");
        admob.Initialize("ca-app-pub-banner", "ca-app-pub-interstitial");
        admob.SetLayoutPosition(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        admob.startAdMob();
        // Shows the interstitial that Initialize has already preloaded.
        admob.showAdmobInterstitial();

        LeadBoltUnity leadBolt = LeadBoltUnity.instance();
        leadBolt.init("alert-section", "interstitial-section", "appwall-section");
        leadBolt.showLeadBoltInterstitial();
        leadBolt.loadAudioAd("audio-section");

        AlraNoUnity alraNo = AlraNoUnity.instance();
        alraNo.startSession("alrano-api-key", "fallback-section");
        alraNo.event("level_complete", 3f);
        alraNo.loadModule("inapp");
        alraNo.closeSession(false);

        final GoogleGameCenter games = GoogleGameCenter.instance();
        games.SetCallbackHandlerName("GamesHandler");
        // Sign-in begins off the main thread. The join ensures it has returned, and idling the
        // looper then runs the posted connection callback, so the player is signed in before the
        // score and achievement are sent.
        Thread unity = new Thread(games::beginSignIn);
        unity.start();
        unity.join();
        shadowOf(Looper.getMainLooper()).idle();
        games.SubmitScore("leaderboard-1", 1200);
        games.UnlockAchievement("achievement-1");

        // The banner is destroyed before the activity is torn down.
        admob.onDestroy();
        player.pause().stop().destroy();
    }
}
