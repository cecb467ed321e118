/*
 * Holds process-wide static state for the effects screen and builds a fixed colour palette from
 * HSV values.
 */
package app.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

public class EffectColors
{
    /**
     * Every field here is static, so all callers in the process share them, and bitmaps stay
     * referenced until set back to null.
     */
    public static ArrayList<String> effectNames = new ArrayList<>();
    public static ArrayList<String> cachedNames = null;
    public static boolean dirty = false;

    public static int index = 0;
    public static float brightness = 0.9f;

    public static Bitmap original = null;
    public static Bitmap processed = null;
    public static Bitmap thumbnail = null;
    public static Bitmap overlay = null;
    public static Bitmap result = null;

    /**
     * Alpha 255 makes every returned colour fully opaque.
     */
    public static int hsvToColor(float hue, float saturation, float value)
    {
        float[] floats = new float[]{hue, saturation, value};
        return Color.HSVToColor(255, floats);
    }

    /**
     * Hues run 0 to 360 in steps of 20, which is 19 hues, so the palette holds 19 pure, 57
     * lightened, 38 darkened and 11 grey entries, 125 in all, in that order.
     */
    public static ArrayList buildPalette()
    {
        ArrayList<Integer> palette = new ArrayList<>();

        // Spectrum
        for (int i = 0; i <= 360; i += 20)
        {
            palette.add(hsvToColor(i, 1.0f, 1.0f));
        }

        // Spectrum lighten
        for (int i = 0; i <= 360; i += 20)
        {
            palette.add(hsvToColor(i, 0.25f, 1.0f));
            palette.add(hsvToColor(i, 0.50f, 1.0f));
            palette.add(hsvToColor(i, 0.75f, 1.0f));
        }

        // Spectrum darkened
        for (int i = 0; i <= 360; i += 20)
        {
            palette.add(hsvToColor(i, 1.0f, 0.50f));
            palette.add(hsvToColor(i, 1.0f, 0.75f));
        }

        // Monochrome: eleven greys from black to white, counted in whole tenths so white is kept
        for( int i = 0; i <= 10; i++ )
        {
            palette.add(hsvToColor(0.0f, 0.0f, i / 10.0f));
        }

        return palette;
    }

}
