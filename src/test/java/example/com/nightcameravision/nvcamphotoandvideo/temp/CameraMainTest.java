package example.com.nightcameravision.nvcamphotoandvideo.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import camera.CameraSession;

import example.com.nightcameravision.nvcamphotoandvideo.Gles2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraMainTest {

    @Before
    public void setUp() {
        Gles2.enable();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
    }

    @Test
    public void opensWithThePreviewAndTheDefaultFilterAndReleasesOnPause() {
        ActivityController<CameraMainNCVScreenActivity> controller = Robolectric.buildActivity(CameraMainNCVScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CameraMainNCVScreenActivity activity = controller.get();

        assertTrue(activity.previewContainer.getChildAt(0) instanceof CameraSession);
        assertSame(activity.cameraView, activity.previewContainer.getChildAt(0));
        assertNotNull(activity.activeFilter);
        assertSame(activity.activeFilter, ReflectionHelpers.getField(activity.cameraView.getGPUImage(), "filter"));
        assertNotNull(ReflectionHelpers.getField(activity.cameraController, "camera"));

        controller.pause();
        assertEquals(-1, activity.previewContainer.indexOfChild(activity.cameraView));
        assertEquals(null, ReflectionHelpers.getField(activity.cameraController, "camera"));
    }
}
