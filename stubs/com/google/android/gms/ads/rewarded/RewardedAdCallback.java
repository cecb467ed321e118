package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK's old rewarded show callback: every event does nothing unless overridden. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }
}
