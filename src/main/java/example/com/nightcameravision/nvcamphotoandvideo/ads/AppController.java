/*
 * Runs once per process, before any activity starts.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

import android.app.Application;
import android.content.Context;

/** The app's Application: hands its context on, stores the ad unit ids and fills the ads' click map. */
public class AppController extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so static code that uses getContext, such as GalleryManager's folder lookup,
        // finds it; before this line runs, getContext returns null.
        context = getApplicationContext();
        AdPreferences.init(this);
        AdPreferences.editor("BannerAdId", AdsManager.admobBannerId);
        AdPreferences.editor("InterstitialAdId", AdsManager.admobInterstitialId);
        AdPreferences.editor("RewardedInterstitialAdId", AdsManager.admobRewardedInterstitialId);
        AdPreferences.editor("OpenAdId", AdsManager.admobOpenAdId);
        new AdsManager().allAdsClickCountHashMapInitialize();
    }
}
