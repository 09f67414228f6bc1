// Stand-in for Google Mobile Ads' ad listener: the ad events that an AdView reports.
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdClosed();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdLeftApplication();

    public abstract void onAdOpened();

    public abstract void onAdLoaded();
}
