package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;

/** Square pixels. */
public class PixelateFilter extends GPUImagePixelationFilter implements Filter {
}
