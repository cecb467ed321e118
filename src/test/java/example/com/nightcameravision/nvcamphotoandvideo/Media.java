/*
 * Writes real files into the app's picture and movie folders and marks the shared media list for a
 * rescan. Each file gets a modification time one second after the last, so tests can rely on write
 * order being the reverse of the newest-first order.
 */
package example.com.nightcameravision.nvcamphotoandvideo;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.utils.GalleryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import selfieshoot.nightcolorvision.effects.R;

/** Writes pictures and videos into the app's folders, as the camera would, and has the media list read them. */
public final class Media {
    /**
     * Starting point of the fake modification clock, in milliseconds; it only ever moves forward.
     */
    private static long time = 1_700_000_000_000L;

    /**
     * Lays out the storage as a device does (the public folders inside the external storage, which
     * Robolectric keeps apart) and drops FileProvider's roots cached by an earlier test.
     */
    public static File folder(String type) {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(type).getParentFile().toPath());
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        File folder = new File(Environment.getExternalStoragePublicDirectory(type),
                RuntimeEnvironment.getApplication().getString(R.string.folder_name));
        folder.mkdirs();
        return folder;
    }

    /** A small JPEG; each file written is newer than the one before. */
    public static File picture(String name) throws IOException {
        File file = new File(folder(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 image; the edit screen test checks the width of 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(time += 1000);
        return file;
    }

    public static File video(String name) throws IOException {
        File file = new File(folder(Environment.DIRECTORY_MOVIES), name);
        // Videos are written empty, because the tests use only their name and time.
        new FileOutputStream(file).close();
        file.setLastModified(time += 1000);
        return file;
    }

    /** The media list reads the folders again, as after an edit. */
    public static GalleryManager reload() {
        // Marks the shared list for a rescan and returns it, which is the same instance that
        // getInstance gives the screens.
        GalleryManager.getInstance().needsReload = true;
        return GalleryManager.getInstance();
    }
}
