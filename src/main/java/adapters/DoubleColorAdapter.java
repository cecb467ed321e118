/*
 * Reuses all of ColorPalette's binding, locking and tap reporting and only swaps in the
 * item_double_color row, whose first child must be the swatch image.
 */
package adapters;

import android.content.Context;

import java.util.List;

import selfieshoot.nightcolorvision.effects.R;

/** The thermal palettes' row of swatches: a {@link ColorPalette} whose swatches have the id colorDouble_Iv. */
public class DoubleColorAdapter extends ColorPalette {
    public DoubleColorAdapter(Context context, List<Integer> colors, List<Boolean> flags) {
        super(context, colors, flags, R.layout.item_double_color);
    }
}
