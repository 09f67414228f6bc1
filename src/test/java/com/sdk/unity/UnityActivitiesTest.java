/*
 * Checks that each player activity sends a message to the "Unity" object for its lifecycle steps.
 * It also checks that Unity3dPlayerActivity drives a GameHelper handed to it, signing it out on
 * stop and back in on start.
 */
package com.sdk.unity;

import static com.sdk.unity.Logs.sent;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.unity.google.gamecenter.GameHelper;
import com.sdk.unity.google.gamecenter.GoogleGameCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityActivitiesTest {

    @Test
    public void playerActivityTellsUnityEachStepAndHandsItToTheGameHelper() {
        ActivityController<Unity3dPlayerActivity> controller = Robolectric.buildActivity(Unity3dPlayerActivity.class).setup();
        GameHelper helper = new GameHelper(controller.get(), GoogleGameCenter.CLIENT_GAMES);
        helper.setup(new GoogleGameCenter());
        controller.get().setGameHelper(helper);
        helper.beginUserInitiatedSignIn();
        // The client reports its connection by posting to the main looper, so the looper is idled
        // before isSignedIn can be true.
        helper.connect();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isSignedIn());

        // Stopping the activity reaches the helper's onStop, which disconnects it.
        controller.pause().stop();
        assertFalse(helper.isSignedIn());
        // The connection made earlier set mConnectOnStart, so starting the activity connects
        // again; the looper is idled again for the posted callback.
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isSignedIn());
        controller.resume().pause().stop().destroy();

        // Besides the lifecycle steps, the test expects a "UnityCallbackHandler" message.
        for (String step : new String[] {"UnityCallbackHandler", "onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(step, sent("Unity", step));
        }
    }

    @Test
    public void nativeActivityTellsUnityEachStep() {
        // The native activity is checked only for create, start, stop and destroy.
        Robolectric.buildActivity(Unity3dPlayerNativeActivity.class).setup().pause().stop().destroy();
        for (String step : new String[] {"onCreate", "onStart", "onStop", "onDestroy"}) {
            assertTrue(step, sent("Unity", step));
        }
    }
}
