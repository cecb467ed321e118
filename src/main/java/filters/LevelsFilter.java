package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/** Levels adjustment. */
public class LevelsFilter extends GPUImageLevelsFilter implements Filter {
}
