/*
 * Static wrapper over one SharedPreferences file named "SharedPref". init opens the file and one
 * shared editor. The editor overloads and remove/clear write through that editor and apply at
 * once. The getters read with fixed defaults, and they include the ad unit ids that AdsManager
 * loads with.
 */
package example.com.nightcameravision.nvcamphotoandvideo.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPreferences {
    private static Context mContext;

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    /**
     * Must run before any other method, since both static fields stay null until then. The file is
     * opened from AppController.getContext(); the passed context is only stored in mContext.
     */
    public static void init(Context context) {
        mContext = context;
        sharedPreferences = AppController.getContext().getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static void editor(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void editor(String key, int value) {
        editor.putInt(key, value).apply();
    }
    public static void editor(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
    public static void editor(String key, long value) {
        editor.putLong(key, value).apply();
    }
    public static void remove(String key) {
        // Goes through the same shared editor as the overloads above, and apply() commits whatever
        // that editor holds.
        editor.remove(key);
        editor.apply();
    }

    public static void clear() {
        editor.clear();
        editor.apply();
    }

    public static String getPrefString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static String getPrefString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }
    public static String getTodayDate() {
        return sharedPreferences.getString("TodayDate", "");
    }
    public static boolean getPrefBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Defaults to 1, not 0, when the key is absent.
     */
    public static Integer getPrefInteger(String key) {
        return sharedPreferences.getInt(key, 1);
    }

    public static Float getPrefFloat(String key) {
        return sharedPreferences.getFloat(key, 0.0F);
    }

    /**
     * The ad unit id getters return an empty string when the key was never written.
     */
    public static String getBannerAdId() {
        return sharedPreferences.getString("BannerAdId","");
    }

    public static String getInterstitialAdId() {
        return sharedPreferences.getString("InterstitialAdId","");
    }

    public static String getRewardedInterstitialAdId() {
        return sharedPreferences.getString("RewardedInterstitialAdId","");
    }

    public static String getOpenAdId() {
        return sharedPreferences.getString("OpenAdId","");
    }
}
