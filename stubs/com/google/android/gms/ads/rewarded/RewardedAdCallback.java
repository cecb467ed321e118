package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK's old rewarded show callback; the app overrides none of its events. */
public abstract class RewardedAdCallback {
}
