/*
 * Lacks the SDK's QueryInfo.generate and getQuery.
 */
package com.google.android.gms.ads.query;

/** Stand-in for the Google Mobile Ads SDK's QueryInfo: the bidding query's token. */
public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }
}
