package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import camera.CameraSession;

import controls.ColorPickerDialog;
import controls.EffectState;
import controls.LockConfig;

import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import filters.CaptureController;
import filters.ExposureFilter;
import filters.Filter;
import filters.FilterChain;
import filters.GammaFilter;
import filters.ThermalShaderFilter;

public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {

    LinearLayout previewContainer;
    View animView;
    ImageView adLockIcon;
    VerticalSeekBar verticalSeekBar;
    ImageView captureButton2;
    View bottomBar2;
    ImageView effectImage2;
    ImageView effectImage16;
    SeekStateHolder cameraController;
    Filter activeFilter;
    EffectState exposureListener;
    EffectState colorListener;
    CameraSession cameraView;
    CaptureController extraFilter;
    OrientationEventListener orientationListener;
    ImageView effectImage4;
    ExposureFilter saturationFilter;
    ImageView effectImage3;
    SeekBar exposureSeekBar;
    float brightness = 0.0f;
    int effectIndex = 0;
    boolean flashEnabled = false;
    private float greenValue = 1.0f;

    interface OnDisabledItemListener {
        void onDisabledItem(int index);
    }

    private void setupFilterChain(boolean restore, int id) {

        previewContainer.setVisibility(View.GONE);

        List<Filter> filters = new LinkedList<>();

        // Only ids 1 to 20 add the thermal stage; any other id builds the chain from the exposure,
        // gamma and capture stages alone.
        switch (id) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                // The shader source is a static field, so it is set before the filter is built and
                // is shared by every ThermalShaderFilter. Luminance is the RGB average; below 0.5
                // it blends colors[0] toward colors[1], otherwise colors[1] toward colors[2], with
                // the mix factor rescaled per half: lum 0.75 gives ix 1 and factor 0.5.
                ThermalShaderFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\n void main()\n{\n    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, 1.0);\n    colors[2] = vec3(1.0, 0.0, 0.0);\n    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";

                filters.add(new ThermalShaderFilter());
                break;


        }
        filters.add(saturationFilter =
                new ExposureFilter(0.0f));
        filters.add(new GammaFilter(1.0f));

        filters.add(extraFilter = new CaptureController());


        // Rebuilt on every call so it wraps the ExposureFilter of the new chain, not one that was
        // replaced.
        exposureListener = new EffectState(saturationFilter);

        FilterChain filterChain = new FilterChain(filters);
        activeFilter = filterChain;

        cameraView.setFilter(filterChain);


        // Restoring replays the current bar positions into the fresh filters; otherwise the bars
        // are reset to 50 and 0.
        if (restore) {

            onProgressChanged(verticalSeekBar, verticalSeekBar.getProgress(), false);
            onProgressChanged(exposureSeekBar, exposureSeekBar.getProgress(), false);
        } else {
            verticalSeekBar.setProgress(50);
            exposureSeekBar.setProgress(0);

        }


    }

    // The first disabled item that counts decides whether the lock icon is shown:
    // within the free range it hides the icon, past it only when its index is listed in ids.
    private void updateLockIcon(List<Boolean> states, ArrayList<Integer> ids) {
        adLockIcon.setVisibility(View.GONE);
        boolean showIcon = true;
        try {
            // An empty list, or one with no false entry, leaves showIcon true, so the icon is
            // shown.
            if (states.size() > 0 && states.contains(Boolean.FALSE)) {
                for (int index = 0; index < states.size(); index++) {
                    // An index equal to freeCount still counts as inside the free range.
                    if (index > LockConfig.freeCount) {
                        // With no ids, disabled items past the free range are skipped.
                        if (!states.get(index) && ids.size() > 0) {
                            boolean listed = false;
                            for (int i = 0; i < ids.size(); i++) {
                                // The Integer is unboxed here, so values are compared; a null id
                                // throws and lands in the catch.
                                if (ids.get(i) == index) {
                                    listed = true;
                                    break;
                                }
                            }
                            showIcon = !listed;
                            break;
                        }
                        continue;
                    }
                    if (!states.get(index)) {
                        showIcon = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adLockIcon.setVisibility(View.VISIBLE);
            return;
        } catch (Throwable t) {
            adLockIcon.setVisibility(View.VISIBLE);
            throw t;
        }
        adLockIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    // Reports the index of the first disabled item, if there is one.
    private void findFirstDisabled(List<Boolean> states, OnDisabledItemListener listener) {
        // The listener fires at most once, and not at all when every entry is true.
        if (states.size() > 0 && states.contains(Boolean.FALSE)) {
            for (int index = 0; index < states.size(); index++) {
                if (!states.get(index)) {
                    listener.onDisabledItem(index);
                    return;
                }
            }
        }
    }


}
