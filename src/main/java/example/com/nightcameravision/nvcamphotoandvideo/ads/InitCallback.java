/*
 * Result hook for AdsManager.initializeUnity: success, or a failure message.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

public interface InitCallback {
    void onCompleteInit(boolean isComplte);

    void onFailInit(String message);
}
