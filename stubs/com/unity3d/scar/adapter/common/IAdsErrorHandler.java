package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's error handler. */
public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
