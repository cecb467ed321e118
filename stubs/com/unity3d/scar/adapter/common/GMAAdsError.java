package com.unity3d.scar.adapter.common;

import app.adunit.AdMetadata;

/** Stand-in for the Unity ad adapter's error type: a message about one placement. */
public class GMAAdsError {
    private final String message;

    private GMAAdsError(String message) {
        this.message = message;
    }

    /** No query info was given, so no request could be built. */
    public static GMAAdsError QueryNotFoundError(AdMetadata config) {
        return new GMAAdsError("Missing queryInfoMetadata for ad " + config.getAdUnitId());
    }

    /** Show was called before the ad loaded. */
    public static GMAAdsError AdNotLoadedError(AdMetadata config) {
        return new GMAAdsError("Cannot show ad that is not loaded for placement " + config.getAdUnitId());
    }

    @Override
    public String toString() {
        return message;
    }
}
