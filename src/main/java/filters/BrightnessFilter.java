package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** Brightness, -1 to 1 (0 leaves the picture as it is). */
public class BrightnessFilter extends GPUImageBrightnessFilter implements Filter {
}
