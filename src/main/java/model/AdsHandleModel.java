/*
 * Holds a placement's on switch, its show interval and a click count that callers read and write
 * back through the setter. Only the count changes after construction.
 */
package model;

/** One ad placement's gate: whether it is on, every how many clicks it shows, and its click counter. */
public class AdsHandleModel {
    private boolean adsEnable;
    private int adsShowCount;
    private int clickCounter;

    public AdsHandleModel(boolean adsEnable, int adsShowCount, int clickCounter) {
        this.adsEnable = adsEnable;
        this.adsShowCount = adsShowCount;
        this.clickCounter = clickCounter;
    }

    public boolean isAdsEnable() {
        return adsEnable;
    }

    public int getAdsShowCount() {
        return adsShowCount;
    }

    public int getClickCounter() {
        return clickCounter;
    }

    /**
     * No range check or reset happens here, so the caller owns the counting.
     */
    public void setClickCounter(int clickCounter) {
        this.clickCounter = clickCounter;
    }

    /** True when the placement is on; AdsManager's show methods keep the click count themselves. */
    public boolean shouldShowAd() {
        return adsEnable;
    }
}
