package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's error handler (as the code names it). */
public interface d_2 {
    void handleError(b_2 error);
}
