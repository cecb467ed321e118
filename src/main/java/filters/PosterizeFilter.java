package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/** Fewer colour levels. */
public class PosterizeFilter extends GPUImagePosterizeFilter implements Filter {
}
