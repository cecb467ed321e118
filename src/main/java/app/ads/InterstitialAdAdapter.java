/*
 * Wraps one interstitial ad for a single ad unit: the base class builds the request, startLoad
 * attaches the shared listener and loads, and show displays the ad only once it reports loaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.adunit.AdLoadListener;
import app.adunit.AdMetadata;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;

public class InterstitialAdAdapter extends BaseAdAdapter {

    private InterstitialAd interstitialAd;
    private InterstitialAdListener listenerHolder;

    /**
     * Takes query info before metadata, the reverse of the base constructor's order, and fixes the
     * ad unit id from the metadata once.
     */
    public InterstitialAdAdapter(Context context, QueryInfo queryInfo, AdMetadata config, IAdsErrorHandler errorHandler, IScarInterstitialAdListenerWrapper eventListener) {
        super(context, config, queryInfo, errorHandler);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(config.getAdUnitId());
        listenerHolder = new InterstitialAdListener(interstitialAd, eventListener);
    }

    @Override
    public void show(Activity activity) {
        // Showing before a load has completed reports AdNotLoadedError instead.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            errorHandler.handleError(GMAAdsError.AdNotLoadedError(config));
        }
    }

    @Override
    public void startLoad(AdLoadListener callback, AdRequest adRequest) {
        // Listener and callback are set before loadAd so events from this load reach both.
        interstitialAd.setAdListener(listenerHolder.getAdListener());
        listenerHolder.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }
}
