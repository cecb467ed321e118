package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** The drawing effects' brightness stage. */
public class BrightnessFilter2 extends GPUImageBrightnessFilter implements Filter {
}
