/*
 * Shared base for ad adapters that load through bidding: it keeps the context, ad metadata, query
 * info and error handler, and load() turns the query info plus the metadata's ad string into an
 * AdRequest that each subclass sends out in startLoad.
 */
package app.ads;

import android.content.Context;

import app.adunit.AdLoadListener;
import app.adunit.AdMetadata;
import app.adunit.ShowableAd;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.GMAAdsError;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;

public abstract class BaseAdAdapter implements ShowableAd {

    protected Context context;
    protected AdMetadata config;
    protected QueryInfo queryInfo;
    protected IAdsErrorHandler errorHandler;

    public BaseAdAdapter(Context context, AdMetadata config, QueryInfo queryInfo, IAdsErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public void load(AdLoadListener callback) {
        // Without query info no request is built; the error handler gets a QueryNotFoundError and
        // the callback is never called.
        if (queryInfo == null) {
            errorHandler.handleError(GMAAdsError.QueryNotFoundError(config));
            return;
        }

        AdInfo usingBiddingToken = new AdInfo(queryInfo, config.getAdString());
        AdRequest request = new AdRequest.Builder().setAdInfo(usingBiddingToken).build();

        startLoad(callback, request);
    }

    protected abstract void startLoad(AdLoadListener callback, AdRequest adRequest);
}
