/*
 * Plain static fields that adapters and screens read directly. The free limits are not final, so a
 * change made at run time is seen by every later check, such as ColorPalette.isUnlocked at its
 * next bind.
 */
package app.utils;

/** The app's shared constants: the ads' prefs file and flag, and how many colours and effects are free. */
public class EffectConstants {
    public static final String PREFS_NAME = "SharedPref";
    public static final String AD_SHOWING_KEY = "isIntAdsShowing";

    /** Colours at positions up to this one are free; later ones are unlocked by a rewarded ad. */
    public static int FREE_POSITIONS_LIMIT = 20;

    /** Drawing effects at positions up to this one are free. */
    public static int freeEffectCount = 3;

    /** The drawing effect and thermal colour chosen when none is chosen yet, and the first colour. */
    public static int defaultEffectPosition = 0;
    public static int COLOR = 0;
}
