/*
 * Adds only constructors; the shading comes from GPUImageMonochromeFilter. rgba takes four
 * components from 0 to 1, and an intensity of 0 leaves the picture unchanged while 1 gives the
 * full tint.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * Tints the picture with one colour, as night vision's green does: the picture's luminance in the
 * given red, green, blue, alpha, mixed in at the given intensity. Without arguments, a warm tint.
 */
public class ColorBalanceFilter extends GPUImageMonochromeFilter implements Filter {
    public ColorBalanceFilter() {
        super();
    }

    public ColorBalanceFilter(float intensity, float[] rgba) {
        super(intensity, rgba);
    }
}
