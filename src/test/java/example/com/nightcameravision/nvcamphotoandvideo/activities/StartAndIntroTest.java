/*
 * Robolectric tests follow the launch flow. StartNCVScreenActivity forwards to the intro and
 * finishes on first run; after the isIntroductionVisible flag is stored as false in the
 * preferences named after app_name, it stays open as the home screen, whose camera and creation
 * buttons open the camera and the gallery. The intro's three-slide pager advances with its next
 * button and, on the last slide, clears the flag and returns to the start screen. start builds the
 * start screen and drains the main looper so posted navigation has run; startedScreen reads the
 * class of the next activity a screen launched.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import example.com.nightcameravision.nvcamphotoandvideo.temp.CameraMainNCVScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class StartAndIntroTest {

    private static Activity start() {
        Activity activity = Robolectric.buildActivity(StartNCVScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String startedScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensTheIntroLaterStartsShowHome() {
        Activity first = start();
        assertEquals(IntroScreenActivity.class.getName(), startedScreen(first));
        assertTrue(first.isFinishing());

        // Committing isIntroductionVisible as false, synchronously, before the second start leaves
        // the start screen open instead of finishing it.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("isIntroductionVisible", false).commit();
        Activity home = start();
        assertFalse(home.isFinishing());
        home.findViewById(R.id.btnCamera).performClick();
        assertEquals(CameraMainNCVScreenActivity.class.getName(), startedScreen(home));
        home.findViewById(R.id.btnMyCreation).performClick();
        assertEquals(GalleryNCVScreenActivity.class.getName(), startedScreen(home));
    }

    @Test
    public void introShowsThreeSlidesAndNextEndsItOnTheLast() {
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter holds three slides; ViewPager2's first child is its RecyclerView, whose
        // first child shows intro_title1.
        assertEquals(3, intro.binding.viewPager.getAdapter().getItemCount());
        RecyclerView pages = (RecyclerView) intro.binding.viewPager.getChildAt(0);
        assertEquals(intro.getString(R.string.intro_title1),
                ((android.widget.TextView) pages.getChildAt(0).findViewById(R.id.title_text)).getText().toString());

        // Pages 1 and 2 are reached by next; after each click both the pager and the indicator's
        // private "selected" field must equal the page number.
        for (int page = 1; page <= 2; page++) {
            intro.binding.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, intro.binding.viewPager.getCurrentItem());
            assertEquals(page, (int) ReflectionHelpers.getField(intro.binding.indicatorView, "selected"));
        }
        // On the last slide next no longer pages: it starts the start screen, finishes the intro
        // and stores the flag as false. It is read with default true, so a missing key fails the
        // check.
        intro.binding.nextButton.performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(StartNCVScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertFalse(intro.getSharedPreferences(intro.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("isIntroductionVisible", true));
    }
}
