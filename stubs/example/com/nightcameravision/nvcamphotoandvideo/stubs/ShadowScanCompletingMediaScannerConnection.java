// Stand-in for the device's media scanner (Robolectric's never calls back): a shadow, listed in robolectric.properties.
package example.com.nightcameravision.nvcamphotoandvideo.stubs;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * Robolectric's ShadowMediaScannerConnection records the paths but never calls the callback, so
 * GPUImage(View)#saveToPictures would never call its listener. This one also reports each path as scanned, with a
 * file:// Uri, synchronously on the calling thread.
 */
@Implements(MediaScannerConnection.class)
public class ShadowScanCompletingMediaScannerConnection extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback); // keeps getSavedPaths() working
        if (callback != null && paths != null) {
            for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }
}
