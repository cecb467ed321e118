package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** Sepia tone. */
public class SepiaFilter extends GPUImageSepiaToneFilter implements Filter {
}
