package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Grey picture. */
public class GrayscaleFilter extends GPUImageGrayscaleFilter implements Filter {
}
