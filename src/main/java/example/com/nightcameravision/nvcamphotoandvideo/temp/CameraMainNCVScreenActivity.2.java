package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import adapters.DoubleColorAdapter;

import controls.ColorPickerDialog;
import controls.EffectState;

import camera.CameraSession;

import filters.BrightnessFilter2;
import filters.CaptureController;
import filters.ColorBalanceFilter;
import filters.ColorMatrixFilter;
import filters.ContrastFilter;
import filters.EdgeFilter;
import filters.ExposureFilter;
import filters.Filter;
import filters.FilterChain;
import filters.GammaFilter;
import filters.GrayscaleFilter;
import filters.HueFilter;
import filters.InvertFilter;
import filters.LevelsFilter;
import filters.MonochromeFilter;
import filters.PixelateFilter;
import filters.PosterizeFilter;
import filters.RadialFilter;
import filters.SepiaFilter;
import filters.SharpenFilter;
import filters.SolarizeFilter;
import filters.SwirlFilter;
import filters.ThermalShaderFilter;
import filters.ThresholdFilter;
import filters.VignetteFilter;

/**
 * Screen activity that builds the camera's filter chain and receives slider, click, colour picker,
 * gallery and effect callbacks itself.
 */
public class CameraMainNCVScreenActivity extends androidx.appcompat.app.c_2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, ColorPickerDialog.ColorPickerListener,
        OnGalleryItemClickListener, OnEffectSelectedListener
{

    LinearLayout autoFocusButtonsLayout;
    LinearLayout invertEffectButtonsLayout;
    List<Boolean> selectedStates = new ArrayList<>();
    List<Boolean> pendingStates = new ArrayList<>();
    LinearLayout filterPanel;
    LinearLayout controlsLayout;
    DoubleColorAdapter doubleColorAdapter;
    DoubleColorAdapter doubleColorAdapter2;
    TextView tvAlphaPrimary;
    TextView tvAlphaSecondary;
    TextView statusText;
    ImageView effectImage1;
    ImageView effectImage6;
    ImageView toggleFlash;
    SeekBar exposureSeekBar;
    VerticalSeekBar verticalSeekBar;
    CameraSession cameraSession;
    CaptureController captureController;
    ExposureFilter saturationFilter;
    ContrastFilter ambientFilter;
    private EffectsAdapter baseFilter;
    Filter activeFilter;
    EffectState primaryEffectState;
    EffectState secondaryEffectState;
    private List<Integer> colorIds = new ArrayList<>();
    private float exposureLevel = 1f;
    private float secondaryAlpha = 1f;
    private float blurStrengthA = 0.6f;
    private float blurStrengthB = 0.45f;
    private float blurStrengthC = 0.3f;
    private float contrastValue = 1f;
    private float grainOffsetA = 0f;
    private float grainOffsetB = 0f;
    private float redValue = 0f;
    private ArrayList<Integer> doubleColorData = new ArrayList<>();
    private boolean autoFocus = true;


    // Marks the colour at index as selected in the active list and applies its ARGB components.
    private void applyColor(int index)
    {
        // autoFocus chooses which state list and adapter are updated, and which group of four
        // values the colour is written to.
        if (autoFocus)
        {
            // Re-enables the first entry marked false, then marks index false. If index was that
            // first entry it ends false again; if no entry was false, only index changes. index
            // must be valid for both this list and colorIds.
            for (int i = 0; i < selectedStates.size(); i++)
            {
                if (selectedStates.get(i) == false)
                {
                    selectedStates.set(i, true);
                    break;
                }
            }
            selectedStates.set(index, false);
            Log.w("thermals", "setDoubleColorDataAfterAds: "+doubleColorData);
            doubleColorAdapter.setColors(doubleColorData);
            doubleColorAdapter.refresh();
        }
        else
        {
            for (int i = 0; i < pendingStates.size(); i++)
            {
                if (pendingStates.get(i) == false)
                {
                    pendingStates.set(i, true);
                    break;
                }
            }
            pendingStates.set(index, false);
            Log.w("thermals", "else setDoubleColorDataAfterAds: "+doubleColorData);
            doubleColorAdapter2.setColors(doubleColorData);
            doubleColorAdapter2.refresh();
        }
        int color = colorIds.get(index);
        Log.d("Alpha", Integer.toString(Color.alpha(color)));

        Log.d("Red", Integer.toString(Color.red(color)));

        Log.d("Green", Integer.toString(Color.green(color)));

        Log.d("Blue", Integer.toString(Color.blue(color)));

        Log.d("Pure Hex", Integer.toHexString(color));

        // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 logs as #FF0000.
        Log.d("#Hex no alpha", String.format("#%06X", (0xFFFFFF & color)));

        // 0xFFFFFFFF as an int is -1, so the mask keeps every bit; %08X pads to eight digits, so
        // 0x80FF0000 logs as #80FF0000.
        Log.d("#Hex with alpha", String.format("#%08X", (0xFFFFFFFF & color)));
        if (autoFocus)
        {
            // Each channel is scaled from 0..255 to 0..1; for example, alpha 128 gives about
            // 0.502. Only one group of four changes, and the other keeps its previous values.
            exposureLevel = Color.alpha(color) / 255f;
            blurStrengthA = Color.red(color) / 255f;
            blurStrengthB = Color.green(color) / 255f;
            blurStrengthC = Color.blue(color) / 255f;
        }
        else
        {
            secondaryAlpha = Color.alpha(color) / 255f;
            contrastValue = Color.red(color) / 255f;
            grainOffsetA = Color.green(color) / 255f;
            grainOffsetB = Color.blue(color) / 255f;
        }
        Log.e("a", " " + exposureLevel);
        Log.e("#r", " " + blurStrengthA);
        Log.e("#g", " " + blurStrengthB);
        Log.e("#b", " " + blurStrengthC);
        Log.e("a1", " " + secondaryAlpha);
        Log.e("#r1", " " + contrastValue);
        Log.e("#g1", " " + grainOffsetA);
        Log.e("#b1", " " + grainOffsetB);
        // All eight values are passed, including the group this call did not change.
        applyBlurMode(false, exposureLevel, blurStrengthA, blurStrengthB, blurStrengthC, secondaryAlpha, contrastValue, grainOffsetA, grainOffsetB);
    }

    /**
     * Lets code without an instance reference set redValue on a given activity.
     */
    static void setStrength(CameraMainNCVScreenActivity activity, float value)
    {
        activity.redValue = value;
    }



    /**
     * Rebuilds the chain as one optional effect chosen by state, then exposure, gamma and capture.
     * A state outside 1..19 adds no effect, but the rest of the chain is still built.
     */
    private void applyThermalMode(boolean rest, int state)
    {
        filterPanel.setVisibility(View.GONE);
        FilterChain filter;
        List<Filter> filters = new LinkedList<>();
        switch (state)
        {
            case 1:
                filters.add(new VignetteFilter());
                break;
            case 2:
                filters.add(new HueFilter());
                break;
            case 3:
                filters.add(new BrightnessFilter2());
                break;
            case 4:
                filters.add(new MonochromeFilter());
                break;
            case 5:
                filters.add(new EdgeFilter());
                break;
            case 13:
                filters.add(new RadialFilter(0.4f, 0.1f));
                break;
            case 11:
                filters.add(new SepiaFilter());
                break;
            case 12:
                filters.add(new PixelateFilter());
                break;
            case 6:
                filters.add(new LevelsFilter());
                break;
            case 7:
                filters.add(new ColorBalanceFilter());
                break;
            case 8:
                filters.add(new SolarizeFilter());
                break;
            case 9:
                filters.add(new GrayscaleFilter());
                break;
            case 10:
                filters.add(new PosterizeFilter());
                break;
            case 14:
                // Maps luminance onto a blue-to-red gradient.
                ThermalShaderFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        " void main()\n" +
                        "{\n" +
                        "    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n" +
                        "\n" +
                        "    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                        "    lowp vec3 colors[3];\n" +
                        "    colors[0] = vec3(0.0, 0.0, 1.0);\n" +
                        "    colors[2] = vec3(1.0, 0.0, 0.0);\n" +
                        "    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n" +
                        "    int ix = (lum < 0.5)? 0:1;\n" +
                        "    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n" +
                        "\n" +
                        "    gl_FragColor = vec4(tc, 1.0);\n" +
                        "}";
                // fragmentShader is a static field assigned just above, so every
                // ThermalShaderFilter shares the last source written there.
                filters.add(new ThermalShaderFilter());
                break;
            case 15:
                SharpenFilter sharpenFilter = new SharpenFilter();
                sharpenFilter.setSharpness(10.0f);
                filters.add(sharpenFilter);
                break;
            case 16:
                filters.add(new InvertFilter());
                break;
            case 17:
                ColorMatrixFilter colorMatrixFilter = new ColorMatrixFilter();
                colorMatrixFilter.setColorMatrix(new float[]{1, 0, 0,
                        0, 1,
                        0, 0, 0, 0});
                filters.add(colorMatrixFilter);
                break;
            case 18:
                ThresholdFilter thresholdFilter = new ThresholdFilter();
                thresholdFilter.setLevel(6);
                filters.add(thresholdFilter);
                break;
            case 19:
                SwirlFilter swirlFilter = new SwirlFilter();
                swirlFilter.setIntensity(2);
                filters.add(swirlFilter);
                break;
        }
        // Recreated on every call, and primaryEffectState is rebuilt around the new instance so it
        // never wraps a filter from a discarded chain.
        saturationFilter = new ExposureFilter(0f);
        filters.add(saturationFilter);

        filters.add(new GammaFilter(1f));
        captureController = new CaptureController();
        // Placed after every effect filter in the list.
        filters.add(captureController);
        primaryEffectState = new EffectState(saturationFilter);
        filter = new FilterChain(filters);
        // activeFilter and the camera session hold the same chain instance.
        activeFilter = filter;
        cameraSession.setFilter(filter);
        // When rest is true, the current slider positions are replayed with fromUser false so the
        // new filters take the existing values. Otherwise the sliders reset to 50 and 0. A SeekBar
        // notifies its listener only when the value actually changes, so a slider already at that
        // value triggers no callback.
        if (rest)
        {
            onProgressChanged(verticalSeekBar, verticalSeekBar.getProgress(), false);
            onProgressChanged(exposureSeekBar, exposureSeekBar.getProgress(), false);
        }
        else
        {
            verticalSeekBar.setProgress(50);
            exposureSeekBar.setProgress(0);
        }
    }

    /**
     * Static entry point that forwards to the instance's reApplyCurrentEffects.
     */
    static void setStrengthTemp(CameraMainNCVScreenActivity cameraMainScreenActivityNcv)
    {
        cameraMainScreenActivityNcv.reApplyCurrentEffects();
    }

    /**
     * Chain of exposure, contrast and capture with no effect filter. Both effect states are
     * rebuilt here, whereas applyThermalMode leaves ambientFilter and secondaryEffectState from
     * the last call to this method.
     */
    private void applyNormalMode(boolean rest)
    {
        filterPanel.setVisibility(View.GONE);
        List<Filter> filters = new LinkedList<>();
        saturationFilter = new ExposureFilter(0f);
        filters.add(saturationFilter);

        ambientFilter = new ContrastFilter(1f);
        filters.add(ambientFilter);

        captureController = new CaptureController();
        filters.add(captureController);
        secondaryEffectState = new EffectState(ambientFilter);
        primaryEffectState = new EffectState(saturationFilter);
        FilterChain filter = new FilterChain(filters);
        activeFilter = filter;
        cameraSession.setFilter(filter);
        if (rest)
        {
            onProgressChanged(verticalSeekBar, verticalSeekBar.getProgress(), false);
            onProgressChanged(exposureSeekBar, exposureSeekBar.getProgress(), false);
        }
        else
        {
            verticalSeekBar.setProgress(50);
            exposureSeekBar.setProgress(0);
        }
    }



    /**
     * Static entry point that forwards to the instance's runPendingAction.
     */
    static void setStrengthOne(CameraMainNCVScreenActivity cameraMainScreenActivityNcv)
    {
        cameraMainScreenActivityNcv.runPendingAction();
    }

}
