// Stand-in for LeadBolt's ad listener: the ad events that an AdController reports.
package com.mrsdtovgkhbarris;

public interface AdListener {

    void onAdClicked();

    void onAdClosed();

    void onAdCached();

    void onAdFailed();

    void onAdLoaded();
}
