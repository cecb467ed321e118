package com.unity3d.ads;

import android.content.Context;

/** Stand-in for Unity Ads (no ad network here): initialization always fails. */
public final class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED
    }

    /**
     * The gameId and testMode arguments are ignored.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads is not available on this device");
    }
}
