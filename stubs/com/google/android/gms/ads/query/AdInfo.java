/*
 * Unlike the SDK's AdInfo, this has no getQueryInfo or getAdString.
 */
package com.google.android.gms.ads.query;

/** Stand-in for the Google Mobile Ads SDK's AdInfo: a query info and the ad string it bids with. */
public class AdInfo {
    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }
}
