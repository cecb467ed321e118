/*
 * Divides the level by ten to get the filter's threshold: level 3 gives 0.3, and level 10 gives 1.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;

/** Black and white by luminance; level 0 to 10 sets the threshold (5 is mid-grey). */
public class ThresholdFilter extends GPUImageLuminanceThresholdFilter implements Filter {
    public void setLevel(float level) {
        setThreshold(level / 10f);
    }
}
