package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.app.Dialog;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import camera.CameraSession;

import filter.CaptureController;
import filter.ContrastFilter;
import filter.ExposureFilter;
import filter.Filter;
import filter.FilterChain;
import filter.GammaFilter;

import selfieshoot.nightcolorvision.effects.R;

import util.ColorBalanceFilter;
import util.ColorPickerDialog;
import util.CustomColorFilter;
import util.EffectState;
import util.GalleryManager;
import util.OverlayHelper;

/**
 * Main camera screen. Each effect mode rebuilds the preview filter chain on cameraModule and keeps
 * references to the exposure stage and the capture stage, so the seek bars and capture code can
 * reach them later.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {
    LinearLayout previewContainer;
    ImageView adLockIcon;
    TextView effectLabel1;
    TextView effectLabel2;
    TextView effectLabel3;
    TextView effectLabel4;
    TextView effectLabel5;
    TextView effectLabel6;
    TextView effectLabel7;
    TextView effectLabel8;
    TextView effectLabel9;
    VerticalSeekBar verticalSeekBar;
    TextView effectLabel10;
    TextView effectLabel11;
    TextView effectLabel12;
    TextView effectLabel13;
    TextView effectLabel14;
    ImageView actionIcon;
    TextView effectLabel15;
    ImageView flashButton;
    TextView effectLabel16;
    TextView effectLabel17;
    TextView effectLabel18;
    private EffectsAdapter baseFilter;
    TextView effectLabel19;
    ImageView effectImage1;
    ImageView effectImage2;
    ImageView effectImage3;
    ImageView effectImage4;
    SeekStateHolder cameraHolder;
    ImageView effectImage5;
    OverlayHelper cameraController;
    ImageView effectImage6;
    Filter activeFilter;
    ImageView effectImage7;
    EffectState exposureListener;
    ImageView effectImage8;
    EffectState colorListener;
    ImageView effectImage9;
    CameraSession cameraModule;
    ImageView effectImage10;
    ImageView effectImage11;
    private ColorPickerDialog overlayAnimator;
    CaptureController extraFilter;
    ImageView effectImage12;
    OrientationEventListener orientationListener;
    ImageView effectImage13;
    ExposureFilter saturationFilter;
    File galleryPath;
    ImageView effectImage14;
    ContrastFilter ambientFilter;
    ImageView effectImage15;
    ImageView effectImage16;
    int screenHeight;
    ImageView effectImage17;
    int screenWidth;
    ImageView effectImage18;
    SeekBar exposureSeekBar;
    ImageView effectImage19;
    TextView effectLabelFreg1;
    TextView effectLabelFreg2;
    TextView effectLabelFreg3;
    Timer recordTimer;
    TextView effectLabelFreg4;
    boolean flashEnabled2;
    boolean busy = false;
    int rotation = 0;
    /**
     * -1 means no effect mode has been applied yet. applyEffect stores the chosen mode number
     * here.
     */
    int currentMode = -1;
    /**
     * This is handed to the adapter on every applyEffect call as its locked positions.
     */
    private ArrayList<Integer> drawingAdsPositions = new ArrayList<>();

    /**
     * Receives the item index from requestUnlock before the lock check.
     */
    interface IndexCallback {
        void onIndexFound(int position);
    }

    /**
     * The chain order is colour, contrast, exposure, gamma, then the capture controller last. The
     * exposure stage and capture stage are kept in fields for later access. With z true, the
     * current seek bar positions are replayed into the new chain. Otherwise the bars are moved to
     * 50 and 0.
     */
    private void applyPhotoMode(boolean z) {
        this.previewContainer.setVisibility(View.GONE);
        LinkedList linkedList = new LinkedList();
        linkedList.add(new CustomColorFilter());
        linkedList.add(new ContrastFilter(0.0f));
        ExposureFilter exposureFilter = new ExposureFilter(0.0f);
        this.saturationFilter = exposureFilter;
        linkedList.add(exposureFilter);
        linkedList.add(new GammaFilter(1.0f));
        CaptureController captureController = new CaptureController();
        this.extraFilter = captureController;
        linkedList.add(captureController);
        this.exposureListener = new EffectState(this.saturationFilter);
        FilterChain filterChain = new FilterChain(linkedList);
        this.activeFilter = filterChain;
        this.cameraModule.setFilter(filterChain);
        if (z) {
            // The new filter objects start from their constructor values, so replaying the current
            // progress brings them back in line with what the bars show.
            onProgressChanged(this.verticalSeekBar, this.verticalSeekBar.getProgress(), false);
            onProgressChanged(this.exposureSeekBar, this.exposureSeekBar.getProgress(), false);
            return;
        }
        this.verticalSeekBar.setProgress(50);
        this.exposureSeekBar.setProgress(0);
    }

    // Static bridges into the private members of this activity.
    static float callGetPinchDistance(CameraMainNCVScreenActivity activity, MotionEvent event) {
        return activity.getPinchDistance(event);
    }

    /**
     * f2, f3 and f4 set the ramp ends. lum 0 gives (0, 0, f4), lum 0.5 gives (f2, f3, 0) and lum 1
     * gives (f2, 0, 0). For example, f2 = 0.8, f3 = 0.4, f4 = 1.0 at lum 0.25 gives ix = 0 and
     * factor 0.5, so the result is (0.4, 0.2, 0.5). f reaches only the CustomColorFilter
     * constructors.
     */
    private void applyBlurMode(boolean z, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        // Any exception is dropped. If it is thrown before setFilter, the camera keeps whatever
        // chain it had, while the preview container is already hidden.
        try {
            this.previewContainer.setVisibility(View.GONE);
            LinkedList linkedList = new LinkedList();
            new CustomColorFilter(f2, f3, f4, f);
            // Luminance-keyed three-colour ramp built from the given colour components
            CustomColorFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec3 tc = vec3(" + f2 + ", " + f3 + ", " + f4 + ");\n" + ("\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, " + f4 + ");\n") + ("    colors[1] = vec3(" + f2 + ", " + f3 + ", 0.0);\n") + ("    colors[2] = vec3(" + f2 + ", 0.0, 0.0);\n") + "    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";
            // This instance is created after fragmentShader is assigned, so it is the one built
            // with the new ramp text. It is the one added to the chain.
            linkedList.add(new CustomColorFilter(f2, f3, f4, f));
            ExposureFilter exposureFilter = new ExposureFilter(0.0f);
            this.saturationFilter = exposureFilter;
            linkedList.add(exposureFilter);
            linkedList.add(new GammaFilter(1.0f));
            CaptureController captureController = new CaptureController();
            this.extraFilter = captureController;
            linkedList.add(captureController);
            this.exposureListener = new EffectState(this.saturationFilter);
            FilterChain filterChain = new FilterChain(linkedList);
            this.activeFilter = filterChain;
            this.cameraModule.setFilter(filterChain);
            if (z) {
                onProgressChanged(this.verticalSeekBar, this.verticalSeekBar.getProgress(), false);
                onProgressChanged(this.exposureSeekBar, this.exposureSeekBar.getProgress(), false);
                return;
            }
            this.verticalSeekBar.setProgress(50);
            this.exposureSeekBar.setProgress(0);
        } catch (Exception unused) {
        }
    }

    static void callHandlePinchZoom(CameraMainNCVScreenActivity activity, MotionEvent event, Camera.Parameters parameters) {
        activity.handlePinchZoom(event, parameters);
    }

    private void applyThermalFilter(boolean z) {
        this.previewContainer.setVisibility(View.GONE);
        LinkedList linkedList = new LinkedList();
        // This is a fixed ramp. lum is the mean of r, g and b. Below 0.5 it blends blue toward
        // yellow, and from 0.5 up it blends yellow toward red. For example, pixel (0.9, 0.6, 0.3)
        // has lum 0.6, so ix = 1 and the mix factor is (0.6 - 0.5) / 0.5 = 0.2. That gives 80%
        // yellow and 20% red, which is (1.0, 0.8, 0.0).
        CustomColorFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, 1.0);\n    colors[1] = vec3(1.0, 1.0, 0.0);\n    colors[2] = vec3(1.0, 0.0, 0.0);\n    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";
        // The shader is stored in the static field before this filter is created, the same
        // shader-then-construct order applyBlurMode uses. The field stays set after this method
        // returns, and applyPhotoMode leaves it unchanged.
        linkedList.add(new CustomColorFilter());
        ExposureFilter exposureFilter = new ExposureFilter(0.0f);
        this.saturationFilter = exposureFilter;
        linkedList.add(exposureFilter);
        linkedList.add(new GammaFilter(1.0f));
        CaptureController captureController = new CaptureController();
        this.extraFilter = captureController;
        linkedList.add(captureController);
        this.exposureListener = new EffectState(this.saturationFilter);
        FilterChain filterChain = new FilterChain(linkedList);
        this.activeFilter = filterChain;
        this.cameraModule.setFilter(filterChain);
        if (z) {
            onProgressChanged(this.verticalSeekBar, this.verticalSeekBar.getProgress(), false);
            onProgressChanged(this.exposureSeekBar, this.exposureSeekBar.getProgress(), false);
            return;
        }
        this.verticalSeekBar.setProgress(50);
        this.exposureSeekBar.setProgress(0);
    }

    static boolean callHasUnlockedItem(CameraMainNCVScreenActivity activity, List list) {
        return activity.hasUnlockedItem(list);
    }

    // Resets all tab labels to white and highlights the chosen one
    private void highlightTab(TextView view) {
        this.effectLabelFreg1.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.effectLabelFreg2.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.effectLabelFreg3.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.effectLabelFreg4.setTextColor(ContextCompat.getColor(this, R.color.white));
        view.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
    }

    static void callApplyColorFromPosition(CameraMainNCVScreenActivity activity, int position) {
        activity.applyColorFromPosition(position);
    }

    private void applyEffect(int i) {
        // The adapter's selection and locked positions are updated before the switch, so an
        // out-of-range position still moves the highlight while the default case changes nothing
        // else. With a null adapter, only the mode switch runs.
        EffectsAdapter effectsAdapter = this.baseFilter;
        if (effectsAdapter != null) {
            effectsAdapter.selectedPosition = i;
            effectsAdapter.setLockedPositions(this.drawingAdsPositions);
            this.baseFilter.refresh();
        }
        // Positions do not map to modes in order. Positions 0–17 give modes 1, 3, 4, 6, 5, 8, 7,
        // 9, 10, 2, 11, 12, 13, 14, 15, 17, 18, 19, so mode 16 is never chosen here. Each case
        // styles the effectImage and effectLabel whose number equals the mode, not the position.
        switch (i) {
            case 0:
                resetFlashUi();
                try {
                    applyThermalMode(true, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // currentMode is set even when applyThermalMode throws, because the catch above
                // swallows the exception and execution continues.
                this.currentMode = 1;
                resetTimer();
                this.effectImage1.setVisibility(View.INVISIBLE);
                this.effectLabel1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 1:
                resetFlashUi();
                try {
                    applyThermalMode(true, 3);
                } catch (Exception ex) {
                }
                this.currentMode = 3;
                resetTimer();
                this.effectImage3.setVisibility(View.INVISIBLE);
                this.effectLabel3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 2:
                resetFlashUi();
                try {
                    applyThermalMode(true, 4);
                } catch (Exception ex) {
                }
                this.currentMode = 4;
                resetTimer();
                this.effectImage4.setVisibility(View.INVISIBLE);
                this.effectLabel4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 3:
                resetFlashUi();
                try {
                    applyThermalMode(true, 6);
                } catch (Exception ex) {
                }
                this.currentMode = 6;
                resetTimer();
                this.effectImage6.setVisibility(View.INVISIBLE);
                this.effectLabel6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 4:
                resetFlashUi();
                try {
                    applyThermalMode(true, 5);
                } catch (Exception ex) {
                }
                this.currentMode = 5;
                resetTimer();
                this.effectImage5.setVisibility(View.INVISIBLE);
                this.effectLabel5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 5:
                resetFlashUi();
                try {
                    applyThermalMode(true, 8);
                } catch (Exception ex) {
                }
                this.currentMode = 8;
                resetTimer();
                this.effectImage8.setVisibility(View.INVISIBLE);
                this.effectLabel8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 6:
                resetFlashUi();
                try {
                    applyThermalMode(true, 7);
                } catch (Exception ex) {
                }
                this.currentMode = 7;
                resetTimer();
                this.effectImage7.setVisibility(View.INVISIBLE);
                this.effectLabel7.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 7:
                resetFlashUi();
                try {
                    applyThermalMode(true, 9);
                } catch (Exception ex) {
                }
                this.currentMode = 9;
                resetTimer();
                this.effectImage9.setVisibility(View.INVISIBLE);
                this.effectLabel9.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 8:
                resetFlashUi();
                try {
                    applyThermalMode(true, 10);
                } catch (Exception ex) {
                }
                this.currentMode = 10;
                resetTimer();
                this.effectImage10.setVisibility(View.INVISIBLE);
                this.effectLabel10.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 9:
                resetFlashUi();
                try {
                    applyThermalMode(true, 2);
                } catch (Exception ex) {
                }
                this.currentMode = 2;
                resetTimer();
                this.effectImage2.setVisibility(View.INVISIBLE);
                this.effectLabel2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 10:
                resetFlashUi();
                try {
                    applyThermalMode(true, 11);
                } catch (Exception ex) {
                }
                this.currentMode = 11;
                resetTimer();
                this.effectImage11.setVisibility(View.INVISIBLE);
                this.effectLabel11.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 11:
                resetFlashUi();
                try {
                    applyThermalMode(true, 12);
                } catch (Exception ex) {
                }
                this.currentMode = 12;
                resetTimer();
                this.effectImage12.setVisibility(View.INVISIBLE);
                this.effectLabel12.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 12:
                resetFlashUi();
                try {
                    applyThermalMode(true, 13);
                } catch (Exception ex) {
                }
                this.currentMode = 13;
                resetTimer();
                this.effectImage13.setVisibility(View.INVISIBLE);
                this.effectLabel13.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 13:
                resetFlashUi();
                try {
                    applyThermalMode(true, 14);
                } catch (Exception ex) {
                }
                this.currentMode = 14;
                resetTimer();
                this.effectImage14.setVisibility(View.INVISIBLE);
                this.effectLabel14.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 14:
                resetFlashUi();
                try {
                    applyThermalMode(true, 15);
                } catch (Exception ex) {
                }
                this.currentMode = 15;
                resetTimer();
                this.effectImage15.setVisibility(View.INVISIBLE);
                this.effectLabel15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 15:
                resetFlashUi();
                try {
                    applyThermalMode(true, 17);
                } catch (Exception ex) {
                }
                this.currentMode = 17;
                resetTimer();
                this.effectImage17.setVisibility(View.INVISIBLE);
                this.effectLabel17.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 16:
                resetFlashUi();
                try {
                    applyThermalMode(true, 18);
                } catch (Exception ex) {
                }
                this.currentMode = 18;
                resetTimer();
                this.effectImage18.setVisibility(View.INVISIBLE);
                this.effectLabel18.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 17:
                resetFlashUi();
                try {
                    applyThermalMode(true, 19);
                } catch (Exception ex) {
                }
                this.currentMode = 19;
                resetTimer();
                this.effectImage19.setVisibility(View.INVISIBLE);
                this.effectLabel19.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            default:
                return;
        }
    }

    static void callApplyColorFilter(CameraMainNCVScreenActivity activity, boolean enabled, float value1, float value2, float value3, float value4) {
        activity.applyColorFilter(enabled, value1, value2, value3, value4);
    }

    // Items in lockedList are free; any other item first asks the user to watch an ad
    private void requestUnlock(int index, ArrayList<Integer> lockedList, String sharedPrefKey, int mode, IndexCallback callback) {
        // The callback runs before the lock check, so the index is reported even when the item
        // still needs an ad. The dialog only decides what happens next.
        callback.onIndexFound(index);
        if (lockedList.contains(index)) {
            this.adLockIcon.setVisibility(View.GONE);
        } else {
            this.adLockIcon.setVisibility(View.VISIBLE);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_watch_ad);

            // -2 is WRAP_CONTENT for both width and height, so the dialog sizes to its layout.
            dialog.getWindow().setLayout(-2, -2);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // This cannot be cancelled with back or an outside touch. Only the two buttons close
            // the dialog.
            dialog.setCancelable(false);
            Button watchAdsButton = (Button) dialog.findViewById(R.id.btn_watch_ads);
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            watchAdsButton.setOnClickListener(v -> {
                // The key, list, index, mode and callback are passed through unchanged so the ad
                // flow can finish the unlock for this same item.
                showRewardedAdDialog(dialog, sharedPrefKey, lockedList, index, mode, callback, v);
            });
            cancelButton.setOnClickListener(v -> {
                dismissDialog(dialog, v);
            });
            dialog.show();
        }

    }

    static void callApplyColor(CameraMainNCVScreenActivity activity, int color) {
        activity.applyColor(color);
    }

    static void callApplyNormalMode(CameraMainNCVScreenActivity activity, boolean enabled) {
        activity.applyNormalMode(enabled);
    }

    private void startOverlayAnimation() {
        // The overlay scales from full size to nothing around its own centre while fading from
        // opaque to clear.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        this.overlayAnimator.setAnimation(animationSet);
        // The rotation is matched to the device orientation so the overlay appears upright.
        this.overlayAnimator.setRotation(getRotationDegrees());
        this.overlayAnimator.show();
    }

    static void callUpdateWarningVisibility(CameraMainNCVScreenActivity activity, List list, ArrayList list1) {
        activity.updateWarningVisibility(list, list1);
    }

    static void callApplyPhotoMode(CameraMainNCVScreenActivity activity, boolean refresh) {
        activity.applyPhotoMode(refresh);
    }

    static void callApplyBlurMode(CameraMainNCVScreenActivity activity, boolean refresh, float f, float f2, float f3, float f4, float f5,
            float f6, float f7, float f8) {
        activity.applyBlurMode(refresh, f, f2, f3, f4, f5, f6, f7, f8);
    }

    static void callApplyThermalFilter(CameraMainNCVScreenActivity activity, boolean refresh) {
        activity.applyThermalFilter(refresh);
    }

    private void savePhoto() {
        StringBuilder currentFileName = new StringBuilder();
        // Locale.US keeps the digits ASCII on every device locale. The name is 15 characters plus
        // ".jpg", in yyyyMMdd_HHmmss form, so names sort by time and two shots in the same second
        // share a name.
        currentFileName.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()));
        currentFileName.append(".jpg");
        // With flash enabled, the torch is lit and the capture is deferred 500 ms on the calling
        // thread's looper. The early return prevents a second, immediate capture.
        if (this.flashEnabled2) {
            // Light the torch first and capture once it is on
            turnOnTorch();
            new Handler().postDelayed(() -> saveTextFile(currentFileName), 500);
            return;
        }
        this.cameraModule.saveImage(getString(R.string.folder_name), currentFileName.toString(), this.screenWidth, this.screenHeight, new CameraSession.OnSaveListener() {
            @Override
            public void onSave(Uri uri) {
                // After a save, the file is registered with GalleryManager before applyState and
                // the scan run, in that order.
                File file = new File(uri.getPath());
                GalleryManager.getInstance().addFile(file);
                CameraMainNCVScreenActivity.applyState(CameraMainNCVScreenActivity.this, true, false, true);
                ColorBalanceFilter.scanFile(CameraMainNCVScreenActivity.this, file);
            }
        });
    }

    static void callHighlightTab(CameraMainNCVScreenActivity activity, TextView view) {
        activity.highlightTab(view);
    }

    private void updateFlashButton() {
        // The selected state mirrors flashEnabled2, which savePhoto reads to decide on the torch
        // path.
        this.flashButton.setSelected(this.flashEnabled2);
    }

    static void callApplyEffect(CameraMainNCVScreenActivity activity, int position) {
        activity.applyEffect(position);
    }

    private void turnOffTorch() {
        try {
            // The null check skips the call when no camera is held. setParameters can throw if the
            // camera rejects the mode, and that is logged and ignored.
            if (SeekStateHolder.getCamera(this.cameraHolder) != null) {
                Camera.Parameters parameters = SeekStateHolder.getCamera(this.cameraHolder).getParameters();
                // "off" and "torch" are the Camera.Parameters flash mode strings. Torch keeps the
                // LED lit continuously rather than firing only at capture.
                parameters.setFlashMode("off");
                SeekStateHolder.getCamera(this.cameraHolder).setParameters(parameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void callTurnOffTorch(CameraMainNCVScreenActivity activity) {
        activity.turnOffTorch();
    }

    private void turnOnTorch() {
        try {
            // This mirrors turnOffTorch. With no camera held, the delayed capture in savePhoto
            // still runs without light.
            if (SeekStateHolder.getCamera(this.cameraHolder) != null) {
                Camera.Parameters parameters = SeekStateHolder.getCamera(this.cameraHolder).getParameters();
                parameters.setFlashMode("torch");
                SeekStateHolder.getCamera(this.cameraHolder).setParameters(parameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
