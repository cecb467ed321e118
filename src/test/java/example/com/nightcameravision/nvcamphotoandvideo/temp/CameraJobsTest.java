/*
 * Robolectric tests drive CameraMainNCVScreenActivity end to end: opening and releasing the
 * preview, switching cameras, flash, tap focus, zoom and exposure, the filter chain each effect
 * mode builds, colours locked behind rewarded ads, timed capture with the torch, video recording,
 * the colour chooser and navigation from the thumbnail. setUp enables GLES2 through Gles2,
 * registers a back camera at id 0 and a front camera at id 1, resets the static ad counters and
 * reloads media. Helpers read private state through ReflectionHelpers, such as the controller's
 * camera, the colour lists and filter fields, and await polls for work done by timers or
 * background saves.
 */
package example.com.nightcameravision.nvcamphotoandvideo.temp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.utils.EffectConstants;

import camera.CameraSession;
import app.utils.GalleryManager;

import com.google.android.gms.ads.AdRequest;

import example.com.nightcameravision.nvcamphotoandvideo.Gles2;
import example.com.nightcameravision.nvcamphotoandvideo.Media;
import example.com.nightcameravision.nvcamphotoandvideo.activities.Gallery2Activity;
import example.com.nightcameravision.nvcamphotoandvideo.activities.PhotoViewNCVScreenActivity;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;

