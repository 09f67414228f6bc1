// Stand-in for Google Mobile Ads' banner sizes, each its width and height in dp.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER(320, 50), FULL_BANNER(468, 60), LEADERBOARD(728, 90);

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
