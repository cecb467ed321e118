package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import com.google.android.gms.ads.query.AdInfo;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest (no ad network here). It also holds the stand-ins'
 * one switch: no ad is served ("no fill") unless a test calls {@link #serveAdsForTests(boolean)}.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean serving;

    /** Only a test's own call turns serving on. */
    public static void serveAdsForTests(boolean serve) {
        serving = serve;
    }

    /** Runs a load's answer on the main thread, as the SDK does: loaded when serving, else "no fill". */
    public static void answer(Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (serving) {
                loaded.run();
            } else {
                failed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        /**
         * The AdInfo is dropped here, while the SDK's builder carries it into the request.
         */
        public Builder setAdInfo(AdInfo adInfo) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