import filters.ColorBalanceFilter;
import filters.ContrastFilter;
import filters.CustomColorFilter;
import filters.ExposureFilter;
import filters.FilterChain;
import filters.GammaFilter;
import filters.CaptureController;
import filters.ThermalShaderFilter;
import filters.VignetteFilter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Kept so tests can pause, destroy and reopen the same activity; open replaces both fields
     * with a new instance each time.
     */
    private ActivityController<CameraMainNCVScreenActivity> controller;
    private CameraMainNCVScreenActivity activity;

    @Before
    public void setUp() {
        Gles2.enable();
        // Both cameras report orientation 90; switching needs the second id to open.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
        // The ad click counters are static, so they are rebuilt here; otherwise counts left by an
        // earlier test could make an ad due in the middle of a capture or colour pick.
        AdsManager.allAdsClickCountHashMap.clear();
        new AdsManager().allAdsClickCountHashMapInitialize();
        Media.reload();
    }

    @After
    public void tearDown() {
        AdRequest.serveAdsForTests(false);
    }

    private void open() {
        // setup runs create, start and resume; the idle then runs the preview and filter set-up
        // posted to the main looper.
        controller = Robolectric.buildActivity(CameraMainNCVScreenActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, in real time and on the main looper's clock alike, for what the camera's timers and background saves do. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s of wall time and 10 s of looper time. Sleeping
        // lets background threads finish, while advancing the looper runs delayed posts such as
        // countdown ticks. If the condition is still false at the end, the assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    private Camera camera() {
        // Reads the controller's private camera field; it is null once pause has released the
        // camera.
        return ReflectionHelpers.getField(activity.cameraController, "camera");
    }

    private List<Class<?>> chain() {
        List<Class<?>> classes = new ArrayList<>();
        // Assumes activeFilter is a FilterChain; any other filter throws a ClassCastException.
        for (GPUImageFilter filter : ((FilterChain) activity.activeFilter).getFilters()) classes.add(filter.getClass());
        return classes;
    }

    private List<Integer> colorIds() {
        return ReflectionHelpers.getField(activity, "colorIds");
    }

    private List<Integer> unlockedColors() {
        return ReflectionHelpers.getField(activity, "colorAdsPositions");
    }

    private static float field(Object filter, String name) {
        return ReflectionHelpers.getField(filter, name);
    }

    /** Two fingers, the second spread apart from the first by that much on each axis. */
    private static MotionEvent pinch(int action, float spread) {
        // Pointer 0 stays at the origin with its default id 0, and pointer 1, id 1, sits at
        // (spread, spread). Going from 200 to 100 halves the distance between the fingers. The
        // remaining arguments are meta state, button state, x and y precision 1, device, edge
        // flags, source and flags.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = coords[1].y = spread;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void opensWithThePreviewAndTheDefaultFilterAndReleasesOnPause() {
        open();
        // The preview container's first child is the CameraSession held as cameraView, and its
        // GPUImage's private filter is the very object in activeFilter.
        assertTrue(activity.previewContainer.getChildAt(0) instanceof CameraSession);
        assertSame(activity.cameraView, activity.previewContainer.getChildAt(0));
        assertNotNull(activity.activeFilter);
        assertSame(activity.activeFilter, ReflectionHelpers.getField(activity.cameraView.getGPUImage(), "filter"));
        assertNotNull(camera());

        // Pause removes the preview from its container and releases the camera, clearing the
        // field.
        controller.pause();
        assertEquals(-1, activity.previewContainer.indexOfChild(activity.cameraView));
        assertNull(camera());
    }

    @Test
    public void previewSwitchFlashFocusZoomAndExposure() {
        // No flash feature is declared, so the flash button must refuse with a toast and leave
        // flashEnabled2 false.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        open();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Moving the clock 3 s ahead puts the first switch past the 2 s guard, so it opens camera
        // 1; the immediate second click falls inside the guard.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 3000);
        activity.switchCameraButton.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        activity.switchCameraButton.performClick(); // within 2 s: ignored
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        activity.flashButton.performClick();
        assertFalse(activity.flashEnabled2);
        assertEquals("Sorry, your device doesn't support flash light!", ShadowToast.getTextOfLatestToast());

        // The parameters get auto and continuous focus, plus zoom with a maximum of 2 and ratios
        // 100, 150 and 250, so zoom index 2 means ratio 250.
        Camera camera = camera();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFocusModes("auto", "continuous-picture");
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "2");
        parameters.set("zoom-ratios", "100,150,250");
        camera.setParameters(parameters);
        // An ACTION_UP at (100, 120) on the preview requests autofocus.
        shadowOf(activity.cameraView).getOnTouchListener().onTouch(activity.cameraView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 120, 0));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        activity.focusAt(100f, 120f); // what the tap's autofocus callback runs
        assertEquals(View.VISIBLE, activity.focusImage.getVisibility());
        // The focus image stays visible until the autofocus callback fires; one second of looper
        // time after that, it is gone.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.focusImage.getVisibility());

        // Progress 2 on contrastSeekBar sets zoom index 2, and vignetteLabel shows its ratio
        // 250/100 as "x 2.5".
        activity.contrastSeekBar.setProgress(2);
        assertEquals(2, camera.getParameters().getZoom());
        assertEquals("x 2.5", activity.vignetteLabel.getText().toString());
        View.OnTouchListener touch = shadowOf(activity.cameraView).getOnTouchListener();
        // The pointer-down carries pointer index 1 shifted into the action; then a move halves the
        // spread from 200 to 100, taking zoom from 2 to 1.
        touch.onTouch(activity.cameraView, pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200));
        touch.onTouch(activity.cameraView, pinch(MotionEvent.ACTION_MOVE, 100));
        assertEquals(1, camera.getParameters().getZoom()); // pinching in zooms out

        // In green mode the chain starts with ExposureFilter, and exposure progress 30 becomes
        // exposure 0.3.
        activity.colorGreenButton.performClick();
        activity.exposureSeekBar.setProgress(30);
        assertEquals(0.3f, field(((FilterChain) activity.activeFilter).getFilters().get(0), "exposure"), 1e-6);

        // The Camera object captured before pause must have been released.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void eachModeBuildsItsChainAndTheIntensityBarFeedsIt() {
        open();
        activity.colorGreenButton.performClick();
        // Green mode builds exposure, contrast and CaptureController in that order; vertical
        // progress 80 becomes ContrastFilter saturation 1.6.
        assertEquals(List.of(ExposureFilter.class, ContrastFilter.class, CaptureController.class), chain());
        activity.verticalSeekBar.setProgress(80);
        assertEquals(1.6f, field(((FilterChain) activity.activeFilter).getFilters().get(1), "saturation"), 1e-6);

        activity.bgColorButton.performClick();
        // bgColor mode puts ColorBalanceFilter at the head of the same chain.
        assertEquals(List.of(ColorBalanceFilter.class, ExposureFilter.class, ContrastFilter.class, CaptureController.class), chain());
        // A detached ImageView carrying the color_Iv id is passed as the clicked item view, which
        // is all selectItem needs here.
        ImageView swatch = new ImageView(activity);
        swatch.setId(R.id.color_Iv);
        activity.exposureSeekBar.setProgress(40);
        // Picking colour 6 sets the balance filter's colour to that entry's red, green and blue
        // over 255 with alpha 1. The exposure of 0.4 set before the pick survives the chain's
        // rebuild.
        activity.colorAdapter.selectItem(6, swatch);
        int color = colorIds().get(6);
        assertArrayEquals(new float[]{Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, 1f},
                ReflectionHelpers.getField(((FilterChain) activity.activeFilter).getFilters().get(0), "color"), 1e-6f);
        assertEquals(0.4f, field(((FilterChain) activity.activeFilter).getFilters().get(1), "exposure"), 1e-6); // kept by the pick

        activity.effectButton.performClick(); // closes the thermal panel
        activity.effectButton.performClick(); // and opens it again on Color 1
        // effectModeLabel gives CustomColor, Exposure and Gamma; countdownLabel adds
        // ContrastFilter after CustomColor, and the static CustomColorFilter shader is set back to
        // the plain GPUImage fragment shader.
        activity.effectModeLabel.performClick();
        assertEquals(List.of(CustomColorFilter.class, ExposureFilter.class, GammaFilter.class, CaptureController.class), chain());
        activity.countdownLabel.performClick();
        assertEquals(List.of(CustomColorFilter.class, ContrastFilter.class, ExposureFilter.class, GammaFilter.class, CaptureController.class), chain());
        assertEquals(GPUImageFilter.NO_FILTER_FRAGMENT_SHADER, CustomColorFilter.fragmentShader); // not Thermal A's ramp

        // blurModeLabel, then picking double colour 3, writes that entry's red over 255 into
        // colors[1] of the generated shader. After colorOption2, picking 4 with the second adapter
        // rewrites colors[0] and leaves selectedStates at 3 and pendingStates at 4 false.
        activity.blurModeLabel.performClick();
        ImageView doubleSwatch = new ImageView(activity);
        doubleSwatch.setId(R.id.colorDouble_Iv);
        activity.doubleColorAdapter.selectItem(3, doubleSwatch);
        assertEquals(List.of(CustomColorFilter.class, ExposureFilter.class, GammaFilter.class, CaptureController.class), chain());
        assertTrue(CustomColorFilter.fragmentShader.contains("colors[1] = vec3(" + Color.red(colorIds().get(3)) / 255f));
        activity.colorOption2.performClick();
        activity.doubleColorAdapter2.selectItem(4, doubleSwatch);
        assertTrue(CustomColorFilter.fragmentShader.contains("colors[0] = vec3(0.0, 0.0, " + Color.blue(colorIds().get(3)) / 255f));
        assertFalse(activity.selectedStates.get(3));
        assertFalse(activity.pendingStates.get(4));

        // btnInvertEffect3 swaps CustomColorFilter for ThermalShaderFilter and shows the filter
        // button.
        activity.findViewById(R.id.btnInvertEffect3).performClick();
        assertEquals(List.of(ThermalShaderFilter.class, ExposureFilter.class, GammaFilter.class, CaptureController.class), chain());
        assertTrue(ThermalShaderFilter.fragmentShader.contains("colors[1] = vec3(1.0, 1.0, 0.0)")); // the ramp's middle colour
        assertEquals(View.VISIBLE, activity.filterButton.getVisibility());

        // Effect 0 puts VignetteFilter at the head of the chain, ahead of the same exposure, gamma
        // and capture stages.
        activity.onEffectSelected(0);
        assertEquals(List.of(VignetteFilter.class, ExposureFilter.class, GammaFilter.class, CaptureController.class), chain());
    }

    @Test
    public void lockedColourNeedsARewardedAdAndStaysUnlockedAfterARestart() throws Exception {
        open();
        // FREE_POSITIONS_LIMIT + 5 lies past the free colours, so selecting it shows the lock icon
        // and the watch-ads dialog.
        int locked = EffectConstants.FREE_POSITIONS_LIMIT + 5;
        activity.bgColorButton.performClick();
        ImageView swatch = new ImageView(activity);
        swatch.setId(R.id.color_Iv);

        activity.colorAdapter.selectItem(locked, swatch);
        assertEquals(View.VISIBLE, activity.adLockIcon.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no ad served, the watch button leaves the position out of colorAdsPositions.
        dialog.findViewById(R.id.btn_watch_ads).performClick();
        idle();
        assertFalse(unlockedColors().contains(locked)); // no ad served: still locked

        // Once ads are served, the reward adds exactly that position to colorAdsPositions and
        // hides the lock icon.
        AdRequest.serveAdsForTests(true);
        activity.captureButton.performClick(); // with the lock showing, the capture button asks to unlock
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_watch_ads).performClick();
        idle();
        assertEquals(List.of(locked), unlockedColors());
        assertEquals(View.GONE, activity.adLockIcon.getVisibility());
        activity.captureButton.performClick(); // the first shoot after the unlock takes the picture
        // The picture is saved off the main thread, so the test waits for GalleryManager to list
        // it.
        await(() -> GalleryManager.getInstance().getImageCount() == 1);

        // A fully destroyed and rebuilt activity still lists the position, so the unlock outlives
        // the instance.
        controller.pause().stop().destroy();
        open();
        assertEquals(List.of(locked), unlockedColors());
    }

    @Test
    public void captureWithTheTimerAndTheTorchSavesAPicture() throws Exception {
        // Declaring the flash feature lets the flash button turn on; Media.folder gives the
        // Pictures directory the save must land in.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        File pictures = Media.folder(Environment.DIRECTORY_PICTURES);
        open();
        activity.flashButton.performClick();
        assertTrue(activity.flashButton.isSelected());
        ((ViewGroup) activity.drawingPanel).getChildAt(1).performClick(); // the 3 s timer

        // The click starts the countdown at once: the label shows "00:03" and the overlay "3". The
        // torch must come on before the shot, and a picture must then be saved.
        activity.captureButton.performClick();
        assertEquals("00:03", activity.hueLabel.getText().toString());
        assertEquals("3", activity.animCountText.getText().toString());
        await(() -> "torch".equals(camera().getParameters().getFlashMode()));
        await(() -> GalleryManager.getInstance().getImageCount() == 1);

        // The saved file is a non-empty .jpg in Pictures, currentFileName holds its name, and the
        // flash mode is back to off after the shot.
        File saved = new File(GalleryManager.getInstance().getImagePath(0));
        assertEquals(pictures, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        assertEquals(saved.getName(), ReflectionHelpers.getField(activity, "currentFileName"));
        assertEquals("off", camera().getParameters().getFlashMode());
    }

    @Test
    public void recordingLocksTheControlsCountsAndLeavesAnMp4() throws Exception {
        open();
        // autoFocusButton switches to video, showing the record button.
        activity.autoFocusButton.performClick();
        assertEquals(View.VISIBLE, activity.recordButton.getVisibility());

        // While recording, busy is set and the thumbnail and camera switch are disabled; the
        // counter reaches "00:01" after a second of looper time.
        activity.recordButton.performClick();
        assertTrue(activity.busy);
        assertFalse(activity.galleryImage.isEnabled());
        assertFalse(activity.switchCameraButton.isEnabled());
        await(() -> activity.counterLabel.getText().toString().equals("00:01"));

        // Stopping clears busy, enables the thumbnail again and leaves an existing .mp4 in Movies
        // as GalleryManager's first video.
        activity.recordButton.performClick();
        assertFalse(activity.busy);
        assertTrue(activity.galleryImage.isEnabled());
        File video = new File(GalleryManager.getInstance().getVideoPath(0));
        assertEquals(Media.folder(Environment.DIRECTORY_MOVIES), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4") && video.exists());
    }

    @Test
    public void chosenColourReachesTheFilter() {
        open();
        // backButton2 opens the colour chooser. Red 255 and green 0, with blue already 0 for the
        // expected result, make OK put a ColorBalanceFilter with colour (1, 0, 0, 1) at the head
        // of the chain.
        activity.backButton2.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup sliders = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) sliders.getChildAt(1)).setProgress(255); // red
        ((SeekBar) sliders.getChildAt(2)).setProgress(0);   // green
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ColorBalanceFilter.class, chain().get(0));
        assertArrayEquals(new float[]{1f, 0f, 0f, 1f}, ReflectionHelpers.getField(((FilterChain) activity.activeFilter).getFilters().get(0), "color"), 1e-6f);
    }

    @Test
    public void thumbnailOpensTheGalleryOrTheViewerBackFinishesVolumeKeysAreSwallowed() throws Exception {
        open();
        // With no media the thumbnail opens Gallery2Activity. After a picture appears and pause
        // and resume refresh the thumbnail, it opens the viewer on the IMAGE tab.
        activity.galleryImage.performClick();
        assertEquals(Gallery2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Media.picture("shot.jpg");
        Media.reload();
        controller.pause().resume();
        idle();
        activity.galleryImage.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewNCVScreenActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("IMAGE", viewer.getStringExtra("TabValue"));

        // A volume-up key-down is consumed, so dispatchKeyEvent returns true; back then finishes
        // the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
