/*
 * Robolectric tests of AdsManager: how its per-placement click counters decide when an AdMob
 * interstitial or rewarded ad is shown, the no-network and all-ads-off paths that go ahead at
 * once, banners, Unity initialisation failure and AdPreferences defaults. AdsManager keeps static
 * state, namely isAllAdsEnable, the click counter map and progressDialog, so setUp resets the
 * switch and rebuilds the map before every test. AdRequest.serveAdsForTests decides whether
 * requests get an ad, and tearDown turns it back off. A listener on EffectConstants.PREFS_NAME
 * records each AD_SHOWING_KEY write, so a shown and then dismissed ad appears as true followed by
 * false.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;

import app.utils.EffectConstants;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Activity activity;
    private AdsManager adsManager;
    /**
     * Every go-ahead lambda increments this, so it counts how many times AdsManager let the
     * caller's flow continue.
     */
    private int wentAhead;
    private final List<Boolean> adShowingWrites = new ArrayList<>();
    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly; a listener
     * created and dropped in setUp could be collected and miss writes.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener recorder =
            (prefs, key) -> { if (EffectConstants.AD_SHOWING_KEY.equals(key)) adShowingWrites.add(prefs.getBoolean(key, false)); };

    @Before
    public void setUp() {
        AdsManager.isAllAdsEnable = true;
        AdsManager.allAdsClickCountHashMap.clear();
        // The map is static, so a throwaway instance is enough to fill it with each placement's
        // starting counter.
        new AdsManager().allAdsClickCountHashMapInitialize();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adsManager = new AdsManager();
        activity.getSharedPreferences(EffectConstants.PREFS_NAME, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(recorder);
    }

    @After
    public void tearDown() {
        AdRequest.serveAdsForTests(false);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the placement up by its toString name; a placement missing from the map throws a
     * NullPointerException.
     */
    private int counter(AdsManager.AdPlacement placement) {
        return AdsManager.allAdsClickCountHashMap.get(placement.toString()).getClickCounter();
    }

    @Test
    public void interstitialShowsOnlyWhenTheCounterIsDueAndNonClickResets() {
        AdRequest.serveAdsForTests(true);
        adsManager.loadInterstitialAd(activity);
        idle();
        String overall = AdsManager.AdPlacement.overall_inter_click.toString();

        // The first two calls are not due, so nothing is shown and nothing is written under
        // AD_SHOWING_KEY, but the go-ahead still runs each time and the counter advances to 3.
        adsManager.showAdmobInterstitialAd(activity, overall, true, () -> wentAhead++); // counter 1 of 3
        adsManager.showAdmobInterstitialAd(activity, overall, true, () -> wentAhead++); // counter 2 of 3
        assertEquals(2, wentAhead);
        assertTrue(adShowingWrites.isEmpty());
        assertEquals(3, counter(AdsManager.AdPlacement.overall_inter_click));

        // The due call shows the loaded ad and runs the go-ahead only after dismissal, so it still
        // counts once, bringing wentAhead to 3.
        adsManager.showAdmobInterstitialAd(activity, overall, true, () -> wentAhead++); // due: shown, then dismissed
        assertEquals(3, wentAhead);
        assertEquals(List.of(true, false), adShowingWrites);

        // Passing false for the click flag resets the counter to 1 instead of advancing it.
        adsManager.showAdmobInterstitialAd(activity, overall, false, () -> wentAhead++);
        assertEquals(1, counter(AdsManager.AdPlacement.overall_inter_click));
    }

    @Test
    public void interstitialWithoutNetworkGoesAheadWithToast() {
        // With no active network nothing is loaded: the go-ahead runs at once and the no-network
        // toast is shown.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        adsManager.showAdmobInterstitialAd(activity, AdsManager.AdPlacement.gallery_icon_inter_click.toString(), true, () -> wentAhead++);
        assertEquals(1, wentAhead);
        assertEquals(activity.getString(R.string.no_network_toast_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedGateGoesAheadUntilDueThenShowsTheHeldAd() {
        AdRequest.serveAdsForTests(true);
        String rewarded = AdsManager.AdPlacement.overall_rewarded_inter_click.toString();
        // The first call also preloads, and the idle lets that load finish so the third, due call
        // has a held ad to show. After the showing the counter reads 4: it keeps counting past the
        // due value rather than resetting.
        adsManager.showAdmobRewardedVideoAd(activity, rewarded, () -> wentAhead++); // counter 1: preloads
        idle();
        adsManager.showAdmobRewardedVideoAd(activity, rewarded, () -> wentAhead++); // counter 2
        assertTrue(adShowingWrites.isEmpty());
        adsManager.showAdmobRewardedVideoAd(activity, rewarded, () -> wentAhead++); // counter 3: shown
        assertEquals(3, wentAhead);
        assertEquals(List.of(true, false), adShowingWrites);
        assertEquals(4, counter(AdsManager.AdPlacement.overall_rewarded_inter_click));
    }

    @Test
    public void showAdRewardedGoesAheadOnlyWhenAnAdIsServed() {
        // With no ad served the callback never runs and the progress dialog is closed again; once
        // ads are served, the same call goes ahead exactly once.
        adsManager.showAdRewarded(activity, () -> wentAhead++);
        idle();
        assertEquals(0, wentAhead);
        assertFalse(AdsManager.progressDialog.isShowing());

        AdRequest.serveAdsForTests(true);
        adsManager.showAdRewarded(activity, () -> wentAhead++);
        idle();
        assertEquals(1, wentAhead);
    }

    @Test
    public void bannerIsAddedOnlyWhenAnAdLoads() {
        // A failed load adds nothing to the container; a served load adds exactly one child, the
        // banner view.
        RelativeLayout container = new RelativeLayout(activity);
        adsManager.showAdmobBannerAds(activity, container);
        idle();
        assertEquals(0, container.getChildCount());

        AdRequest.serveAdsForTests(true);
        adsManager.showAdmobBannerAds(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void allAdsOffGoesAheadAtOnce() {
        // With ads off, both entry points run the go-ahead synchronously, without idling, even for
        // an unknown placement name.
        AdsManager.isAllAdsEnable = false;
        adsManager.showAdmobInterstitialAd(activity, "unknown", true, () -> wentAhead++);
        adsManager.showAdRewarded(activity, () -> wentAhead++);
        assertEquals(2, wentAhead);
    }

    @Test
    public void unityInitialisationReportsFailure() {
        List<String> failures = new ArrayList<>();
        InitCallback callback = new InitCallback() {
            @Override public void onCompleteInit(boolean isComplete) { failures.add("complete"); }
            @Override public void onFailInit(String message) { failures.add(message); }
        };
        // Neither call reaches onCompleteInit: the first, with ads enabled, also ends in
        // onFailInit here, and the second, with ads off, fails with "All Ads Disabled".
        adsManager.initializeUnity(activity, callback);
        AdsManager.isAllAdsEnable = false;
        adsManager.initializeUnity(activity, callback);
        assertEquals(2, failures.size());
        assertFalse(failures.contains("complete"));
        assertEquals("All Ads Disabled", failures.get(1));
    }

    @Test
    public void preferencesHoldTheAdIdsAndDefaults() {
        // The stored interstitial id mirrors AdsManager.admobInterstitialId, an integer key never
        // written reads as 1, and a removed BannerAdId reads back as an empty string.
        assertEquals(AdsManager.admobInterstitialId, AdPreferences.getInterstitialAdId());
        assertEquals(1, (int) AdPreferences.getPrefInteger("never-stored"));
        AdPreferences.remove("BannerAdId");
        assertEquals("", AdPreferences.getBannerAdId());
    }
}
