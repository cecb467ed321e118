// Stand-in for the GPU (there is none under Robolectric): a Robolectric shadow, listed in robolectric.properties.
package example.com.nightcameravision.nvcamphotoandvideo.stubs;

import android.graphics.Bitmap;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No GPU under Robolectric: "filtering" returns an unfiltered copy. */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    /** getBitmapWithFilterApplied() and getBitmapWithFilterApplied(Bitmap) both delegate here. */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) bitmap.recycle();
        return copy;
    }
}
