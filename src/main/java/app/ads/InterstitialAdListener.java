/*
 * Adapts interstitial SDK events to the event wrapper: each of the four overridden events is
 * forwarded, and a load success also reaches the load callback set by the most recent setCallback.
 */
package app.ads;

import app.adunit.AdLoadListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

public class InterstitialAdListener {

    private InterstitialAd interstitialAd;
    private IScarInterstitialAdListenerWrapper eventListener;
    /**
     * Stays null until setCallback and is replaced on every load, so only the latest caller hears
     * onAdLoaded.
     */
    private AdLoadListener callback;

    public InterstitialAdListener(InterstitialAd interstitialAd, IScarInterstitialAdListenerWrapper eventListener) {
        this.interstitialAd = interstitialAd;
        this.eventListener = eventListener;
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            eventListener.onAdLoaded();
            // The wrapper hears the load even when no callback has been set.
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            eventListener.onAdOpened();
        }

        @Override
        public void onAdClosed() {
            eventListener.onAdClosed();
        }

        @Override
        public void onAdClicked() {
            eventListener.onAdClicked();
        }
    };

    public AdListener getAdListener() {
        return adListener;
    }

    public void setCallback(AdLoadListener callback) {
        this.callback = callback;
    }
}
