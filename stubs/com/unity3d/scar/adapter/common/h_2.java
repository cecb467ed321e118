package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's rewarded event listener (as the code names it). */
public interface h_2 {
    void onAdLoaded();

    void onAdFailedToLoad(String message);

    void onAdOpened();

    void onAdClosed();

    void onUserEarnedReward();
}
