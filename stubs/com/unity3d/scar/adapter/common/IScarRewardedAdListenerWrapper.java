package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's rewarded event listener. */
public interface IScarRewardedAdListenerWrapper {
    void onAdLoaded();

    void onAdFailedToLoad(String message);

    void onAdOpened();

    void onAdClosed();

    void onUserEarnedReward();
}
