/*
 * Only forwards constructors; the no-argument form leaves saturation at the library default of 1,
 * and EffectState later sets it.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Colour saturation, 0 (grey) to 2 (1 leaves the picture as it is): the editor's saturation and the camera's intensity. */
public class ContrastFilter extends GPUImageSaturationFilter implements Filter {
    public ContrastFilter() {
        super();
    }

    public ContrastFilter(float saturation) {
        super(saturation);
    }
}
