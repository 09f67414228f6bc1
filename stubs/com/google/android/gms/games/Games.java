// Stand-in for Google Play Games: no game server is reached; unlocks, scores and sign-outs are
// logged with their values, and the screens' intents carry what they show.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    private static final String TAG = "Games";
    public static final Api API = new Api("Games");

    /**
     * Returns nothing here, unlike Play Games, which returns a PendingResult.
     */
    public static void signOut(GoogleApiClient client) {
        Log.i(TAG, "signOut");
    }

    public static class Achievements {
        public static void unlock(GoogleApiClient client, String achievementId) {
            Log.i(TAG, "unlock " + achievementId);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.ACHIEVEMENTS");
        }
    }

    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i(TAG, "submitScore " + leaderboardId + " " + score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.LEADERBOARD").putExtra("leaderboardId", leaderboardId);
        }
    }
}
