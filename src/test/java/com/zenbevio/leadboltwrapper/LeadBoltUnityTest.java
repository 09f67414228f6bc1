/*
 * Checks, through the "LeadBolt" log, that LeadBoltUnity caches and shows ads only for the
 * sections it was given and caches the alert again once it closes. It also checks that the audio,
 * audio track, re-engagement and start ads load for their own sections, and that destroyAd acts on
 * the start ad.
 */
package com.zenbevio.leadboltwrapper;

import static com.sdk.unity.Logs.count;
import static com.sdk.unity.Logs.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.unity.Unity3dPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeadBoltUnityTest {

    @Before
    public void launch() {
        Robolectric.buildActivity(Unity3dPlayerActivity.class).setup();
    }

    @Test
    public void initCachesEachGivenSectionAndShowsItOnItsCall() {
        // Clears the static flag so this test's init starts afresh whatever ran before it.
        LeadBoltUnity.isInitializedAds = false;
        LeadBoltUnity leadBolt = LeadBoltUnity.instance();
        leadBolt.setDebug(true);
        // The interstitial section is empty, so only two sections are cached, as the count of 2
        // confirms.
        leadBolt.init("alert-1", "", "wall-1");
        assertTrue(logged("LeadBolt", "loadAdToCache alert-1"));
        assertTrue(logged("LeadBolt", "loadAdToCache wall-1"));
        assertEquals(2, count("LeadBolt", "loadAdToCache"));

        leadBolt.showLeadBoltAlert();
        leadBolt.showLeadBoltAppWall();
        // With no interstitial section, this show loads nothing. The prefix "loadAd " with its
        // space leaves out "loadAdToCache", so the count stays at 2.
        leadBolt.showLeadBoltInterstitial();
        assertTrue(logged("LeadBolt", "loadAd alert-1"));
        assertTrue(logged("LeadBolt", "loadAd wall-1"));
        assertEquals(2, count("LeadBolt", "loadAd "));

        // Closing the alert caches its section again, taking the "loadAdToCache alert-1" count
        // from 1 to 2.
        leadBolt.new LeadboltAlertListener().onAdClosed();
        assertEquals(2, count("LeadBolt", "loadAdToCache alert-1"));
    }

    @Test
    public void audioReEngagementAndStartAdsLoadForTheirSections() {
        LeadBoltUnity leadBolt = LeadBoltUnity.instance();
        leadBolt.loadAudioAd("audio-1");
        leadBolt.loadAudioTrack("track-1", 30);
        leadBolt.loadReEngagement("re-1");
        leadBolt.loadStartAd("start-1", "audio-2", "re-2");
        leadBolt.destroyAd();
        assertTrue(logged("LeadBolt", "loadAudioAd audio-1"));
        assertTrue(logged("LeadBolt", "loadAudioTrack track-1 30"));
        assertTrue(logged("LeadBolt", "loadReEngagement re-1"));
        assertTrue(logged("LeadBolt", "loadStartAd start-1 audio-2 re-2"));
        // Only the start ad's section is destroyed; the re-engagement section loaded earlier is
        // left alone.
        assertTrue(logged("LeadBolt", "destroyAd start-1"));
        assertFalse(logged("LeadBolt", "destroyAd re-1"));
    }
}
