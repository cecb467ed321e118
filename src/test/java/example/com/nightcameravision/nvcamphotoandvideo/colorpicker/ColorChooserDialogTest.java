/*
 * A single Robolectric test of ColorChooserDialog. open shows the dialog over a new activity with
 * a starting colour and a listener that records each selected colour as hex and each dismissal as
 * "dismissed", then returns the shown AlertDialog so its sliders and buttons can be driven.
 */
package example.com.nightcameravision.nvcamphotoandvideo.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorChooserDialogTest {
    private final List<String> heard = new ArrayList<>();

    private AlertDialog open(int color) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ColorChooserDialog(activity, color, false, new ColorChooserDialog.OnColorChosenListener() {
            @Override public void onColorSelected(ColorChooserDialog dialog, int chosen) { heard.add(Integer.toHexString(chosen)); }
            @Override public void onColorPickerDismissed(ColorChooserDialog dialog) { heard.add("dismissed"); }
        }).show();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okReturnsTheSlidersColourAndCancelOnlyDismisses() {
        AlertDialog dialog = open(Color.argb(255, 0, 255, 0));
        // The custom panel's first child holds the sliders, and index 1 is red. Starting from
        // opaque green, ff00ff00, moving red to 128 (0x80) makes OK report ff80ff00.
        ViewGroup sliders = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        SeekBar red = (SeekBar) sliders.getChildAt(1);
        red.setProgress(128);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel on a second dialog only reports the dismissal and adds no colour, so the list
        // holds exactly those two entries in order.
        open(Color.RED).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ff80ff00", "dismissed"), heard);
    }
}
