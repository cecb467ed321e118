/*
 * The centre is fixed at texture coordinates (0.5, 0.5), the middle of the picture; only the
 * radius and scale vary.
 */
package filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;

/** A radial bulge around the centre, of the given radius and scale. */
public class RadialFilter extends GPUImageBulgeDistortionFilter implements Filter {
    public RadialFilter(float radius, float scale) {
        super(radius, scale, new PointF(0.5f, 0.5f));
    }
}
