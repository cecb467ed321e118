/*
 * Holds two SDK callback objects for one rewarded ad, each forwarding to the rewarded event
 * wrapper: a load callback that reports load success or failure, and a show callback that reports
 * open, close and earned reward. getLoadCallback and getRewardedCallback hand out these objects,
 * and setCallback names the listener that a successful load also notifies.
 */
package app.ads;

import app.adunit.AdLoadListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

public class RewardedAdHandler {

    private RewardedAd rewardedAd;
    private IScarRewardedAdListenerWrapper handler;
    private AdLoadListener callback;

    public RewardedAdHandler(RewardedAd rewardedAd, IScarRewardedAdListenerWrapper handler) {
        this.rewardedAd = rewardedAd;
        this.handler = handler;
    }

    private RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            handler.onAdOpened();
        }

        @Override
        public void onRewardedAdClosed() {
            handler.onAdClosed();
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            handler.onUserEarnedReward();
        }
    };

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            handler.onAdLoaded();
            // As for interstitials, the callback of the latest load hears it too.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            handler.onAdFailedToLoad(error.getMessage());
        }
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
