package app.utils;

/** The app's shared constants: the ads' prefs file and flag, and the count of free effects. */
public class EffectConstants {
    public static final String PREFS_NAME = "SharedPref";
    public static final String AD_SHOWING_KEY = "isIntAdsShowing";

    /** Drawing effects at positions up to this one are free. */
    public static int freeEffectCount = 3;
}
