/*
 * Exercises GoogleGameCenter and its GameHelper on a player activity opened with an invitation
 * extra. Before each test, sign-in runs on a thread of its own and the main looper is idled, so
 * each test starts signed in. Outcomes are read from UnitySendMessage logs, the "Games" log, the
 * intents started for result and the latest alert dialog.
 */
package com.sdk.unity.google.gamecenter;

import static com.sdk.unity.Logs.logged;
import static com.sdk.unity.Logs.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.sdk.unity.Unity3dPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleGameCenterTest {

    /**
     * Service error code given to each ConnectionResult below; it shows up as serviceErrorCode:4
     * in the reason text.
     */
    static final int SIGN_IN_REQUIRED = 4;
    Unity3dPlayerActivity activity;
    GoogleGameCenter gameCenter = new GoogleGameCenter();

    // launched from an invitation; sign-in begins on a thread of its own, as Unity's
    @Before
    public void signIn() throws InterruptedException {
        // The client passes this intent's extras as the connection hint, which is how the helper
        // comes to keep "invitation-1".
        activity = Robolectric.buildActivity(Unity3dPlayerActivity.class,
                new Intent().putExtra(Multiplayer.EXTRA_INVITATION, "invitation-1")).setup().get();
        gameCenter.setContext(activity);
        gameCenter.SetCallbackHandlerName("GameCenter");
        Thread unity = new Thread(gameCenter::beginSignIn);
        unity.start();
        // The join ensures beginSignIn has returned; the idle then runs the connection callback it
        // posted.
        unity.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInSucceedsAndSignOutEndsIt() {
        assertTrue(sent("GameCenter", "onSignInSucceededEventListener"));
        // A successful sign-in also sends "UnityCallbackHandler" with "Game Helper" to the "Unity"
        // object.
        assertTrue(logged("UnitySendMessage", "Unity UnityCallbackHandler Game Helper"));
        assertTrue(gameCenter.isSignedIn());
        gameCenter.signOut();
        assertFalse(gameCenter.isSignedIn());
        // After sign-out, neither an unlock nor a score submission is logged, so these calls never
        // reach Games while the player is signed out.
        gameCenter.UnlockAchievement("achievement-1");
        gameCenter.SubmitScore("board-1", 42);
        assertFalse(logged("Games", "unlock"));
        assertFalse(logged("Games", "submitScore"));
    }

    @Test
    public void failedSignInKeepsItsReasonAndTheInvitationIsKept() {
        assertEquals("invitation-1", gameCenter.getInvitationId());
        assertFalse(gameCenter.hasSignInError());
        // onConnected cleared the user flag, so this failure skips resolution: signInFailed
        // records (4, NO_ACTIVITY_RESULT_CODE), whose text has no activity code.
        gameCenter.mHelper.onConnectionFailed(new ConnectionResult(SIGN_IN_REQUIRED, null));
        assertTrue(sent("GameCenter", "onSignInFailedEventListener"));
        assertTrue(gameCenter.hasSignInError());
        assertEquals("SignInFailureReason(serviceErrorCode:4)", gameCenter.getSignInError().toString());
    }

    @Test
    public void achievementsAreUnlockedAndShown() {
        gameCenter.UnlockAchievement("achievement-1");
        gameCenter.ShowAchievements();
        assertTrue(logged("Games", "unlock achievement-1"));
        // The achievements screen is started for result with the achievements action.
        assertEquals("com.google.android.gms.games.ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void scoreIsSubmittedAndItsLeaderboardShown() {
        gameCenter.SubmitScore("board-1", 42);
        gameCenter.ShowScore("board-1");
        assertTrue(logged("Games", "submitScore board-1 42"));
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("board-1", shown.intent.getStringExtra("leaderboardId"));
        // The leaderboard is started with request code 1, not RC_RESOLVE, so GameHelper's
        // onActivityResult ignores its result.
        assertEquals(1, shown.requestCode);
    }

    @Test
    public void alertShowsItsText() {
        gameCenter.showAlert("Title", "Well played");
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Title", alert.getTitle());
        assertEquals("Well played", alert.getMessage());
    }

    @Test
    public void resolutionIsStartedForResultAndItsResultSignsInOrFails() {
        // Disconnecting first matters: connect() returns early on a client that is still
        // connected, and the RESULT_OK case below could not show a new sign-in.
        gameCenter.signOut();
        Intent resolution = new Intent("resolve");
        GameHelper helper = gameCenter.mHelper;

        helper.beginUserInitiatedSignIn();
        // With the user flag set and a non-null resolution, the failure starts the resolution
        // intent for result rather than failing.
        helper.onConnectionFailed(new ConnectionResult(SIGN_IN_REQUIRED, resolution));
        assertEquals(resolution, shadowOf(activity).getNextStartedActivityForResult().intent);
        // Cancelling delivers RESULT_CANCELED (0) under RC_RESOLVE, so the recorded reason is (4,
        // 0).
        shadowOf(activity).receiveResult(resolution, Activity.RESULT_CANCELED, null);
        assertTrue(sent("GameCenter", "onSignInFailedEventListener"));
        assertEquals("SignInFailureReason(serviceErrorCode:4, activityResultCode:0)", gameCenter.getSignInError().toString());

        // The flag is set again because signInFailed cleared it; without it, this failure would be
        // reported without starting the resolution.
        helper.beginUserInitiatedSignIn();
        helper.onConnectionFailed(new ConnectionResult(SIGN_IN_REQUIRED, resolution));
        shadowOf(activity).receiveResult(resolution, Activity.RESULT_OK, null);
        // RESULT_OK only calls connect, whose callback is posted, so the looper is idled before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gameCenter.isSignedIn());
    }
}
