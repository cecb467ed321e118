/*
 * Adds fake cameras through Robolectric's ShadowCamera and checks CameraHelper's answers after
 * each addition: camera presence, count, display orientation, the filled-in info and opening a
 * camera.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraHelperTest {

    /**
     * ShadowCamera keeps the info in its static table, so Camera.getNumberOfCameras and
     * Camera.getCameraInfo report it for the rest of this test.
     */
    private static void addCamera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
    }

    @Test
    public void answersWhichCamerasThereAreAndHowTheyTurn() {
        // The helper is made before any camera is added, so the later asserts expect its answers
        // to follow the cameras present at each call.
        CameraHelper helper = new CameraHelper();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        assertTrue(helper.hasBackCamera());
        assertFalse(helper.hasFrontCamera());

        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(2, helper.getCameraCount());
        assertTrue(helper.hasFrontCamera());
        // Both ids expect 90 from sensors at 90 and 270: at rotation 0, a mirrored front value
        // gives (360 - 270) % 360 = 90.
        assertEquals(90, helper.getDisplayOrientation(activity, 0));
        assertEquals(90, helper.getDisplayOrientation(activity, 1));
        CameraHelper.Result result = new CameraHelper.Result();
        helper.getCameraInfo(1, result);
        assertEquals(1, result.value);
        assertTrue(helper.openCamera(0) != null);
    }
}
