/*
 * Continuation hook that AdsManager calls when an ad flow ends or is skipped.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

public interface AdsCallback {
    void goAhead();
}
