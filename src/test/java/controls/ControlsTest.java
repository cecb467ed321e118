/*
 * Checks two control classes: EffectState turning slider values into filter settings, and
 * ColorPickerDialog as a second-by-second count shown in a TextView that then calls its listener.
 */
package controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import filters.ContrastFilter;
import filters.ExposureFilter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    @Test
    public void effectStateMapsTheSliderOntoExposureAndSaturation() {
        ExposureFilter exposure = new ExposureFilter(0f);
        ContrastFilter saturation = new ContrastFilter(1f);
        // Slider 5 must give exposure 0.5 and slider 50 must give saturation 1, as read back from
        // the filters' fields.
        new EffectState(exposure).onValueChanged(5);
        new EffectState(saturation).onValueChanged(50);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(exposure, "exposure"), 1e-6);
        assertEquals(1f, (float) ReflectionHelpers.getField(saturation, "saturation"), 1e-6);
        // adjust(0) must leave saturation at 0.
        new EffectState(saturation).adjust(0);
        assertEquals(0f, (float) ReflectionHelpers.getField(saturation, "saturation"), 1e-6);
    }

    @Test
    public void countDownShowsEachSecondFromItsStartThenTellsTheListener() {
        TextView text = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> seen = new ArrayList<>();
        long start = SystemClock.uptimeMillis();
        // Logs each text change with the whole seconds since start, so the expected list checks
        // both text and timing.
        text.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable s) { seen.add(s + "@" + (SystemClock.uptimeMillis() - start) / 1000); }
        });
        ColorPickerDialog countDown = new ColorPickerDialog(text, 10);
        countDown.setListener(dialog -> seen.add("done@" + (SystemClock.uptimeMillis() - start) / 1000));
        countDown.setAnimation(new AlphaAnimation(1f, 0f));
        // The count starts from this value: 3, 2, 1, then the listener at three seconds.
        countDown.setRotation(3);
        countDown.show();
        // show must attach the given animation to the text.
        assertTrue(text.getAnimation() != null);
        // Five seconds is more than the count needs, so the list also proves that nothing follows
        // the listener call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("3@0", "2@1", "1@2", "done@3"), seen);
    }
}
