package example.com.nightcameravision.nvcamphotoandvideo.temp;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import capture.CaptureController;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import preview.CameraSession;
import tools.ColorPickerDialog;
import tools.EffectConfig;
import tools.EffectState;
import tools.OverlayHelper;

public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {
    ImageView adLockIcon;
    RelativeLayout previewContainer;
    private AdsManager adsManager;
    TextView counterLabel;
    TextView effectLabel6;
    VerticalSeekBar verticalSeekBar;
    TextView effectLabel7;
    ImageView captureButton;
    ImageView autoFocusButton;
    ImageView greenModeButton;
    TextView effectLabel17;
    TextView effectLabel19;
    TextView effectLabel15;
    ImageView switchCameraButton;
    ImageView colorButton;
    LinearLayout controlsLayout;
    TextView effectModeLabel;
    View bottomBar2;
    TextView photoModeLabel;
    SeekStateHolder cameraController;
    ImageView captureButton2;
    TextView blurModeLabel;
    OverlayHelper cameraManager;
    ImageView doneButton;
    ImageView burstButton;
    TextView colorOption2;
    EffectState exposureListener;
    EffectState colorListener;
    ImageView effectImage1;
    CameraSession cameraView;
    ImageView effectImage6;
    CaptureController extraFilter;
    OrientationEventListener orientationListener;
    ImageView effectImage9;
    ImageView effectImage14;
    ImageView effectImage15;
    boolean hasFlash;
    int screenHeight;
    int screenWidth;
    ImageView effectImage18;
    SeekBar exposureSeekBar;
    ImageView focusImage;
    SeekBar zoomSeekBar;
    TimerTask focusTimerTask;
    TimerTask hideTimerTask;
    Timer focusTimer;
    Timer recordTimer;
    TextView hueLabel;
    TextView brightnessLabel;
    ImageView effectButton;
    TextView vignetteLabel;
    ImageView effectsButton;
    LinearLayout effectsLayout;
    /**
     * A no-argument Handler binds to the thread that creates it, here the main thread, so posted
     * tasks may touch views.
     */
    Handler uiHandler = new Handler();
    Runnable hideFocusTask = new HideViewTask();
    boolean busy = false;
    boolean flashEnabled = false;
    int currentMode = -1;
    private List<Integer> colorIds = new ArrayList<>();
    private float redValue = 0.0F;
    private float greenValue = 1.0F;
    private float blueValue = 0.0F;
    private float alphaValue = 1.0F;
    private float blurStrengthA = 0.6F;
    private float blurStrengthB = 0.45F;
    private float blurStrengthC = 0.3F;
    private float contrastValue = 1.0F;
    private float grainOffsetA = 0.0F;
    private float exposureLevel = 0.0F;
    private float secondaryAlpha = 1.0F;
    private float grainOffsetB = 1.0F;
    private ArrayList<Integer> colorAdsPositions = new ArrayList<>();
    private ArrayList<Integer> effectAdsPositions = new ArrayList<>();
    private ArrayList<Integer> drawingAdsPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        getWindow().getDecorView().setSystemUiVisibility(2);
        getWindow().addFlags(128);
        setContentView(selfieshoot.nightcolorvision.effects.R.layout.activity_camera_main2);
        adsManager = new AdsManager();
        measureScreen();
        bindViews();
        setupListeners();
        setupCameraState();
        applyControlState(true, false, true);
        cameraManager = new OverlayHelper();
        cameraController = new SeekStateHolder();
        // Switching is offered only when the device has both a front and a back camera.
        if (!cameraManager.hasFrontCamera() || !cameraManager.hasBackCamera()) {
            switchCameraButton.setVisibility(View.GONE);
        }
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        verticalSeekBar.setProgress(50);
        exposureSeekBar.setProgress(0);
        photoModeLabel.setSelected(true);
        photoModeLabel.setTextColor(getResources().getColor(selfieshoot.nightcolorvision.effects.R.color.offcolor));
        focusTimer = new Timer();
        recordTimer = new Timer();
        startTimers();
        // Selects the initial effects panel by running the same click handler that a tap would
        // run.
        effectButton.performClick();
        // The lists are cleared before refilling so that their positions are not duplicated.
        colorAdsPositions.clear();
        effectAdsPositions.clear();
        drawingAdsPositions.clear();
        fillAdsPositions();
        colorIds.isEmpty();
        loadEffectPreviews();
        new AdsManager().loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both onStop and onDestroy call releaseResources, so it must tolerate being run twice.
        releaseResources();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recording and the filter are stopped before the camera is released. The preview view is
        // removed afterwards, and onResume reopens the camera.
        pauseRecording();
        if (busy) {
            // The filter is stopped only while a capture is marked busy.
            extraFilter.stop();
        }
        pauseTimers();
        pauseCapture();
        cameraController.releaseCamera();
        previewContainer.removeView(cameraView);
        orientationListener.disable();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == selfieshoot.nightcolorvision.effects.R.id.seekBarExposure1) {
            if (exposureListener != null) {
                // Integer division turns the progress into coarse steps. Progress 0 to 9 sends 0,
                // and 25 sends 2.
                exposureListener.onValueChanged(progress / 10);
            }
        } else if (seekBar.getId() == selfieshoot.nightcolorvision.effects.R.id.seekBarZoom) {
            try {
                Camera.Parameters parameters = cameraController.camera.getParameters();
                parameters.setZoom(progress);
                cameraController.camera.setParameters(parameters);
                // zoom ratios are reported in hundredths
                Float f = parameters.getZoomRatios().get(progress) / 100.0F;
                vignetteLabel.setText(String.format(Locale.US, "x %.1f", f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (seekBar.getId() == selfieshoot.nightcolorvision.effects.R.id.seekBarColor) {
            if (colorListener != null) {
                colorListener.onValueChanged(progress);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the filter that matches whichever mode label and buttons are still selected.
        updateLockState();
        cameraController.restartCamera();
        applyControlState(true, false, true);
        if (photoModeLabel.isSelected()) {
            Log.e("Thermal Off", "Thermal Off");
            if (effectsButton.isSelected()) {
                // currentMode starts at -1. Zero or below falls back to the normal filter instead
                // of a thermal mode.
                if (currentMode > 0) {
                    applyThermalMode(true, currentMode);
                } else {
                    applyNormalMode(true);
                }
            } else if (!greenModeButton.isSelected()) {
                Log.e("Green Selected", "Yes");
                applyColorFilter(true, alphaValue, redValue, greenValue, blueValue);
            } else {
                Log.e("Green Selected", ">>>No");
                try {
                    applyNormalMode(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (effectModeLabel.isSelected()) {
            applyThermalFilter(false);
        } else if (!blurModeLabel.isSelected() && !colorOption2.isSelected()) {
            applyPhotoMode(true);
        } else {
            applyBlurMode(false, secondaryAlpha, blurStrengthA, blurStrengthB, blurStrengthC, grainOffsetB, contrastValue, grainOffsetA, exposureLevel);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseResources();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // immersive sticky full screen with hidden navigation
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onFilterSelected(ColorPickerDialog dialog) {

    }

    void focusAt(final Float X, final Float Y) {
        // The tap is ignored while no camera is open, for example between onPause and onResume.
        if (cameraController == null || cameraController.camera == null) return;
        // Cancels a pending hide, so a fresh tap keeps the focus ring visible instead of having an
        // older timer hide it.
        uiHandler.removeCallbacks(hideFocusTask);

        // The focus image is centred on the tap point. Integer halving drops odd pixels, so a
        // width of 101 offsets by 50.
        focusImage.setX(X - focusImage.getWidth() / 2);
        focusImage.setY(Y - focusImage.getHeight() / 2);
        focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus);
        focusImage.setVisibility(View.VISIBLE);
        try {
            final Camera camera = cameraController.camera;
            camera.cancelAutoFocus();
            Camera.Parameters p = camera.getParameters();
            // Switches to single-shot auto mode for the tap. Focus stays in auto until resetFocus
            // or resetVideoFocus restores a continuous mode.
            if (!p.getFocusMode().contentEquals(Camera.Parameters.FOCUS_MODE_AUTO))
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            camera.cancelAutoFocus();
            camera.setParameters(p);
            // Preview is restarted before autoFocus, because autoFocus only works while a preview
            // is running.
            camera.startPreview();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (autoFocusButton.isSelected()) {
                        refreshViews(CameraMainNCVScreenActivity.this);
                    } else {
                        refreshOverlay(CameraMainNCVScreenActivity.this);
                    }
                    focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus);
                    // The ring is hidden one second after focusing completes. The failure path
                    // below does the same with the failed icon.
                    uiHandler.postDelayed(hideFocusTask, 1000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus_failed);
            uiHandler.postDelayed(hideFocusTask, 1000);
        }
    }

    @Override
    public void onEffectSelected(int index) {
        // The tag is set before the lock check, so it holds the last chosen index even when that
        // effect is still locked.
        captureButton.setTag(index);
        // Indexes above the free limit go through the unlock flow, and the effect is applied only
        // from its callback.
        if (index > EffectConfig.freeEffectsLimit) {
            requestUnlock(index, drawingAdsPositions,
                    AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.drawingEffectsFreePositionsCount, (index1) -> applyEffect(index1));
        } else {
            adLockIcon.setVisibility(View.GONE);
            applyEffect(index);
        }
    }

    /**
     * One shared instance is kept in hideFocusTask, so removeCallbacks can cancel exactly this
     * task.
     */
    class HideViewTask implements Runnable {
        @Override
        public void run() {
            focusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Owns the single open Camera. closeCamera must run before another camera is opened.
     */
    private class SeekStateHolder {
        private Camera camera;
        private int cameraIndex = 0;

        /**
         * Returns null when opening throws, and callers then work with a null camera.
         */
        private Camera openCamera(int index) {

            try {
                return cameraManager.openCamera(index);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private void configureCamera(int index) {

            // The field cameraIndex, not the argument, picks the orientation and mirroring below.
            // Both callers pass cameraIndex.
            camera = openCamera(index);


            try {
                Camera.Parameters parameters = camera.getParameters();

                parameters.get("iso-values");

                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous picture focus is set only if the device lists it, otherwise the
                // current mode is kept.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int ori = cameraManager.getDisplayOrientation(CameraMainNCVScreenActivity.this, cameraIndex);

            OverlayHelper.Result result = new OverlayHelper.Result();
            cameraManager.getCameraInfo(cameraIndex, result);
            // front facing cameras are mirrored
            boolean flipHorizontal = result.value == 1;
            cameraView.getGPUImage().setUpCamera(camera, ori, flipHorizontal, false);


        }

        void resetFocus() {

            try {
                Camera.Parameters parameters = camera.getParameters();

                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

                // Focus areas are cleared only on devices that support them. Null hands the choice
                // back to the driver.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(null);
                }

                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void resetVideoFocus() {

            try {
                Camera.Parameters parameters = camera.getParameters();

                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }

                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(null);
                }

                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void releaseCamera() {
            closeCamera();
            // The camera is closed before the preview view is paused.
            if (cameraView != null) cameraView.onPause();
        }

        void restartCamera() {
            configureCamera(cameraIndex);
        }

        void closeCamera() {
            // The zoom bar is reset before the camera is released, so any progress callback this
            // triggers still reaches an open camera.
            zoomSeekBar.setProgress(0);
            if (camera != null) {
                // The preview callback is cleared before release so that no frame is delivered to
                // a camera that has been released.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        void switchCamera() {
            if (cameraManager.getCameraCount() == 0) {
                switchCameraButton.setVisibility(View.GONE);
            } else {
                closeCamera();

                try {

                    // Cycles through the cameras, so with two cameras the index goes 0, 1, 0. A
                    // count of zero is handled above because modulo by zero would throw.
                    cameraIndex = (cameraIndex + 1) % cameraManager.getCameraCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                configureCamera(cameraIndex);
            }
        }


    }

    interface IndexCallback {
        void onIndexFound(int index);
    }
}
