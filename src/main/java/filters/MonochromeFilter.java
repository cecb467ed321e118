package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/** A one-colour (sepia-like) picture. */
public class MonochromeFilter extends GPUImageMonochromeFilter implements Filter {
}
