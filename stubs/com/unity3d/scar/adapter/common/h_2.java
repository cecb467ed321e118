package com.unity3d.scar.adapter.common;

/** Stand-in for the Unity ad adapter's rewarded event listener (as the code names it); the app calls none of its events. */
public interface h_2 {
}
