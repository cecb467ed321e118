package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Darkens the picture's edges. */
public class VignetteFilter extends GPUImageVignetteFilter implements Filter {
}
