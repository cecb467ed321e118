package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/** Rotates the hues (by 90 degrees). */
public class HueFilter extends GPUImageHueFilter implements Filter {
}
