/*
 * Only forwards the starting gamma to GPUImage's gamma filter.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/** Gamma (1 leaves the picture as it is). */
public class GammaFilter extends GPUImageGammaFilter implements Filter {
    public GammaFilter(float gamma) {
        super(gamma);
    }
}
