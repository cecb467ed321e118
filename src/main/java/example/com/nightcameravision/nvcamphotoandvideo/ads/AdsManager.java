/*
 * Loads and shows AdMob interstitial, rewarded and banner ads, starts Unity Ads, and hands control
 * back through AdsCallback.goAhead when a full-screen ad closes, fails to show or is skipped. Each
 * instance holds at most one interstitial and one rewarded ad: loads fill those fields and show
 * callbacks null them so the next load can run. Interstitial and rewarded shows are rate-limited
 * by per-placement counters in a static map that allAdsClickCountHashMapInitialize must seed
 * first. Whether a full-screen ad is on screen is saved as a boolean through the shared editor
 * field, so a load or rewarded method must run before the interstitial show path writes it.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;

import selfieshoot.nightcolorvision.effects.R;

import model.AdsHandleModel;

import app.utils.AppUtils;
import app.utils.EffectConstants;

public class AdsManager {
    /**
     * AdMob unit ids; the load and banner methods here read their unit ids from AdPreferences
     * rather than from these constants.
     */
    public static final String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static final String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String admobRewardedInterstitialId = "ca-app-pub-3940256099942544/5224354917";
    public static final String admobOpenAdId = "ca-app-pub-3940256099942544/3419835294";
    public static final String serverID = "rikshot";
    /**
     * Game id passed to UnityAds.initialize.
     */
    public static final String adID = "YOUR_UNITY_GAME_ID";
    public static final String rewardedPlacementId = "Rewarded_Android";
    public static final String interstitialPlacementId = "Interstitial_Android";
    public static final String bannerPlacementId = "Banner_Android";
    public static final String LOGTAG = "Unity Ads";
    public static int ordinal = 1;
    public static int openAdShowCount = 2;
    /**
     * Master switch. When false, the full-screen show methods call their callback at once, the
     * banner method does nothing, and initializeUnity reports failure.
     */
    public static boolean isAllAdsEnable = true;
    /**
     * Static so the counters are shared by every AdsManager instance. Keys are AdPlacement names;
     * each value carries an enable flag, a show interval and a running click counter.
     */
    public static HashMap<String, AdsHandleModel> allAdsClickCountHashMap = new HashMap<>();
    /**
     * One shared spinner; setUpProgressDialog replaces it and dismissProgressDialog hides it.
     */
    public static ProgressDialog progressDialog;

    public static int bkgColorFreePositionsCount = 20;
    public static int drawingEffectsFreePositionsCount = 10;
    public static int thermalColorFreePositionsCount = 20;


    public static final int TYPE_ADS = 801;
    public static final int TYPE_CONTAINER = 802;

    public static void dismissProgressDialog() {
        // Covers calls made before any dialog was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Names become map keys through toString(). The show methods look up keyName in the map, so a
     * name needs an entry before it is passed to them; the initializer adds only the first three.
     */
    public enum AdPlacement {
        overall_inter_click,
        overall_rewarded_inter_click,
        gallery_icon_inter_click,
        start_inter_click,
        my_creation_start_inter_click,
        camera_inter_click,
        color_rewarded_click,
        thermal_color_rewarded_click,
        drawing_rewarded_click,
        my_creation_rewarded_click,
        photo_view_swipe_rewarded_click
    }

    /**
     * Told to continue by the load-time interstitial callbacks when a load fails or a shown ad is
     * dismissed; skipped while null.
     */
    public AdsCallback adsCall;
    public SharedPreferences prefs;
    /**
     * Editor over EffectConstants.PREFS_NAME, reassigned by both load methods,
     * reloadRewardedVideoAd and showAdmobRewardedVideoAd. The interstitial show callbacks and the
     * cached-ad branch of showAdRewarded write through whichever editor was set last.
     */
    public SharedPreferences.Editor editor;
    /**
     * Show intervals seeded into the map. Interstitial and rewarded come due on every third
     * counter value; the gallery icon comes due on every check, since any counter % 1 is 0.
     */
    private int interstitialShowCount = 3, rewardedInterstitialShowCount = 3, galleryIconInterstitialShowCount = 1;
    public boolean isInitializeComplete = false;
    /**
     * Null means no ad is loaded, or the last one was shown or failed.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;

    public void allAdsClickCountHashMapInitialize(){
        Log.w("ads","allAdsClickCountHashMapInitialize : " + allAdsClickCountHashMap.size());
        // Seeds only an empty map, so a repeat call keeps the running counters.
        if (allAdsClickCountHashMap.size() <= 0) {
            allAdsClickCountHashMap.put(AdPlacement.overall_inter_click.toString(), new AdsHandleModel(true, interstitialShowCount, 1));
            allAdsClickCountHashMap.put(AdPlacement.overall_rewarded_inter_click.toString(), new AdsHandleModel(true, rewardedInterstitialShowCount, 1));
            allAdsClickCountHashMap.put(AdPlacement.gallery_icon_inter_click.toString(), new AdsHandleModel(true, galleryIconInterstitialShowCount, 1));
            Log.w("ads","allAdsClickCountHashMapInitialize else : " + allAdsClickCountHashMap.size());
        }
    }

    // Initialize Unity
    public void initializeUnity(Context context, InitCallback initCallBack) {
        if (isAllAdsEnable) {
            // Test mode is passed as false. The outcome reaches the caller only through
            // initCallBack, and onCompleteInit always receives true here.
            UnityAds.initialize(context, adID, false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.v(LOGTAG, "Unity Ads initialization complete");
                    initCallBack.onCompleteInit(true);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    Log.e(LOGTAG, "Unity Ads initialization failed: [" + error + "] " + message);
                    initCallBack.onFailInit(message);
                }
            });
        } else {
            initCallBack.onFailInit("All Ads Disabled");
        }
    }

    /**
     * Preloads one interstitial and installs default full-screen callbacks. They write the
     * "isIntAdsShowing" flag, let adsCall continue and start the next load after dismissal.
     */
    public void loadInterstitialAd(Context context) {
        prefs = context.getSharedPreferences(EffectConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Skips the request while an ad is already held, so at most one interstitial is loaded at
        // a time. The show path clears the field once the ad is on screen or fails to show, which
        // lets this method load again.
        if (mInterstitialAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, AdPreferences.getInterstitialAdId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.w("ads","load interstitial onAdFailedToLoad : " + adError.getMessage());
                // A failed load also calls adsCall.goAhead, so it is treated like a finished ad.
                mInterstitialAd = null;
                // This callback writes "isIntAdsShowing", while the show methods' callbacks write
                // EffectConstants.AD_SHOWING_KEY.
                editor.putBoolean("isIntAdsShowing", false);
                editor.apply();
                if (adsCall != null) {
                    adsCall.goAhead();
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before the reload below, because loadInterstitialAd returns
                        // early while the field is non-null.
                        mInterstitialAd = null;
                        editor.putBoolean("isIntAdsShowing", false);
                        editor.apply();
                        if (adsCall != null) {
                            adsCall.goAhead();
                        }
                        loadInterstitialAd(context);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        mInterstitialAd = null;
                        editor.putBoolean("isIntAdsShowing", false);
                        editor.apply();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        editor.putBoolean("isIntAdsShowing", true);
                        editor.apply();
                    }
                });
            }
        });
    }

    /**
     * Preloads one rewarded ad with no full-screen callbacks; the show methods attach those right
     * before show(). A failed load only leaves the field null.
     */
    public void loadRewardedVideoAd(Context context) {
        prefs = context.getSharedPreferences(EffectConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        if (rewardedAd != null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdPreferences.getRewardedInterstitialAdId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("msg", loadAdError.toString());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("msg", "Ad was loaded.");
                    }
                });
    }

    /**
     * Used when no rewarded ad is cached. It shows the blocking spinner, loads a fresh ad without
     * checking rewardedAd, and shows it as soon as it arrives. The context is cast to Activity for
     * show(), so it must be one. On load failure only the spinner is dismissed and adsCallBack is
     * not called.
     */
    public void reloadRewardedVideoAd(Context context, AdsCallback adsCallBack) {
        prefs = context.getSharedPreferences(EffectConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        AdsManager.setUpProgressDialog(context);

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, AdPreferences.getRewardedInterstitialAdId(), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("msg", loadAdError.toString());
                        rewardedAd = null;

                        AdsManager.dismissProgressDialog();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d("msg", "Ad was loaded.");

                        // The spinner goes away as soon as the ad is loaded, before the
                        // full-screen content appears.
                        AdsManager.dismissProgressDialog();

                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d("msg", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed and the content is returned to the app.
                                Log.d("msg", "Ad dismissed fullscreen content.");
                                // Cleared first so the loadRewardedVideoAd call below passes its
                                // guard and starts a new load.
                                rewardedAd = null;

                                adsCallBack.goAhead();

                                editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                                loadRewardedVideoAd(context);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e("msg", "Ad failed to show fullscreen content.");
                                rewardedAd = null;

                                adsCallBack.goAhead();

                                editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();

                                AdsManager.dismissProgressDialog();
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("msg", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("msg", "Ad showed fullscreen content.");

                                editor.putBoolean(EffectConstants.AD_SHOWING_KEY, true).apply();

                                AdsManager.dismissProgressDialog();
                            }
                        });

                        rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // Handle the reward.
                            }
                        });
                    }
                });
    }

    /**
     * A cached ad gets fresh callbacks and is shown at once. Without one, the method falls back to
     * reloadRewardedVideoAd, which waits behind the spinner. Unlike showAdmobRewardedVideoAd, no
     * click counter is checked.
     */
    public void showAdRewarded(Activity activity, AdsCallback adsCallBack) {
        if (isAllAdsEnable) {
            if (rewardedAd == null) {

                reloadRewardedVideoAd(activity, adsCallBack);
            } else {
                // Setting the callback here replaces any earlier one on this ad, so only these
                // handlers run. The editor they use was set by the load that cached the ad.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Log.d("msg", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed and the content is returned to the app.
                        Log.d("msg", "Ad dismissed fullscreen content.");
                        rewardedAd = null;

                        adsCallBack.goAhead();

                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                        loadRewardedVideoAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("msg", "Ad failed to show fullscreen content.");
                        rewardedAd = null;

                        adsCallBack.goAhead();

                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("msg", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("msg", "Ad showed fullscreen content.");

                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, true).apply();
                    }
                });
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                    }
                });
            }
        } else {
            // Ads disabled: the caller continues with no reward flow.
            adsCallBack.goAhead();
        }
    }

    /**
     * Builds a new AdView on each call and adds it to adContainer only once it loads. A failed
     * load leaves the container as it was, and repeated calls can add several banners.
     */
    public void showAdmobBannerAds(Context context, RelativeLayout adContainer) {
        if (isAllAdsEnable) {

            AdView adView = new AdView(context);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AdPreferences.getBannerAdId());
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adContainer.addView(adView);
                }

                @Override
                public void onAdOpened() {
                }
            });
        }
    }

    /**
     * Rate-limited interstitial. keyName must have an entry in a non-empty map, and its show count
     * must be nonzero or the modulo throws. Offline, a toast appears and the caller continues
     * without touching the counter.
     */
    public void showAdmobInterstitialAd(Activity activity, String keyName, boolean isclick, AdsCallback intercallBack) {

        if (isAllAdsEnable) {
            if (AppUtils.isNetworkAvailable(activity)) {
                if (allAdsClickCountHashMap.size() > 0) {
                    AdsHandleModel allAdsHandleModel = allAdsClickCountHashMap.get(keyName);
                    Log.w("ads","allAdsHandleModel: " + allAdsHandleModel.isAdsEnable());
                    Log.w("ads","allAdsHandleModel: " + allAdsHandleModel.getAdsShowCount());
                    Log.w("ads","allAdsHandleModel: " + allAdsHandleModel.getClickCounter());
                    if (allAdsHandleModel.isAdsEnable()) {
                        Log.w("ads","mInterstitialAd: " + (mInterstitialAd == null));
                        // Worked example with show count 3: counters 1 and 2 let the caller
                        // continue and preload, 3 shows the ad, 4 and 5 pass, and 6 shows again.
                        if (allAdsHandleModel.getClickCounter() % allAdsHandleModel.getAdsShowCount() == 0) {
                            if (mInterstitialAd != null) {
                                // Replaces the load-time callbacks, so "isIntAdsShowing" and
                                // adsCall are left alone for this showing. intercallBack runs only
                                // after dismissal or a show failure.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        loadInterstitialAd(activity.getApplicationContext());
                                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                                        intercallBack.goAhead();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        mInterstitialAd = null;
                                        loadInterstitialAd(activity.getApplicationContext());
                                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                                        intercallBack.goAhead();
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        // Called when ad is shown.
                                        mInterstitialAd = null;
                                        editor.putBoolean(EffectConstants.AD_SHOWING_KEY, true).apply();
                                    }
                                });
                                mInterstitialAd.show(activity);
                            } else {
                                // Due, but nothing cached: a load starts and the caller continues
                                // without waiting for it.
                                loadInterstitialAd(activity);
                                intercallBack.goAhead();
                            }
                        } else {
                            intercallBack.goAhead();
                            loadInterstitialAd(activity);
                        }
                        // The counter moves only after the decision, so the check above used the
                        // value from before this call. With isclick false it is reset to 1; with
                        // show count 3 that leaves the next call not due.
                        if (isclick)
                            allAdsHandleModel.setClickCounter(allAdsHandleModel.getClickCounter() + 1);
                        else
                            allAdsHandleModel.setClickCounter(1);
                        Log.w("ads","allAdsClickCountHashMap: " + allAdsHandleModel.getClickCounter());
                        allAdsClickCountHashMap.put(keyName, allAdsHandleModel);
                        Log.w("ads","allAdsClickCountHashMap: " + allAdsClickCountHashMap.get(keyName).getClickCounter());
                    } else {
                        intercallBack.goAhead();
                    }
                } else {
                    intercallBack.goAhead();
                    Log.e("data_hashmap", "No HashMap found");
                }
            } else {
                intercallBack.goAhead();
                Toast.makeText(activity, R.string.no_network_toast_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            intercallBack.goAhead();
        }
    }

    /**
     * Same counter gating as showAdmobInterstitialAd, applied to rewarded ads, with no network
     * check and with the counter always incremented. When due but no ad is cached, the caller just
     * continues and no load starts here; when not due, it continues and a preload runs. The editor
     * is reset to EffectConstants.PREFS_NAME first, so the callbacks below write there.
     */
    public void showAdmobRewardedVideoAd(Activity activity, String keyName, AdsCallback listener) {
        prefs = activity.getSharedPreferences(EffectConstants.PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();

        if (isAllAdsEnable) {
            if (allAdsClickCountHashMap.size() > 0) {
                AdsHandleModel allAdsHandleModel = allAdsClickCountHashMap.get(keyName);
                Log.w("ads","allAdsHandleModel keyName : " + keyName);
                Log.w("ads","allAdsHandleModel isAdsEnable: " + allAdsHandleModel.isAdsEnable());
                Log.w("ads","allAdsHandleModel getAdsShowCount: " + allAdsHandleModel.getAdsShowCount());
                Log.w("ads","allAdsHandleModel getClickCounter: " + allAdsHandleModel.getClickCounter());

                if (allAdsHandleModel.isAdsEnable()) {

                    if (allAdsHandleModel.getClickCounter() % allAdsHandleModel.getAdsShowCount() == 0) {
                        if (rewardedAd != null) {
                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                    Log.d("msg", "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed and the content is returned to the app.
                                    Log.d("msg", "Ad dismissed fullscreen content.");
                                    // Cleared before the reload so the rewardedAd guard in
                                    // loadRewardedVideoAd does not skip it.
                                    rewardedAd = null;

                                    listener.goAhead();

                                    editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                                    loadRewardedVideoAd(activity);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e("msg", "Ad failed to show fullscreen content.");
                                    rewardedAd = null;

                                    listener.goAhead();

                                    editor.putBoolean(EffectConstants.AD_SHOWING_KEY, false).apply();
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d("msg", "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d("msg", "Ad showed fullscreen content.");

                                    editor.putBoolean(EffectConstants.AD_SHOWING_KEY, true).apply();
                                }
                            });
                            // The reward listener has no body, so the caller continues only from
                            // the dismiss or failure handler above.
                            rewardedAd.show(activity, rewardItem -> {
                                // Handle the reward.
                            });
                        } else {
                            listener.goAhead();
                        }
                    } else {
                        listener.goAhead();
                        loadRewardedVideoAd(activity);
                    }
                    // Incremented whether or not an ad was shown. Worked example with show count
                    // 3: counter 3 shows, becomes 4, and the next ad comes at 6.
                    allAdsHandleModel.setClickCounter(allAdsHandleModel.getClickCounter() + 1);
                    Log.w("ads","allAdsClickCountHashMap: " + allAdsHandleModel.getClickCounter());
                    allAdsClickCountHashMap.put(keyName, allAdsHandleModel);
                    Log.w("ads","allAdsClickCountHashMap: " + allAdsClickCountHashMap.get(keyName).getClickCounter());
                } else {
                    listener.goAhead();
                    Log.e("data_hashmap", "HashMap Ads False");
                }
            } else {
                listener.goAhead();
                Log.e("data_hashmap", "No HashMap found");
            }
        } else {
            listener.goAhead();
        }
    }

    /**
     * Cannot be cancelled by the back key or an outside touch, so it stays up until
     * dismissProgressDialog runs. Each call replaces the shared reference with a new dialog.
     */
    public static void setUpProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading Ads,please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

}
