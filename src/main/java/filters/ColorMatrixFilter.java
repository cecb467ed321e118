/*
 * Accepts either a full 4x4 matrix of 16 values, passed on unchanged, or nine 3x3 values, which
 * are expanded here.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Multiplies each colour by a matrix; a 3x3 matrix (9 values) works on red, green and blue alone. */
public class ColorMatrixFilter extends GPUImageColorMatrixFilter implements Filter {
    @Override
    public void setColorMatrix(float[] m) {
        // The nine values a to i become a,b,c,0 / d,e,f,0 / g,h,i,0 / 0,0,0,1, so alpha passes
        // through untouched.
        super.setColorMatrix(m.length != 9 ? m : new float[]{
                m[0], m[1], m[2], 0,
                m[3], m[4], m[5], 0,
                m[6], m[7], m[8], 0,
                0, 0, 0, 1});
    }
}
