package app.ads;

import app.adunit.AdLoadListener;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.unity3d.scar.adapter.common.h_2;

import s3.RewardedAdLoadCallback;

/**
 * Holds the rewarded ad, its handler and the load listener. Both callback objects are created once
 * per instance, and the getters always return those same instances.
 */
public class RewardedAdHandler {

    private s3.c_2 rewardedAd;
    private com.unity3d.scar.adapter.common.h_2 handler;
    private AdLoadListener callback;

    public RewardedAdHandler(s3.c_2 rewardedAd, h_2 handler) {
        this.rewardedAd = rewardedAd;
        this.handler = handler;
    }

    private RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
    };

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
    };

    public RewardedAdCallback getRewardedCallback() {
        return rewardedCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
