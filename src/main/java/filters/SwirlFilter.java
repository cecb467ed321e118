/*
 * Lets the swirl be driven by the shared intensity setter, which passes the value straight through
 * as the angle.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

/** Swirls the picture around its centre; the intensity is the swirl's angle. */
public class SwirlFilter extends GPUImageSwirlFilter implements Filter {
    public void setIntensity(float intensity) {
        setAngle(intensity);
    }
}
