/*
 * The Activity passed to show is the one the ad appears over.
 */
package app.adunit;

import android.app.Activity;

/** An ad format that can be shown once loaded. */
public interface ShowableAd {
    void show(Activity activity);
}
