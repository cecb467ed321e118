package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;

/** Shows the edges only (Sobel). */
public class EdgeFilter extends GPUImageSobelEdgeDetectionFilter implements Filter {
}
