/*
 * Both save methods end in GPUImageView.saveToPictures. The listener gets a file Uri built here
 * from the same folder and name, not the Uri the library passes back.
 */
package camera;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The GPU preview that the camera and the photo editor draw through: a GPUImageView, which saves what it
 * shows (filter applied) as a JPEG under Pictures/&lt;folder&gt;.
 */
public class CameraSession extends GPUImageView {

    public interface OnSaveListener {
        void onSave(Uri uri);
    }

    public CameraSession(Context context) {
        super(context);
    }

    /** Writes the filtered picture to Pictures/folder/fileName; the listener hears the file's Uri on the main thread. */
    public void saveImage(String folder, String fileName, int width, int height, OnSaveListener listener) {
        // This must match where saveToPictures writes (Pictures/folder/fileName); otherwise the
        // reported Uri names a file that is not there.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder + "/" + fileName);
        saveToPictures(folder, fileName, width, height, uri -> listener.onSave(Uri.fromFile(file)));
    }

    public void takePicture(String folder, String fileName, int width, int height, OnSaveListener listener) {
        // Does the same save as saveImage: the picture is the current filtered preview.
        saveImage(folder, fileName, width, height, listener);
    }
}
