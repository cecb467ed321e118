/*
 * The static field is read only in the constructor, so changing it does not alter filters already
 * built; only filters constructed afterwards get the new shader.
 */
package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A filter built from the fragment shader last written to {@link #fragmentShader} (the thermal
 * palettes set it before each construction). Until one is written, the picture passes unchanged.
 */
public class CustomColorFilter extends GPUImageFilter implements Filter {
    public static String fragmentShader = NO_FILTER_FRAGMENT_SHADER;

    public CustomColorFilter() {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    /** The palette's colours are written into the shader's text, so this builds the same filter. */
    public CustomColorFilter(float red, float green, float blue, float alpha) {
        this();
    }
}
