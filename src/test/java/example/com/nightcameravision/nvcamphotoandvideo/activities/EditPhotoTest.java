/*
 * Runs the photo edit screen on the newest saved picture and checks its sliders, save, crop,
 * recreation and back confirmation. Brightness, contrast, saturation and hue each keep their own
 * slider value. The tests read the filters' current values by reflection to see what the slider
 * produced.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import app.utils.GalleryManager;

import camera.CameraSession;

import com.yalantis.ucrop.UCrop;

import example.com.nightcameravision.nvcamphotoandvideo.Gles2;
import example.com.nightcameravision.nvcamphotoandvideo.Media;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoTest {
    private File picture;

    @Before
    public void setUp() throws Exception {
        Gles2.enable();
        // Two pictures are written so that position 0, newest first, is new.jpg and not old.jpg.
        Media.picture("old.jpg");
        picture = Media.picture("new.jpg");
        Media.reload();
    }

    private static ActivityController<EditPhotoNCVScreenActivity> open() {
        // The pos extra selects which picture of the media list to edit, and 0 is the newest.
        return Robolectric.buildActivity(EditPhotoNCVScreenActivity.class, new Intent().putExtra("pos", 0)).setup();
    }

    /** brightness, contrast, saturation, hue: the values the filters hold now */
    private static float[] values(EditPhotoNCVScreenActivity activity) {
        List<GPUImageFilter> filters = activity.filterGroup.getFilters();
        return new float[]{ReflectionHelpers.getField(filters.get(0), "brightness"), ReflectionHelpers.getField(filters.get(1), "contrast"),
                ReflectionHelpers.getField(filters.get(2), "saturation"), ReflectionHelpers.getField(filters.get(3), "hue")};
    }

    @Test
    public void opensOnThePictureAndEachEffectKeepsItsOwnValue() {
        EditPhotoNCVScreenActivity activity = open().get();
        assertEquals(picture.getName(), activity.sourceUri.getLastPathSegment());
        // 40 is the width of the picture that Media writes.
        assertEquals(40, activity.bitmap.getWidth());
        assertTrue(activity.rootLayout.getChildAt(0) instanceof CameraSession);
        assertTrue(activity.btnBrightness.isSelected());
        assertEquals(50, activity.seekBar.getProgress());

        activity.btnContrast.performClick();
        // Switching effects loads that effect's own value, so contrast starts at 25.
        assertEquals(25, activity.seekBar.getProgress());
        activity.seekBar.setProgress(50);
        // Only contrast moves, to 2 at slider 50, while brightness stays 0 and saturation stays 1.
        float[] changed = values(activity);
        assertEquals(0f, changed[0], 1e-6);
        assertEquals(2f, changed[1], 1e-6);
        assertEquals(1f, changed[2], 1e-6);

        activity.btnSaturation.performClick();
        activity.seekBar.setProgress(0);
        activity.btnHue.performClick();
        activity.seekBar.setProgress(50);
        // Moving the hue slider leaves saturation at the 0 it was set to.
        assertEquals(0f, values(activity)[2], 1e-6);
        activity.btnContrast.performClick();
        // Contrast comes back at the 50 set earlier.
        assertEquals(50, activity.seekBar.getProgress());
        activity.btnRefresh.performClick();
        // Refresh resets only the selected effect: contrast goes back to 25 here, and hue goes
        // back to 0 below.
        assertEquals(25, activity.seekBar.getProgress());
        activity.btnHue.performClick();
        activity.btnRefresh.performClick();
        assertEquals(0, activity.seekBar.getProgress());
    }

    @Test
    public void saveWritesAJpegAddsItAndReturnsOk() {
        // Runs the save's background task inline, so it finishes during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EditPhotoNCVScreenActivity activity = open().get();
        int before = GalleryManager.getInstance().getImageCount();
        activity.btnSave.performClick();
        // Idles so that anything posted back to the main thread runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The saved file is the newest, so it sits at index 0.
        File saved = new File(GalleryManager.getInstance().getImagePath(0));
        assertEquals(before + 1, GalleryManager.getInstance().getImageCount());
        assertEquals(Media.folder(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        // The save also inserts a row into the MediaStore images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals("Image edited successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropStartsTheCropScreenAndItsResultBecomesTheSource() throws Exception {
        EditPhotoNCVScreenActivity activity = open().get();
        activity.btnCrop.performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop screen gets the current source as input, and an output file under the app
        // folder's temp directory.
        assertEquals(activity.sourceUri, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertTrue(output.getPath().contains(activity.getString(R.string.folder_name) + "/temp/"));

        CameraSession before = (CameraSession) activity.rootLayout.getChildAt(0);
        Uri cropped = Uri.fromFile(Media.picture("cropped.jpg"));
        // The crop result is delivered directly, the returned uri becomes the source, and a new
        // CameraSession replaces the old view.
        activity.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(cropped, activity.sourceUri);
        assertNotSame(before, activity.rootLayout.getChildAt(0));
    }

    @Test
    public void recreationKeepsTheValuesAndBackAsksFirst() {
        ActivityController<EditPhotoNCVScreenActivity> controller = open();
        controller.get().btnHue.performClick();
        controller.get().seekBar.setProgress(30);
        // Recreation must keep the selected effect and its slider value.
        controller.recreate();
        EditPhotoNCVScreenActivity activity = controller.get();
        assertTrue(activity.btnHue.isSelected());
        assertEquals(30, activity.seekBar.getProgress());
        // Slider 30 must give hue 108, which is 30 × 3.6.
        assertEquals(108f, values(activity)[3], 1e-3);

        activity.btnBack.performClick();
        // Back opens a dialog, and its positive button finishes the screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
