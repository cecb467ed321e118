/*
 * Wraps one filter and, on each slider change, checks the filter's concrete class to choose the
 * setter and the range to map onto. Filters of any other class are left untouched.
 */
package controls;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.ContrastFilter2;
import filters.ExposureFilter;
import filters.Filter;
import filters.HueFilter2;

/**
 * A slider's hold on one filter: maps the slider's 0..100 onto that filter's range, so that each default
 * (brightness 50, contrast 25, saturation 50, hue 0, exposure 0) leaves the picture as it is.
 */
public class EffectState {
    private final Filter filter;

    public EffectState(Filter filter) {
        this.filter = filter;
    }

    /**
     * A linear map where 0 gives start and 100 gives end. For contrast, 25 gives (4 − 0) × 25 /
     * 100 + 0 = 1.
     */
    private static float range(int percentage, float start, float end) {
        return (end - start) * percentage / 100.0f + start;
    }

    public void adjust(int percentage) {
        if (filter instanceof BrightnessFilter) {
            ((BrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
        } else if (filter instanceof ContrastFilter2) {
            ((ContrastFilter2) filter).setContrast(range(percentage, 0.0f, 4.0f));
        } else if (filter instanceof ContrastFilter) {
            ((ContrastFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
        } else if (filter instanceof HueFilter2) {
            ((HueFilter2) filter).setHue(range(percentage, 0.0f, 360.0f));
        } else if (filter instanceof ExposureFilter) {
            ((ExposureFilter) filter).setExposure(range(percentage, 0.0f, 10.0f));
        }
    }

    public void onValueChanged(int percentage) {
        adjust(percentage);
    }
}
