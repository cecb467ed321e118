/*
 * Forwards the starting angle; EffectState later sets it from 0 to 360.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/** Hue rotation in degrees. */
public class HueFilter2 extends GPUImageHueFilter implements Filter {
    public HueFilter2(float hue) {
        super(hue);
    }
}
