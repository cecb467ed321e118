/*
 * Passes the starting contrast to GPUImage; EffectState changes it later.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** Contrast, 0 to 4 (1 leaves the picture as it is). */
public class ContrastFilter2 extends GPUImageContrastFilter implements Filter {
    public ContrastFilter2(float contrast) {
        super(contrast);
    }
}
