/*
 * Checks, through the log, that AlraNoUnity hands its session, event, transaction and module calls
 * to AppTracker with their values. While a session is open, AppTracker reports each loaded module
 * as failed. A module loaded after startSession is therefore expected to lead to an AdController
 * load for the section given at session start.
 */
package com.alrano.unity;

import static com.sdk.unity.Logs.logged;
import static org.junit.Assert.assertTrue;

import com.sdk.unity.Unity3dPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlraNoUnityTest {

    AlraNoUnity alraNo = AlraNoUnity.instance();

    @Before
    public void launch() {
        Robolectric.buildActivity(Unity3dPlayerActivity.class).setup();
    }

    @Test
    public void sessionReachesAppTrackerAndAFailedModuleFallsBackToTheInterstitial() {
        alraNo.setDebug(true);
        alraNo.startSession("key-1", "inter-1");
        alraNo.pause();
        alraNo.resume();
        // With the session from startSession still open, the module fails at once, so the next
        // assertion expects an ad load for "inter-1".
        alraNo.loadModule("start");
        assertTrue(logged("AdController", "loadAd inter-1"));
        alraNo.closeSession(true);
        for (String call : new String[] {"startSession key-1", "pause", "resume", "closeSession true"}) {
            assertTrue(call, logged("AppTracker", call));
        }
    }

    @Test
    public void eventsAndTransactionsReachAppTrackerWithTheirValues() {
        alraNo.event("level");
        alraNo.event("score", 5f);
        alraNo.transaction("coins", 0.99f, "USD");
        alraNo.loadModule("menu");
        // Float values appear as Float.toString prints them, so 5f is logged as "5.0" and 0.99f as
        // "0.99".
        for (String call : new String[] {"event level", "event score 5.0", "transaction coins 0.99 USD", "loadModule menu"}) {
            assertTrue(call, logged("AppTracker", call));
        }
    }
}
