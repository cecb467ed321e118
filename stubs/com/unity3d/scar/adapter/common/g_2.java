package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's interstitial event listener (as the code names it). */
public interface g_2 {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
