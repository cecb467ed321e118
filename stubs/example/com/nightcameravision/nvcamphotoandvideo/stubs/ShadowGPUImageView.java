// Stand-in for the GPU (there is none under Robolectric): a Robolectric shadow, listed in robolectric.properties.
package example.com.nightcameravision.nvcamphotoandvideo.stubs;

import android.graphics.Bitmap;
import android.os.Looper;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * No GL thread under Robolectric: capture() returns the image given to setImage (or a blank bitmap) instead of
 * waiting for the GL thread to read pixels. Extends ShadowViewGroup so that Robolectric's View/ViewGroup shadows
 * keep applying to GPUImageView (FrameLayout has no shadow of its own).
 */
@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
    @RealObject private GPUImageView realGpuImageView;

    @Implementation
    protected Bitmap capture() {
        Bitmap image = currentImage();
        // No filter is applied, so the result has the source image's pixels rather than the
        // library's rendered output.
        return image != null
                ? image.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createBitmap(Math.max(1, realGpuImageView.getMeasuredWidth()),
                        Math.max(1, realGpuImageView.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
    }

    @Implementation
    protected Bitmap capture(int width, int height) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Do not call this method from the UI thread!"); // as the real one
        }
        Bitmap image = currentImage();
        return image != null
                ? Bitmap.createScaledBitmap(image, width, height, true)
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private Bitmap currentImage() {
        return ReflectionHelpers.getField(realGpuImageView.getGPUImage(), "currentBitmap");
    }
}
