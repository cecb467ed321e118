/*
 * Passes the starting exposure to GPUImage; EffectState sets it later.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;

/** Exposure, -10 to 10 stops (0 leaves the picture as it is). */
public class ExposureFilter extends GPUImageExposureFilter implements Filter {
    public ExposureFilter(float exposure) {
        super(exposure);
    }
}
