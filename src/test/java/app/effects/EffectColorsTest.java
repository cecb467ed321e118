/*
 * Checks the palette's size and the first entry of each block: index 19 starts the lightened hues,
 * 76 the darkened ones, and 114 the greys.
 */
package app.effects;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectColorsTest {

    @Test
    public void paletteHasTheFourBlocksInOrder() {
        ArrayList<Integer> palette = EffectColors.buildPalette();
        // 19 hues, 19 x 3 lightened, 19 x 2 darkened, then eleven greys from black to white
        assertEquals(19 + 57 + 38 + 11, palette.size());
        assertEquals(Color.RED, (int) palette.get(0));
        // Index 6 holds hue 120, so the hues rise 20 degrees a step from red at 0.
        assertEquals(EffectColors.hsvToColor(120, 1f, 1f), (int) palette.get(6));
        assertEquals(EffectColors.hsvToColor(0, 0.25f, 1f), (int) palette.get(19));
        assertEquals(EffectColors.hsvToColor(0, 1f, 0.5f), (int) palette.get(76));
        assertEquals(Color.BLACK, (int) palette.get(114));
    }
}
