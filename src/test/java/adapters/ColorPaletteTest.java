/*
 * Binds palettes into a real RecyclerView under Robolectric and checks which swatches show a lock,
 * how an ads-free list unlocks one, and what each tap reports to the listener. Every tap is logged
 * as position, clicked view id and the unlocked flag, so one list comparison checks both order and
 * content.
 */
package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.EffectConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class ColorPaletteTest {
    private final List<String> taps = new ArrayList<>();

    /**
     * Attaches the adapter to an eight-column grid in a visible activity and idles the main
     * looper, so layout has run and view holders exist before the test looks them up.
     */
    private RecyclerView show(ColorPalette palette) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView row = new RecyclerView(activity);
        activity.setContentView(row);
        row.setLayoutManager(new GridLayoutManager(activity, 8));
        row.setAdapter(palette);
        palette.setListener((position, view, uri, unlocked) -> taps.add(position + ":" + view.getId() + ":" + unlocked));
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    private static View lock(RecyclerView row, int position) {
        return row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_lock);
    }

    @Test
    public void locksPastTheFreeCountUntilUnlockedAndReportsTapsWithTheSwatchId() {
        // This is the first position past the free limit, which shows a lock until it is unlocked.
        int locked = EffectConstants.FREE_POSITIONS_LIMIT + 1;
        List<Integer> colors = Collections.nCopies(locked + 1, Color.GREEN);
        List<Boolean> flags = new ArrayList<>(Collections.nCopies(locked + 1, true));
        flags.set(0, false);
        ColorPalette palette = new ColorPalette(Robolectric.buildActivity(Activity.class).get(), colors, flags);
        RecyclerView row = show(palette);

        assertEquals(View.GONE, lock(row, EffectConstants.FREE_POSITIONS_LIMIT).getVisibility());
        assertEquals(View.VISIBLE, lock(row, locked).getVisibility());
        assertTrue(row.findViewHolderForAdapterPosition(0).itemView.getBackground() != null);

        // Tapping a locked swatch still reports the tap, with unlocked false.
        row.findViewHolderForAdapterPosition(locked).itemView.findViewById(R.id.color_Iv).performClick();
        ArrayList<Integer> unlocked = new ArrayList<>();
        palette.setAdsFreePositions(unlocked);
        // The position is added after the list is handed over, so the lock hides only if the
        // palette reads this same list when it rebinds.
        unlocked.add(locked);
        palette.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, lock(row, locked).getVisibility());
        // Selecting in code reports the same way as a tap, now with unlocked true.
        palette.selectItem(locked, row.findViewHolderForAdapterPosition(locked).itemView.findViewById(R.id.color_Iv));

        assertEquals(List.of(locked + ":" + R.id.color_Iv + ":false", locked + ":" + R.id.color_Iv + ":true"), taps);
    }

    @Test
    public void doubleColorSwatchesReportTheirOwnId() {
        // The double-colour adapter reports its own swatch view id through the same listener.
        DoubleColorAdapter palette = new DoubleColorAdapter(Robolectric.buildActivity(Activity.class).get(),
                List.of(Color.RED, Color.BLUE), new ArrayList<>(List.of(true, true)));
        RecyclerView row = show(palette);
        row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.colorDouble_Iv).performClick();
        assertEquals(List.of("1:" + R.id.colorDouble_Iv + ":true"), taps);
    }
}
