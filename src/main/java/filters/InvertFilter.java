package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

/** Inverts the colours. */
public class InvertFilter extends GPUImageColorInvertFilter implements Filter {
}
