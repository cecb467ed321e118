package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's interstitial event listener. */
public interface IScarInterstitialAdListenerWrapper {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
