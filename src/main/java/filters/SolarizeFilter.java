package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;

/** Inverts the tones above the threshold. */
public class SolarizeFilter extends GPUImageSolarizeFilter implements Filter {
}
