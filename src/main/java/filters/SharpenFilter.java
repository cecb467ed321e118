package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/** Sharpens the picture. */
public class SharpenFilter extends GPUImageSharpenFilter implements Filter {
}
