/*
 * Stateless static helpers that take the caller's Context.
 */
package app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/** The app's helper: the network check that gates ads and locked items, and the media scan of saved files. */
public class AppUtils {

    /**
     * Returns false instead of failing when the connectivity service is missing or no network is
     * active; true needs an active network that reports itself connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Adds a saved picture or video to the device's media store. */
    public static void scanFile(Context context, File file) {
        // Null MIME types let the scanner infer the type from the file extension, and the null
        // callback means the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
