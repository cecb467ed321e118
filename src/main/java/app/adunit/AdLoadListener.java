/*
 * Has one method only, so a lambda can serve as this listener.
 */
package app.adunit;

/** Hears that an ad format's load finished. */
public interface AdLoadListener {
    void onAdLoaded();
}
