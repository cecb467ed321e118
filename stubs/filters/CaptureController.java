// Stand-in for the movie writer (the device's hardware video encoder, which no served package provides):
// a pass-through last stage of the filter chain that creates the output file on start and closes it on stop.
package filters;

import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class CaptureController extends GPUImageFilter implements Filter {
    private FileOutputStream output;

    /**
     * The width and height are ignored and nothing is ever written, so the file stays empty.
     */
    public void startRecording(String path, int width, int height) {
        try {
            output = new FileOutputStream(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        if (output == null) return;
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        output = null;
    }

    public void stop() {
        stopRecording();
    }
}
