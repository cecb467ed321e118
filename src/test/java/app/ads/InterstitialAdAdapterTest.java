/*
 * Drives the interstitial adapter and the rewarded handler through load and show, and checks the
 * exact order of the events they forward. All listeners append to one shared list. Serving ads for
 * tests is switched on before a load that should succeed and switched off after each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.adunit.AdMetadata;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdAdapterTest {
    private final List<String> events = new ArrayList<>();
    /**
     * A fixed unit id and bid string, which are enough for a load to be attempted.
     */
    private final AdMetadata config = new AdMetadata() {
        @Override public String getAdUnitId() { return "unit"; }
        @Override public String getAdString() { return "bid"; }
    };
    private final IScarInterstitialAdListenerWrapper eventListener = new IScarInterstitialAdListenerWrapper() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
    };

    /**
     * Builds an adapter whose error handler also writes to the event list, so errors appear in
     * line with the other events.
     */
    private InterstitialAdAdapter adapter(QueryInfo queryInfo) {
        return new InterstitialAdAdapter(RuntimeEnvironment.getApplication(), queryInfo, config,
                error -> events.add("error"), eventListener);
    }

    @After
    public void tearDown() {
        AdRequest.serveAdsForTests(false);
    }

    @Test
    public void loadWithoutQueryInfoReportsAnErrorAndDoesNotLoad() {
        AdRequest.serveAdsForTests(true);
        adapter(null).load(() -> events.add("callback"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error"), events);
    }

    @Test
    public void loadThenShowForwardsEventsAndShowBeforeLoadIsAnError() {
        AdRequest.serveAdsForTests(true);
        InterstitialAdAdapter adapter = adapter(new QueryInfo("query"));
        // Showing before any load produces only the error event.
        adapter.show(new Activity());
        adapter.load(() -> events.add("callback"));
        shadowOf(Looper.getMainLooper()).idle();
        adapter.show(new Activity());
        // Loaded comes before the load callback, and opened and closed come from the second show.
        assertEquals(List.of("error", "loaded", "callback", "opened", "closed"), events);
    }

    @Test
    public void rewardedHandlerForwardsLoadAndShowEvents() {
        IScarRewardedAdListenerWrapper handler = new IScarRewardedAdListenerWrapper() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(String message) { events.add("failed"); }
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onUserEarnedReward() { events.add("reward"); }
        };
        RewardedAdHandler rewarded = new RewardedAdHandler(null, handler);
        // The first load runs before serving is on and must fail. The callback is then set, and
        // the second load must succeed.
        RewardedAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), rewarded.getLoadCallback());
        shadowOf(Looper.getMainLooper()).idle();
        rewarded.setCallback(() -> events.add("callback"));
        AdRequest.serveAdsForTests(true);
        RewardedAd.load(RuntimeEnvironment.getApplication(), "unit", new AdRequest.Builder().build(), rewarded.getLoadCallback());
        shadowOf(Looper.getMainLooper()).idle();
        // The rewarded callbacks are driven by hand in open, reward, close order, and the null
        // reward item must be tolerated.
        rewarded.getRewardedCallback().onRewardedAdOpened();
        rewarded.getRewardedCallback().onUserEarnedReward(null);
        rewarded.getRewardedCallback().onRewardedAdClosed();
        assertEquals(List.of("failed", "loaded", "callback", "opened", "reward", "closed"), events);
    }
}
