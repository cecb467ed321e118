/*
 * Answers camera questions through the static Camera API. It counts cameras, finds a facing by
 * scanning each camera's info, opens one by index, and works out the preview's turn from the
 * camera's mounting angle and the display's rotation. It holds no state, so every call asks Camera
 * afresh.
 */
package helpers;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/** The camera helper: which cameras the device has, opening one, and how its preview must turn. */
public class CameraHelper {

    /** A camera's facing, as in {@link Camera.CameraInfo}: 1 for a front camera. */
    public static class Result {
        public int value;
    }

    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    private boolean hasCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // With no cameras the loop never runs, and the answer is false.
        for (int i = 0; i < getCameraCount(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return true;
        }
        return false;
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public Camera openCamera(int index) {
        return Camera.open(index);
    }

    public void getCameraInfo(int index, Result result) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        result.value = info.facing;
    }

    /** The clockwise turn that shows the camera's picture upright on the activity's display. */
    public int getDisplayOrientation(Activity activity, int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the sum is turned back the other way: orientation
            // 270 with the display at 90 gives (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Orientation 90 with the display at 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }
}
