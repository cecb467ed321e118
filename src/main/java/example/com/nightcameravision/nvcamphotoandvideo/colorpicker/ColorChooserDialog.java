/*
 * Builds its layout in code: a preview strip and four 0 to 255 bars for alpha, red, green and
 * blue, with the alpha bar shown only when withAlpha is set. getColor reads all four bars, so the
 * live preview and the OK result come from the same place. The chosen flag separates the two
 * outcomes, because an OK click is followed by the dialog's own dismissal.
 */
package example.com.nightcameravision.nvcamphotoandvideo.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with red, green and blue sliders (and alpha, when asked for) over a preview of the
 * colour. OK reports the colour; Cancel, back or a touch outside report the dismissal.
 */
public class ColorChooserDialog {

    public interface OnColorChosenListener {
        void onColorSelected(ColorChooserDialog dialog, int color);

        void onColorPickerDismissed(ColorChooserDialog dialog);
    }

    private final AlertDialog dialog;
    private final SeekBar[] channels = new SeekBar[4];
    private final View preview;
    private boolean chosen;

    public ColorChooserDialog(Context context, int color, boolean withAlpha, OnColorChosenListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        // The preview is 120 pixels high, with no density scaling.
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 4; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            // The listener is attached after setProgress, so setting the start value never calls
            // getColor while later bars are still null.
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { preview.setBackgroundColor(getColor()); }
                @Override public void onStartTrackingTouch(SeekBar seekBar) { }
                @Override public void onStopTrackingTouch(SeekBar seekBar) { }
            });
            // The alpha bar is still created and read when hidden, so without withAlpha the result
            // keeps the starting colour's alpha.
            if (i > 0 || withAlpha) layout.addView(channels[i]);
        }
        preview.setBackgroundColor(getColor());
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("OK", (d, which) -> {
                    // This is set before the dialog dismisses itself after the click, so the
                    // dismiss listener below does not also report a dismissal.
                    chosen = true;
                    listener.onColorSelected(this, getColor());
                })
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (!chosen) listener.onColorPickerDismissed(this);
        });
    }

    private int getColor() {
        return Color.argb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress(), channels[3].getProgress());
    }

    public void show() {
        dialog.show();
    }
}
