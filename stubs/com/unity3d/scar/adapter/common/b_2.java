package com.unity3d.scar.adapter.common;

import app.adunit.AdMetadata;

/** Stand-in for the Unity ad adapter's error type (as the code names it): a message about one placement. */
public class b_2 {
    private final String message;

    private b_2(String message) {
        this.message = message;
    }

    /** No query info was given, so no request could be built. */
    public static b_2 g(AdMetadata config) {
        return new b_2("Missing queryInfoMetadata for ad " + config.getAdUnitId());
    }

    /** Show was called before the ad loaded. */
    public static b_2 a(AdMetadata config) {
        return new b_2("Cannot show ad that is not loaded for placement " + config.getAdUnitId());
    }

    @Override
    public String toString() {
        return message;
    }
}
