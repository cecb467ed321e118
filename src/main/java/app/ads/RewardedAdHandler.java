package app.ads;

import app.adunit.AdLoadListener;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.h_2;

/**
 * Holds the rewarded ad, its handler and the load listener. Both callback objects are created once
 * per instance, and the getters always return those same instances.
 */
public class RewardedAdHandler {

    private RewardedAd rewardedAd;
    private com.unity3d.scar.adapter.common.h_2 handler;
    private AdLoadListener callback;

    public RewardedAdHandler(RewardedAd rewardedAd, h_2 handler) {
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
