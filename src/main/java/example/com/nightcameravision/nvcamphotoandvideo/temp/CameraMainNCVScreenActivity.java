/*
 * Runs a full-screen camera screen that shows the live preview through a GPU filter chain, takes
 * photos, records video, runs a self-timer countdown, and lets the user pick colour palettes and
 * effects, some of them unlocked by watching a rewarded ad. onCreate binds the views, wires the
 * listeners and loads the unlocked positions from SharedPreferences. onResume builds a new
 * CameraSession, opens the camera through the inner CameraHolder and rebuilds the filter chain for
 * whichever mode label or button is selected; onPause tears both down again. Every filter builder
 * replaces the whole FilterChain and repoints saturationFilter, captureController and
 * exposureListener at the new instances, so seek bars and recording reach the newest chain. A
 * capture tap goes through handleCaptureAction, which offers an unlock, starts or cancels the
 * countdown, or reaches handleRecordTap to save a photo or start or stop recording.
 */
package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.effects.EffectColors;
import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;
import app.utils.AppUtils;
import app.utils.EffectConstants;
import app.utils.GalleryManager;

import adapters.ColorPalette;
import adapters.DoubleColorAdapter;

import controls.ColorPickerDialog;
import controls.EffectState;

import helpers.CameraHelper;

import camera.CameraSession;

import filters.BrightnessFilter2;
import filters.CaptureController;
import filters.ColorBalanceFilter;
import filters.ColorMatrixFilter;
import filters.ContrastFilter;
import filters.CustomColorFilter;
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

import example.com.nightcameravision.nvcamphotoandvideo.activities.Gallery2Activity;
import example.com.nightcameravision.nvcamphotoandvideo.activities.PhotoViewNCVScreenActivity;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsCallback;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import example.com.nightcameravision.nvcamphotoandvideo.colorpicker.ColorChooserDialog;

import selfieshoot.nightcolorvision.effects.R;

/**
 * Acts as its own listener for seek bars, view clicks, the ColorPickerDialog, palette item clicks
 * and drawing-effect selection. setupCameraState and setupSeekBarListeners register it on views,
 * bindViews hands it to the palette adapters, and setupColorPicker hands it to the dialog.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {
    /**
     * Posted to uiHandler by focusAt one second after a focus attempt ends. focusAt also removes
     * it first, which works because hideFocusTask holds one shared instance, so a new tap restarts
     * the one-second delay instead of letting an older post hide the new indicator.
     */
    class HideViewTask implements Runnable {
        @Override
        public void run() {
            focusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the palette or effect index to apply. requestUnlock calls it straight away, and
     * RewardedAdListener or onRewardedDialogWatchClicked may call it again with the same index
     * after the ad step.
     */
    interface IndexCallback {
        void onIndexFound(int index);
    }

    /**
     * Used by findFirstDisabled; the btnColor click passes applyColorFromPosition as a method
     * reference so the selected colour is applied again.
     */
    interface OnDisabledItemListener {
        void onDisabledItem(int index);
    }

    /**
     * Starts at 1.0f and is read from outside only through getAlphaValue.
     */
    private float alphaValue = 1.0f;
    /**
     * Color 1's alpha, starting at 1.0f.
     */
    private float color1Alpha = 1.0f;
    /**
     * Full-screen overlay whose alpha applyControlState animates up to 1 and then snaps back to 0,
     * giving the capture flash.
     */
    View animView;
    ImageView animImage;
    private ProgressDialog adPD;
    /**
     * Layout of the thermal mode buttons. The effectButton listener tests its visibility to decide
     * between closing and opening the thermal panel.
     */
    View effectOverlay;
    /**
     * Shows the thermal mode name; the mode labels write OFF, A, B, Thermal Color or Color2 into
     * it.
     */
    TextView statusLabel;
    TextView fpsLabel;
    TextView dayButtonText;
    TextView clockLabel;
    TextView iconTextLabel;
    private ImageView backButton;
    ImageView effectsButton;
    ImageView effectButton;
    ImageView autoFocusButton;
    ImageView brightnessButton;
    RelativeLayout previewContainer;
    RelativeLayout effectsContainer;
    LinearLayout thermalButton;
    /**
     * Container under the sub-panels. Hidden while recording and when a toggled panel is closed,
     * shown again when a panel opens.
     */
    RelativeLayout bottomBar;
    HorizontalScrollView effectButtonsScroll;
    private RecyclerView drawingEffectsList;
    RecyclerView secondaryList;
    RecyclerView doubleColorList;
    RecyclerView colorPickerList;
    LinearLayout invertEffectButtonsLayout;
    SeekBar contrastSeekBar;
    TextView vignetteLabel;
    SeekBar exposureSeekBar;
    View exposureLayout;
    /**
     * Drives colorListener through onProgressChanged. Filter builders called with keepProgress
     * false put it back at 50.
     */
    VerticalSeekBar verticalSeekBar;
    ImageView colorGreenButton;
    ImageView captureButton;
    ImageView switchCameraButton;
    TextView invertColorButton;
    ImageView zoomButton;
    LinearLayout filterPanel;
    ImageView bgColorButton;
    RelativeLayout doubleColorLayout;
    RelativeLayout colorContainer;
    ImageView focusImage;
    ImageView flashButton;
    ImageView closeDoubleButton;
    ImageView closeInvertButton;
    ImageView backButton2;
    TextView effectModeLabel;
    TextView countdownLabel;
    TextView blurModeLabel;
    TextView colorOption2;
    TextView photoModeLabel;
    TextView hueLabel;
    TextView animCountText;
    TextView counterLabel;
    ImageView helpButton;
    ImageView adLockIcon;
    LinearLayout controlsLayout;
    LinearLayout drawingPanel;
    ImageView recordButton;
    ImageView pauseButton;
    CircleImageView galleryImage;
    ImageView previewImage;
    View bottomBar2;
    TextView effectLabel1;
    TextView effectLabel2;
    TextView effectLabel3;
    TextView effectLabel4;
    TextView effectLabel5;
    TextView effectLabel6;
    TextView effectLabel7;
    TextView effectLabel8;
    TextView effectLabel9;
    TextView effectLabel10;
    TextView effectLabel11;
    TextView brightnessLabel;
    TextView durationLabel;
    TextView effectLabel14;
    TextView effectLabel15;
    TextView effectLabel16;
    TextView effectLabel17;
    TextView effectLabel18;
    TextView effectLabel19;
    TextView invertEffectLabel1;
    TextView invertEffectLabel2;
    TextView delayLabel;
    TextView gpsLabel;
    TextView invertEffectLabel5;
    TextView gammaLabel;
    TextView blurLabel;
    TextView invertEffectLabel8;
    TextView exposureTextLabel;
    TextView invertEffectLabel10;
    TextView invertEffectLabel11;
    TextView bottomLabelOne;
    TextView cameraLabel;
    TextView invertEffectLabel14;
    TextView invertEffectLabel15;
    TextView invertEffectLabel16;
    TextView invertEffectLabel17;
    TextView invertEffectLabel18;
    TextView flashLabel;
    TextView exposureValueLabel;
    ImageView effectImage1;
    ImageView effectImage2;
    ImageView effectImage3;
    ImageView effectImage4;
    ImageView colorButton;
    ImageView effectImage6;
    ImageView burstButton;
    ImageView effectImage8;
    ImageView effectImage9;
    ImageView doneButton;
    ImageView effectImage11;
    ImageView effectImage12;
    ImageView captureButton2;
    ImageView effectImage14;
    ImageView effectImage15;
    ImageView effectImage16;
    ImageView cameraIcon;
    ImageView effectImage18;
    ImageView effectImage19;
    ImageView closeButton;
    ImageView invertEffectImage2;
    ImageView filterButton;
    ImageView focusButton;
    ImageView exposureButton;
    ImageView invertEffectImage6;
    ImageView invertEffectImage7;
    ImageView invertEffectImage8;
    ImageView hdrButton;
    ImageView invertEffectImage10;
    ImageView invertEffectImage11;
    ImageView invertEffectImage12;
    ImageView aeLockButton;
    ImageView gridButton;
    ImageView hdrToggle;
    ImageView histogramButton;
    ImageView gridToggle;
    ImageView invertEffectImage18;
    ImageView beautyButton;
    ImageView invertEffectImage20;
    /**
     * Countdown task on recordTimer. A non-null value means a countdown is running; camera
     * switching and the photo/video toggle are refused while it is set, and a capture tap cancels
     * it and shoots at once.
     */
    TimerTask hideTimerTask;
    /**
     * Opens cameras by index and reports camera count, front and back presence, display
     * orientation and facing info for CameraHolder.
     */
    CameraHelper cameraManager;
    private AdsManager adManager;
    /**
     * Holds the open Camera; created in onCreate, opened in onResume through restartCamera and
     * released in onPause.
     */
    CameraHolder cameraController;
    /**
     * The FilterChain most recently handed to cameraView.
     */
    Filter activeFilter;
    /**
     * Wraps the ExposureFilter of the current chain. onProgressChanged feeds it the exposure bar
     * value divided by 10.
     */
    EffectState exposureListener;
    /**
     * Set only by applyNormalMode, around its ContrastFilter; the vertical seek bar feeds it raw
     * progress.
     */
    EffectState colorListener;
    CameraSession cameraView;
    /**
     * Countdown overlay bound to animCountText; startOverlayAnimation gives it a shrink-and-fade
     * animation and shows it when a countdown starts.
     */
    private ColorPickerDialog overlayAnimator;
    /**
     * Last stage of the current chain; toggleRecording starts and stops recording through it, and
     * onPause stops it while recording.
     */
    CaptureController captureController;
    /**
     * Maps sensor degrees to deviceRotation; enabled in onResume when the sensor can report
     * orientation and disabled in onPause.
     */
    OrientationEventListener orientationListener;
    /**
     * ExposureFilter of the newest chain, recreated by each filter builder so exposureListener can
     * wrap the live instance.
     */
    ExposureFilter saturationFilter;
    /**
     * ContrastFilter built by applyNormalMode and wrapped by colorListener.
     */
    ContrastFilter ambientFilter;
    /**
     * Target file of the recording in progress; set when recording starts and, after it stops,
     * added to GalleryManager and passed to AppUtils.scanFile.
     */
    File recordFile;
    /**
     * Display size in pixels from measureScreen, passed as the output size for photos and for
     * recording.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Recording clock task on focusTimer; stopRecordTimer cancels it and resets the elapsed
     * seconds.
     */
    TimerTask focusTimerTask;
    /**
     * Two separate Timer threads: recordTimer runs the countdown and focusTimer the recording
     * clock, so one task does not hold up the other. Both are created in onCreate.
     */
    Timer recordTimer;
    Timer focusTimer;
    /**
     * Timer button images: pressedTimerDrawable is shown while the timer panel is open,
     * previewDrawable otherwise. A timer option click replaces both.
     */
    private Drawable pressedTimerDrawable;
    private Drawable previewDrawable;
    /**
     * Names from the drawingEffects string array; the effects adapter is built from them and the
     * effectsButton listener bounds its search for the selected position by their count.
     */
    private String[] drawingEffectNames;
    /**
     * Palette colours from EffectColors.buildPalette, passed to the three palette adapters; a
     * position those adapters report is an index into this list.
     */
    private List<Integer> colorIds = new ArrayList<>();
    /**
     * Adapter of the drawing effect list. Its public selectedPosition records the chosen effect
     * and is read when the list is reopened.
     */
    private EffectsAdapter baseFilter;
    ColorPalette colorAdapter;
    DoubleColorAdapter doubleColorAdapter;
    DoubleColorAdapter doubleColorAdapter2;
    /**
     * One entry per palette colour; false marks the selected colour and true the others.
     * applyColorFromPosition flips the first false back before marking the new one, which keeps at
     * most one false entry.
     */
    List<Boolean> colorSelected = new ArrayList<>();
    /**
     * Same scheme as colorSelected for the Color 1 palette; pendingStates serves the Color 2
     * palette.
     */
    List<Boolean> selectedStates = new ArrayList<>();
    List<Boolean> pendingStates = new ArrayList<>();
    /**
     * True while Color 1 is being edited; applyColor writes the picked colour into the Color 1 or
     * Color 2 fields according to it.
     */
    boolean color1Active = true;
    /**
     * Seconds recorded so far. The focusTimer thread increments it and the posted UI runnable
     * reads it; stopRecordTimer resets it to 0.
     */
    long lastTapTime = 0L;
    Runnable hideFocusTask = new HideViewTask();
    /**
     * True for the plain preview, false once a single colour has been applied. resetFlashUi copies
     * it into the green button's selected state, which onResume reads to choose between the two
     * chains.
     */
    boolean colorEnabled = true;
    /**
     * Last pinch distance in pixels, used by handlePinchZoom as the reference for the next move
     * event.
     */
    float brightness = 0.0F;
    boolean flashEnabled = false;
    /**
     * Torch toggle set by the flash button. When true, the torch is lit before a photo, a
     * recording or a refresh, and turned off before switching camera.
     */
    boolean flashEnabled2;
    /**
     * Whether the device reports FEATURE_CAMERA_FLASH; without it the flash button shows a toast
     * instead of toggling.
     */
    boolean hasFlash;
    /**
     * Single-colour filter components in 0..1, starting as opaque green: red 0, green 1, blue 0
     * and alpha 1.
     */
    private float redValue = 0.0F;
    private float greenValue = 1.0F;
    private float blueValue = 0.0F;
    /**
     * Color 1 of the thermal ramp, in 0..1; applyColor replaces them while color1Active is true.
     */
    private float color1Red = 0.6F;
    private float color1Green = 0.45F;
    private float color1Blue = 0.3F;
    /**
     * Color 2 values, in 0..1; applyColor replaces them while color1Active is false.
     */
    private float color2Red = 1.0F;
    private float color2Green = 0.0F;
    private float color2Alpha = 1.0F;
    /**
     * Thumbnail URI and file name last read from GalleryManager by applyControlState. The file
     * name's extension decides which viewer the gallery button opens.
     */
    private String currentImagePath = null;
    private String currentFileName = "";
    /**
     * Single-colour positions unlocked by a rewarded ad, stored as JSON under colorsAds. loadData
     * replaces this list object and hands the new one to the adapter.
     */
    private ArrayList<Integer> colorAdsPositions = new ArrayList<>();
    /**
     * Unlocked positions for both thermal palettes, stored under thermalColorsAds and shared by
     * the two double-colour adapters.
     */
    private ArrayList<Integer> doubleColorData = new ArrayList<>();
    /**
     * 0, 90 or 270, written by the orientation listener.
     */
    int deviceRotation=0;
    private float color2Blue = 0.0F;
    /**
     * Seconds left in the running countdown, copied from rotationDegrees when it starts and
     * decremented by the countdown task.
     */
    int cameraId = 0;
    /**
     * Self-timer delay in seconds, set by the timer options to 0, 3, 10, 15, 20, 25 or 30. Zero
     * makes a capture tap shoot at once.
     */
    int rotationDegrees = 0;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     */
    Handler uiHandler = new Handler();
    /**
     * True while a video is recording. Many controls show a toast and do nothing while it is set.
     */
    boolean busy = false;
    /**
     * The applyThermalMode state last chosen by applyEffect, or -1 before any; onResume reapplies
     * it when positive.
     */
    int currentMode = -1;
    /**
     * elapsedRealtime of the last accepted refresh or camera switch. Both buttons share this one
     * 2-second debounce, so a refresh also blocks a switch for 2 seconds and the other way round.
     */
    private long lastFrameTime = 0;
    private Activity selfActivity = this;
    // Effect mode flags
    private boolean recordIconVisible = false;
    /**
     * With recordIconVisible above, which stands for the timer panel, these flags record which
     * panel was open when recording started, so restoreEffectPanels can reopen it afterwards.
     */
    private boolean colorEffectActive = false;
    private boolean thermalEffectActive = false;
    private boolean drawingEffectActive = false;
    /**
     * Drawing effect positions unlocked by a rewarded ad, stored under drawingEffectsAds.
     */
    private ArrayList<Integer> drawingAdsPositions = new ArrayList<>();

    /**
     * Swaps the capture button for the record button and focuses continuously for video.
     */
    private void showPreviewControls() {
        captureButton.setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.VISIBLE);
        // Continuous video focus where supported, with any focus areas cleared.
        cameraController.resetVideoFocus();
        counterLabel.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the thermal controls back to the Off state: the Off label selected, Color 2 unselected
     * and the thermal buttons hidden. Called after a non-thermal filter replaces the chain, so the
     * thermal UI no longer shows a thermal mode as active.
     */
    private void resetFlashUi() {
        colorOption2.setSelected(false);
        photoModeLabel.setSelected(true);
        effectOverlay.setVisibility(View.INVISIBLE);
        statusLabel.setText("OFF");
        colorGreenButton.setSelected(colorEnabled);
    }

    /**
     * Reloads the gallery thumbnail and remembers the file it shows. forceLatest takes
     * GalleryManager's latest URI, otherwise getUri(prev) decides; isFocus adds the capture flash.
     * onCreate and onResume pass (true, false, true); stopping a recording calls it twice, at once
     * and again 500 ms later with (false, true, false).
     */
    private void applyControlState(boolean isFocus, boolean prev, boolean forceLatest) {
        String uri;
        String fileName;
        // The file name comes from getFileName in both branches, whatever URI is chosen.
        if (forceLatest) {
            uri = GalleryManager.getInstance().getLatestUri();
            fileName = GalleryManager.getInstance().getFileName();
        } else {
            uri = GalleryManager.getInstance().getUri(prev);
            fileName = GalleryManager.getInstance().getFileName();
        }
        currentImagePath = uri;
        currentFileName = fileName;
        Glide.with(this).load(uri).into(galleryImage);
        if (isFocus) {
            // Short flash over the preview
            animView.animate().alpha(1.0f).setDuration(200L).setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha drops straight back to 0 without a fade-out, so the next capture can
                    // fade in from 0 again.
                    animView.setAlpha(0.0f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Straight-line distance between the first two pointers; the event must carry at least two.
     * Pointers at (10, 20) and (40, 60) give dx 30, dy 40 and a distance of 50.
     */
    private float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Builds a timestamped path: type 1 gives a .jpg in the Pictures subfolder named by
     * folder_name, type 2 an .mp4 in the Movies subfolder of the same name, and other types null.
     * The file itself is not created here.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.folder_name));
        // The Pictures folder must exist or be creatable even for type 2; otherwise null is
        // returned before the video branch runs.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
        // Second resolution with Locale.US digits, so two calls within the same second give the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + timeStamp + ".jpg");
        } else {
            if (type != 2) {
                return null;
            }
            File videoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    getString(R.string.folder_name));
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
            mediaFile = new File(videoDir.getPath() + File.separator + timeStamp + ".mp4");
        }
        return mediaFile;
    }

    /**
     * Returns the self-timer delay, which startOverlayAnimation passes to the overlay's
     * setRotation.
     */
    private int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * Moves zoom one step per move event toward the pinch direction: a wider pinch than the stored
     * distance zooms in, a narrower one zooms out, an equal one leaves it. With a stored distance
     * of 200, a new distance of 210 and zoom 3 of 30, zoom becomes 4; at 0 or maxZoom the value
     * stays clamped.
     */
    private void handlePinchZoom(MotionEvent event, Camera.Parameters p) {
        int maxZoom = p.getMaxZoom();
        int currentZoom = p.getZoom();
        float distance = getPinchDistance(event);
        if (distance > brightness) {
            if (currentZoom < maxZoom) currentZoom++;
        } else if (distance < brightness) {
            if (currentZoom > 0) currentZoom--;
        }
        // The new distance becomes the reference for the next move, so zoom follows the change
        // between events rather than the distance from the pinch start.
        brightness = distance;
        p.setZoom(currentZoom);
        // Written to the Camera directly; the zoom seek bar is not moved to match.
        cameraController.camera.setParameters(p);
    }

    /**
     * The dialog is tied to animCountText; its onFilterSelected callback into this activity is
     * empty.
     */
    private void setupColorPicker() {
        (overlayAnimator = new ColorPickerDialog(animCountText, 10)).setListener(this);
    }

    /**
     * Returns true when the list holds at least one false entry, false for null or empty lists. In
     * the palette state lists false marks the selected colour, so callers use it to tell whether a
     * colour is selected and pick a default when none is.
     */
    private boolean hasUnlockedItem(List<Boolean> selectionList) {
        if (selectionList == null || selectionList.size() == 0) {
            return false;
        }

        for (int i = 0; i < selectionList.size(); i++) {
            if (!selectionList.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after Watch is pressed. The dialog closes first; without network a toast is shown and
     * callback is not called. With network, an ad counter for adKey whose shouldShowAd is true
     * leads to a rewarded ad whose listener records the unlock; otherwise callback gets the
     * position directly and the position is not added to list.
     */
    private void onRewardedDialogWatchClicked(Dialog dialog, String adKey, ArrayList list, int position, int listType,
                                              IndexCallback callback, View view) {
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(this)) {
            Log.w("msg", "showRewardedAdsDialog size: " + AdsManager.allAdsClickCountHashMap.size());
            Log.w("msg", "showRewardedAdsDialog containsKey: " + AdsManager.allAdsClickCountHashMap.containsKey(adKey));
            if (AdsManager.allAdsClickCountHashMap.containsKey(adKey)
                    && AdsManager.allAdsClickCountHashMap.get(adKey).shouldShowAd()) {
                adManager.showAdRewarded(this, new RewardedAdListener(this, list, position, listType, callback));
            } else {
                callback.onIndexFound(position);
            }
        } else {
            Toast.makeText(this, R.string.no_network_toast_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel handler: closes the dialog and leaves the item locked; requestUnlock has already
     * applied the item.
     */
    private static void dismissDialog(Dialog dialog, View anchorView) {
        dialog.dismiss();
    }

    /**
     * Used by the torch path of savePhoto; PhotoSavedCallback turns the torch off after the file
     * is saved.
     */
    private void capturePhoto(StringBuilder builder) {
        cameraView.takePicture(getString(R.string.folder_name), builder.toString(), screenWidth, screenHeight,
                new PhotoSavedCallback(this));
    }

    /**
     * Reads the three unlocked-position lists from the private preferences file and hands them to
     * the adapters. It must run after bindViews, which creates the adapters.
     */
    private void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_free_positions_shared_preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        String colorsJson = sharedPreferences.getString("colorsAds", null);
        String thermalColorsJson = sharedPreferences.getString("thermalColorsAds", null);
        String drawingEffectsJson = sharedPreferences.getString("drawingEffectsAds", null);
        Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
        // Gson returns null for a null JSON string, which is what getString yields before anything
        // was saved; the null checks below turn that into empty lists.
        colorAdsPositions = gson.fromJson(colorsJson, type);
        doubleColorData = gson.fromJson(thermalColorsJson, type);
        drawingAdsPositions = gson.fromJson(drawingEffectsJson, type);
        Log.w("msg", "loadData colorsAdsFreePositions: " + colorAdsPositions);
        // When nothing was stored, an empty list is created and the adapter is not told about it.
        if (colorAdsPositions == null) {
            colorAdsPositions = new ArrayList<>();
        } else {
            colorAdapter.setAdsFreePositions(colorAdsPositions);
            colorAdapter.notifyDataSetChanged();
        }
        if (doubleColorData == null) {
            doubleColorData = new ArrayList<>();
        } else {
            doubleColorAdapter.setAdsFreePositions(doubleColorData);
            doubleColorAdapter2.setAdsFreePositions(doubleColorData);
            doubleColorAdapter.notifyDataSetChanged();
            doubleColorAdapter2.notifyDataSetChanged();
        }
        if (drawingAdsPositions == null) {
            drawingAdsPositions = new ArrayList<>();
        } else {
            baseFilter.setLockedPositions(drawingAdsPositions);
            baseFilter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the recording when busy, otherwise starts one. Stopping re-enables the controls,
     * releases the camera and calls onResume directly to rebuild the preview and filter. Starting
     * hides the panels, lights the torch when the flash toggle is on and disables the controls
     * that would change the camera while recording.
     */
    private void toggleRecording() {
        if (busy) {
            busy = false;
            stopRecordTimer();
            captureController.stopRecording();
            GalleryManager.getInstance().addFile(this.recordFile);
            // The thumbnail is refreshed twice: now with the flash, and again after 500 ms with
            // getUri(true) and no flash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyControlState(false, true, false);
                }
            }, 500L);
            applyControlState(true, true, false);
            turnOffTorch();
            autoFocusButton.setVisibility(View.VISIBLE);
            galleryImage.setEnabled(true);
            colorGreenButton.setEnabled(true);
            switchCameraButton.setEnabled(true);
            flashButton.setEnabled(true);
            effectButton.setEnabled(true);
            // The camera is released and the preview view removed so the onResume call below can
            // open both again from scratch; restoreViews adds a new CameraSession each time, so
            // without the removal the old one would stay in previewContainer beside it.
            cameraController.releaseCamera();
            previewContainer.removeView(cameraView);
            // Called as a plain method, not through the lifecycle; it rebuilds the preview,
            // reopens the camera and reapplies the filter for the selected mode.
            onResume();
            AppUtils.scanFile(this, this.recordFile);
            restoreEffectPanels();
        } else {
            // busy is set first, so the busy checks in other handlers apply from this point.
            busy = true;
            if (flashEnabled2) {
                turnOnTorch();
            }
            bottomBar.setVisibility(View.INVISIBLE);
            drawingPanel.setVisibility(View.INVISIBLE);
            bottomBar2.setVisibility(View.INVISIBLE);
            exposureLayout.setVisibility(View.INVISIBLE);
            colorContainer.setVisibility(View.INVISIBLE);
            doubleColorLayout.setVisibility(View.INVISIBLE);
            effectOverlay.setVisibility(View.INVISIBLE);
            invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
            // Resets the toolbar images to their unpressed state for the duration of the
            // recording.
            previewImage.setImageDrawable(previewDrawable);
            zoomButton.setImageResource(R.drawable.zoompress);
            brightnessButton.setImageResource(R.drawable.brithnesspress);
            effectButton.setImageResource(R.drawable.effectpress);
            colorGreenButton.setImageResource(R.drawable.colorgreenpress);
            effectsButton.setImageResource(R.drawable.effectnewpress);
            bgColorButton.setImageResource(R.drawable.bgcolor);
            // A null file, when the Pictures folder cannot be created, gives a toast and recording
            // does not start.
            this.recordFile = getOutputMediaFile(2);
            Log.w("msg", "record recordFile: " + (this.recordFile != null ? this.recordFile.getAbsolutePath() : null));
            Log.w("msg", "record screenWidth: " + screenWidth);
            Log.w("msg", "record screenHeight: " + screenHeight);
            if (recordFile != null) {
                // The recording is sized to the full display measured in onCreate.
                captureController.startRecording(recordFile.getAbsolutePath(), screenWidth, screenHeight);
                autoFocusButton.setVisibility(View.GONE);
                galleryImage.setEnabled(false);
                colorGreenButton.setEnabled(false);
                switchCameraButton.setEnabled(false);
                flashButton.setEnabled(false);
                effectButton.setEnabled(false);
                // The clock starts after startRecording returns and counts whole seconds from 0.
                startRecordTimer();
            } else {
                Toast.makeText(this, "Can't crate file for record.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The last active panel in this order sets adLockIcon's tag, so drawing effects win over
     * thermal, and thermal wins over background colour.
     */
    private void restoreEffectPanels() {
        bottomBar.setVisibility(View.VISIBLE);
        // The tag remembers which effect panel is open
        adLockIcon.setTag(null);
        // recordIconVisible stands for the timer panel, which is reopened with its pressed icon.
        if (recordIconVisible) {
            previewImage.setImageDrawable(pressedTimerDrawable);
            drawingPanel.setVisibility(View.VISIBLE);
        }
        if (colorEffectActive) {
            bgColorButton.setImageResource(R.drawable.ic_pressed_bg_color);
            colorContainer.setVisibility(View.VISIBLE);
            adLockIcon.setTag(colorContainer.getId());
        }
        if (thermalEffectActive) {
            effectButton.setImageResource(R.drawable.ic_pressed_effect);
            effectOverlay.setVisibility(View.INVISIBLE);
            // effectOverlay was just hidden, so this click takes the opening branch of the
            // effectButton listener, which shows the thermal buttons and re-clicks the selected
            // thermal label to rebuild its filter. When toggleRecording calls this, busy is
            // already false, so the listener's recording check passes.
            effectButton.performClick();
            adLockIcon.setTag(effectOverlay.getId());
        }
        if (drawingEffectActive) {
            effectsButton.setImageResource(R.drawable.ic_pressed_neweffect);
            drawingEffectsList.setVisibility(View.VISIBLE);
            adLockIcon.setTag(drawingEffectsList.getId());
        }
    }

    /**
     * Writes the three unlocked-position lists as JSON. apply() updates the in-memory preferences
     * at once and writes to disk in the background, so the log reads below already see the new
     * values. Called from onStop, onDestroy and after a rewarded unlock.
     */
    private void saveAdsFreePositions() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_free_positions_shared_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String colorsJson = gson.toJson(colorAdsPositions);
        String thermalColorsJson = gson.toJson(doubleColorData);
        String drawingEffectsJson = gson.toJson(drawingAdsPositions);
        editor.putString("colorsAds", colorsJson);
        editor.putString("thermalColorsAds", thermalColorsJson);
        editor.putString("drawingEffectsAds", drawingEffectsJson);
        editor.apply();
        Log.w("msg", "colorsAds: " + sharedPreferences.getString("colorsAds", null));
        Log.w("msg", "thermalColorsAds: " + sharedPreferences.getString("thermalColorsAds", null));
        Log.w("msg", "drawingEffectsAds: " + sharedPreferences.getString("drawingEffectsAds", null));
    }

    /**
     * Selects palette colour index for the single-colour filter: flips the previous selection
     * back, marks index, and splits the colour into 0..1 components for applyColorFilter. For
     * 0xFF3366CC this gives alpha 1.0, red 0.2, green 0.4 and blue 0.8. index must be within
     * colorIds.
     */
    private void applyColorFromPosition(int index) {
        // Clear the previous selection before marking the new one
        for (int i = 0; i < colorSelected.size(); i++) {
            if (!colorSelected.get(i)) {
                colorSelected.set(i, Boolean.TRUE);
                break;
            }
        }
        // The new choice is marked last, so choosing the already-selected colour flips it to true
        // and straight back to false.
        colorSelected.set(index, Boolean.FALSE);
        Log.w("colors", "setColorDataAfterAds: " + colorAdsPositions);
        colorAdapter.setAdsFreePositions(colorAdsPositions);
        colorAdapter.notifyDataSetChanged();
        // colorEnabled false tells onResume and the Off label to rebuild this colour filter
        // instead of the plain chain.
        colorEnabled = false;
        colorGreenButton.setSelected(false);
        int color = this.colorIds.get(index);
        Log.d("Alpha", Integer.toString(Color.alpha(color)));
        Log.d("Red", Integer.toString(Color.red(color)));
        Log.d("Green", Integer.toString(Color.green(color)));
        Log.d("Blue", Integer.toString(Color.blue(color)));
        Log.d("Pure Hex", Integer.toHexString(color));
        Log.d("#Hex no alpha", String.format("#%06X", 0xffffff & color));
        Log.d("#Hex with alpha", String.format("#%08X", color & 0xffffffff));
        alphaValue = Color.alpha(color) / 255.0F;
        redValue = Color.red(color) / 255.0F;
        greenValue = Color.green(color) / 255.0F;
        blueValue = Color.blue(color) / 255.0F;
        Log.e("a", " " + alphaValue);
        Log.e("#r", " " + redValue);
        Log.e("#g", " " + greenValue);
        Log.e("#b", " " + blueValue);
        // keepProgress true keeps the user's current seek bar positions for the new chain.
        applyColorFilter(true, alphaValue, redValue, greenValue, blueValue);
        resetFlashUi();
    }

    /**
     * The whole chain is rebuilt on every call, so saturationFilter, captureController and
     * exposureListener always point at the newest instances; anything holding an older reference
     * no longer feeds the preview.
     */
    private void applyColorFilter(boolean keepProgress, float alpha, float red, float green, float blue) {
        filterPanel.setVisibility(View.GONE);
        List<Filter> filters = new LinkedList<>();
        // The colour reaches ColorBalanceFilter in red, green, blue, alpha order.
        filters.add(new ColorBalanceFilter(1.0F, new float[]{red, green, blue, alpha}));
        filters.add(saturationFilter = new ExposureFilter(0.0F));
        filters.add(new ContrastFilter(1.0F));
        filters.add(captureController = new CaptureController());
        exposureListener = new EffectState(saturationFilter);
        FilterChain filterChain = (FilterChain) (activeFilter = new FilterChain(filters));
        this.cameraView.setFilter(filterChain);
        // With keepProgress, the bars' current values are replayed through onProgressChanged into
        // the new filters. Otherwise the bars are reset; setProgress notifies the listener only
        // when the value changes, so a bar already at 0 leaves the new ExposureFilter at its
        // constructor value, which is also 0.
        if (keepProgress) {
            onProgressChanged(verticalSeekBar, verticalSeekBar.getProgress(), false);
            onProgressChanged(exposureSeekBar, exposureSeekBar.getProgress(), false);
            return;
        }
        verticalSeekBar.setProgress(50);
        exposureSeekBar.setProgress(0);
    }

    // Marks the colour at index as selected in the active list and applies its ARGB components.
    private void applyColor(int index)
    {
        // color1Active chooses which state list and adapter are updated, and which group of four
        // values the colour is written to.
        if (color1Active)
        {
            // Flips the first false entry back to true, clearing the previous Color 1 selection
            // before index is marked.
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
            doubleColorAdapter.setAdsFreePositions(doubleColorData);
            doubleColorAdapter.notifyDataSetChanged();
        }
        else
        {
            // Same clearing on the Color 2 list.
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
            doubleColorAdapter2.setAdsFreePositions(doubleColorData);
            doubleColorAdapter2.notifyDataSetChanged();
        }
        // Both palettes index the same colorIds list, so a position means the same colour in
        // either.
        int color = colorIds.get(index);
        Log.d("Alpha", Integer.toString(Color.alpha(color)));

        Log.d("Red", Integer.toString(Color.red(color)));

        Log.d("Green", Integer.toString(Color.green(color)));

        Log.d("Blue", Integer.toString(Color.blue(color)));

        Log.d("Pure Hex", Integer.toHexString(color));

        Log.d("#Hex no alpha", String.format("#%06X", (0xFFFFFF & color)));

        Log.d("#Hex with alpha", String.format("#%08X", (0xFFFFFFFF & color)));
        if (color1Active)
        {
            color1Alpha = Color.alpha(color) / 255f;
            color1Red = Color.red(color) / 255f;
            color1Green = Color.green(color) / 255f;
            color1Blue = Color.blue(color) / 255f;
        }
        else
        {
            color2Alpha = Color.alpha(color) / 255f;
            color2Red = Color.red(color) / 255f;
            color2Green = Color.green(color) / 255f;
            color2Blue = Color.blue(color) / 255f;
        }
        Log.e("a", " " + color1Alpha);
        Log.e("#r", " " + color1Red);
        Log.e("#g", " " + color1Green);
        Log.e("#b", " " + color1Blue);
        Log.e("a1", " " + color2Alpha);
        Log.e("#r1", " " + color2Red);
        Log.e("#g1", " " + color2Green);
        Log.e("#b1", " " + color2Blue);
        // Rebuilt with keepProgress false, so both seek bars return to 50 and 0 after a palette
        // pick.
        applyThermalColorFilter(false, color1Alpha, color1Red, color1Green, color1Blue, color2Alpha, color2Red, color2Green, color2Blue);
    }

    static void setRedValue(CameraMainNCVScreenActivity activity, float value)
    {
        activity.redValue = value;
    }



    /**
     * Builds a chain of one effect filter chosen by state, then exposure, gamma and capture.
     * States 1 to 19 each pick a filter; other values add none, leaving the pass-through stages.
     * applyEffect maps list positions to these states and records them in currentMode.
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
                        "    colors[1] = vec3(1.0, 1.0, 0.0);\n" +
                        "    colors[2] = vec3(1.0, 0.0, 0.0);\n" +
                        "    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n" +
                        "    int ix = (lum < 0.5)? 0:1;\n" +
                        "    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n" +
                        "\n" +
                        "    gl_FragColor = vec4(tc, 1.0);\n" +
                        "}";
                // Constructed after fragmentShader is assigned; the static field keeps this text
                // for later ThermalShaderFilter instances too.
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
        // Recreated on every call, and exposureListener is rebuilt around the new instance so it
        // never wraps a filter from a discarded chain.
        saturationFilter = new ExposureFilter(0f);
        filters.add(saturationFilter);

        filters.add(new GammaFilter(1f));
        captureController = new CaptureController();
        filters.add(captureController);
        exposureListener = new EffectState(saturationFilter);
        filter = new FilterChain(filters);
        activeFilter = filter;
        cameraView.setFilter(filter);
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
     * Static entry point that forwards to the instance's restoreEffectPanels.
     */
    static void setStrengthTemp(CameraMainNCVScreenActivity cameraMainScreenActivityNcv)
    {
        cameraMainScreenActivityNcv.restoreEffectPanels();
    }

    /**
     * Chain of exposure, contrast and capture with no effect filter. Both effect states are
     * rebuilt here, whereas applyThermalMode leaves ambientFilter and colorListener from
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
        // The vertical seek bar reaches ContrastFilter through this wrapper, and the exposure bar
        // reaches ExposureFilter through exposureListener.
        colorListener = new EffectState(ambientFilter);
        exposureListener = new EffectState(saturationFilter);
        FilterChain filter = new FilterChain(filters);
        activeFilter = filter;
        cameraView.setFilter(filter);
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
     * Static entry point that forwards to the instance's handleRecordTap.
     */
    static void setStrengthOne(CameraMainNCVScreenActivity cameraMainScreenActivityNcv)
    {
        cameraMainScreenActivityNcv.handleRecordTap();
    }

    /**
     * Builds the chain for the invert effect buttons. Ids 1 to 20 all add the same
     * ThermalShaderFilter with a blue-yellow-red luminance ramp, and other ids add none, so the
     * twenty buttons give the same picture and differ in which image and label they highlight.
     */
    private void setupFilterChain(boolean restore, int id) {

        filterPanel.setVisibility(View.GONE);

        List<Filter> filters = new LinkedList<>();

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
                // The shader text goes into the static field before the filter is constructed.
                ThermalShaderFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\n void main()\n{\n    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, 1.0);\n    colors[1] = vec3(1.0, 1.0, 0.0);\n    colors[2] = vec3(1.0, 0.0, 0.0);\n    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";

                filters.add(new ThermalShaderFilter());
                break;


        }
        filters.add(saturationFilter =
                new ExposureFilter(0.0f));
        filters.add(new GammaFilter(1.0f));

        filters.add(captureController = new CaptureController());


        exposureListener = new EffectState(saturationFilter);

        FilterChain filterChain = new FilterChain(filters);
        activeFilter = filterChain;

        cameraView.setFilter(filterChain);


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
            // With no false entry, that is no colour selected, the loop is skipped and showIcon
            // stays true, so the icon is shown.
            if (states.size() > 0 && states.contains(Boolean.FALSE)) {
                for (int index = 0; index < states.size(); index++) {
                    // Past FREE_POSITIONS_LIMIT a selected item counts only when ids is non-empty;
                    // with ids empty the index is passed over and the icon stays shown. With a
                    // limit of 5 and the selection at 7, ids [7] hides the icon and ids [3] shows
                    // it.
                    if (index > EffectConstants.FREE_POSITIONS_LIMIT) {
                        if (!states.get(index) && ids.size() > 0) {
                            boolean listed = false;
                            for (int i = 0; i < ids.size(); i++) {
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
            // An Exception leaves the icon visible; other Throwables also show it and are then
            // rethrown.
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
        // Because false marks the selection, this hands back the selected index; an all-true list
        // calls nothing.
        if (states.size() > 0 && states.contains(Boolean.FALSE)) {
            for (int index = 0; index < states.size(); index++) {
                if (!states.get(index)) {
                    listener.onDisabledItem(index);
                    return;
                }
            }
        }
    }


    /**
     * Builds the Thermal B chain: CustomColorFilter set to pass-through, ContrastFilter(0.0f),
     * exposure, gamma and capture. onResume also uses it when Off, Thermal A, Color 1 and Color 2
     * are all unselected.
     */
    private void applyPhotoMode(boolean z) {
        this.filterPanel.setVisibility(View.GONE);
        LinkedList linkedList = new LinkedList();
        // The colour stage passes the picture through, whatever shader another mode left behind.
        CustomColorFilter.fragmentShader = CustomColorFilter.NO_FILTER_FRAGMENT_SHADER;
        linkedList.add(new CustomColorFilter());
        linkedList.add(new ContrastFilter(0.0f));
        ExposureFilter exposureFilter = new ExposureFilter(0.0f);
        this.saturationFilter = exposureFilter;
        linkedList.add(exposureFilter);
        linkedList.add(new GammaFilter(1.0f));
        CaptureController captureController = new CaptureController();
        this.captureController = captureController;
        linkedList.add(captureController);
        this.exposureListener = new EffectState(this.saturationFilter);
        FilterChain filterChain = new FilterChain(linkedList);
        this.activeFilter = filterChain;
        this.cameraView.setFilter(filterChain);
        // z true replays the current seek bar positions; false resets them to 50 and 0.
        if (z) {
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
     * red, green and blue set the ramp ends. lum 0 gives (0, 0, blue), lum 0.5 gives (red, green, 0)
     * and lum 1 gives (red, 0, 0). For example, red = 0.8, green = 0.4, blue = 1.0 at lum 0.25 gives
     * ix = 0 and factor 0.5, so the result is (0.4, 0.2, 0.5). alpha reaches only the
     * CustomColorFilter constructor.
     */
    private void applyThermalColorFilter(boolean keepProgress, float alpha, float red, float green, float blue,
            float alpha2, float red2, float green2, float blue2) {
        // An exception anywhere in the block is swallowed; fields assigned before it, such as
        // saturationFilter or captureController, keep their new values even if cameraView never
        // receives the chain.
        try {
            this.filterPanel.setVisibility(View.GONE);
            LinkedList linkedList = new LinkedList();
            // Luminance-keyed three-colour ramp built from the given colour components
            CustomColorFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec3 tc = vec3(" + red + ", " + green + ", " + blue + ");\n" + ("\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, " + blue + ");\n") + ("    colors[1] = vec3(" + red + ", " + green + ", 0.0);\n") + ("    colors[2] = vec3(" + red + ", 0.0, 0.0);\n") + "    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";
            // Created after fragmentShader is assigned, so it is built with the new ramp text.
            linkedList.add(new CustomColorFilter(red, green, blue, alpha));
            ExposureFilter exposureFilter = new ExposureFilter(0.0f);
            this.saturationFilter = exposureFilter;
            linkedList.add(exposureFilter);
            linkedList.add(new GammaFilter(1.0f));
            CaptureController captureController = new CaptureController();
            this.captureController = captureController;
            linkedList.add(captureController);
            this.exposureListener = new EffectState(this.saturationFilter);
            FilterChain filterChain = new FilterChain(linkedList);
            this.activeFilter = filterChain;
            this.cameraView.setFilter(filterChain);
            if (keepProgress) {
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

    /**
     * Builds the Thermal A chain: CustomColorFilter with a fixed blue-yellow-red luminance ramp,
     * then exposure, gamma and capture.
     */
    private void applyThermalFilter(boolean z) {
        this.filterPanel.setVisibility(View.GONE);
        LinkedList linkedList = new LinkedList();
        CustomColorFilter.fragmentShader = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, 1.0);\n    colors[1] = vec3(1.0, 1.0, 0.0);\n    colors[2] = vec3(1.0, 0.0, 0.0);\n    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}";
        // The shader is stored in the static field before this filter is created, the same
        // shader-then-construct order applyThermalColorFilter uses. The field stays set after this
        // method returns, until applyPhotoMode or applyThermalColorFilter writes it again.
        linkedList.add(new CustomColorFilter());
        ExposureFilter exposureFilter = new ExposureFilter(0.0f);
        this.saturationFilter = exposureFilter;
        linkedList.add(exposureFilter);
        linkedList.add(new GammaFilter(1.0f));
        CaptureController captureController = new CaptureController();
        this.captureController = captureController;
        linkedList.add(captureController);
        this.exposureListener = new EffectState(this.saturationFilter);
        FilterChain filterChain = new FilterChain(linkedList);
        this.activeFilter = filterChain;
        this.cameraView.setFilter(filterChain);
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
        this.fpsLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.dayButtonText.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.iconTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.clockLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
        view.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
    }

    static void callApplyColorFromPosition(CameraMainNCVScreenActivity activity, int position) {
        activity.applyColorFromPosition(position);
    }

    /**
     * Applies drawing effect position i: marks it in the adapter, resets the thermal UI, builds
     * the matching applyThermalMode chain with current seek bar values, stores the state in
     * currentMode and highlights its label. Positions 0 to 17 map to states 1, 3, 4, 6, 5, 8, 7,
     * 9, 10, 2, 11, 12, 13, 14, 15, 17, 18 and 19; other positions change the adapter and nothing
     * else.
     */
    private void applyEffect(int i) {
        EffectsAdapter effectsAdapter = this.baseFilter;
        if (effectsAdapter != null) {
            // The adapter is updated before the switch, so an unmapped position is still shown as
            // selected.
            effectsAdapter.selectedPosition = i;
            effectsAdapter.setLockedPositions(this.drawingAdsPositions);
            this.baseFilter.notifyDataSetChanged();
        }
        switch (i) {
            case 0:
                resetFlashUi();
                // An exception from building the chain is printed in this case and ignored
                // silently in the later ones; the mode and label are updated either way.
                try {
                    applyThermalMode(true, 1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.currentMode = 1;
                // resetTimer clears the whole effect row so the chosen label is the one left
                // highlighted.
                resetTimer();
                // The image is set INVISIBLE, the state resetTimer already left it in, so the
                // label colour is what marks the choice.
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
                this.colorButton.setVisibility(View.INVISIBLE);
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
                this.burstButton.setVisibility(View.INVISIBLE);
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
                this.doneButton.setVisibility(View.INVISIBLE);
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
                this.brightnessLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
                return;
            case 12:
                resetFlashUi();
                try {
                    applyThermalMode(true, 13);
                } catch (Exception ex) {
                }
                this.currentMode = 13;
                resetTimer();
                this.captureButton2.setVisibility(View.INVISIBLE);
                this.durationLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.active));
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
                this.cameraIcon.setVisibility(View.INVISIBLE);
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
        // The callback runs before the lock check, so the item is applied at once whether or not
        // it is unlocked; the dialog then offers the ad while the lock icon shows.
        callback.onIndexFound(index);
        // lockedList holds positions already unlocked; a match hides the lock icon and shows no
        // dialog.
        if (lockedList.contains(index)) {
            this.adLockIcon.setVisibility(View.GONE);
        } else {
            this.adLockIcon.setVisibility(View.VISIBLE);
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_watch_ad);

            // -2 is WRAP_CONTENT for both width and height.
            dialog.getWindow().setLayout(-2, -2);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so back or an outside tap does not close it; one of its two buttons
            // must.
            dialog.setCancelable(false);
            // Watch forwards to showRewardedAdDialog with the same index, list and callback;
            // Cancel just closes.
            Button watchAdsButton = (Button) dialog.findViewById(R.id.btn_watch_ads);
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            watchAdsButton.setOnClickListener(v -> {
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

    /**
     * Shrinks the overlay to nothing about its centre while fading it out. AnimationSet(false)
     * lets each animation keep its own interpolator. The rotation comes from getRotationDegrees,
     * which is the timer delay.
     */
    private void startOverlayAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        this.overlayAnimator.setAnimation(animationSet);
        this.overlayAnimator.setRotation(getRotationDegrees());
        this.overlayAnimator.show();
    }

    static void callUpdateWarningVisibility(CameraMainNCVScreenActivity activity, List list, ArrayList list1) {
        activity.updateLockIcon(list, list1);
    }

    static void callApplyPhotoMode(CameraMainNCVScreenActivity activity, boolean refresh) {
        activity.applyPhotoMode(refresh);
    }

    static void callApplyThermalColorFilter(CameraMainNCVScreenActivity activity, boolean refresh, float alpha, float red, float green,
            float blue, float alpha2, float red2, float green2, float blue2) {
        activity.applyThermalColorFilter(refresh, alpha, red, green, blue, alpha2, red2, green2, blue2);
    }

    static void callApplyThermalFilter(CameraMainNCVScreenActivity activity, boolean refresh) {
        activity.applyThermalFilter(refresh);
    }

    /**
     * Names the photo from a second-resolution timestamp. With the torch toggle on, the torch is
     * lit and takePicture runs 500 ms later so the light is on for the shot; otherwise saveImage
     * runs at once. Both paths add the file to GalleryManager, refresh the thumbnail with the
     * flash and scan the file.
     */
    private void savePhoto() {
        // This local shadows the currentFileName field, which is left unchanged here.
        StringBuilder currentFileName = new StringBuilder();
        currentFileName.append(new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()));
        currentFileName.append(".jpg");
        if (this.flashEnabled2) {
            // Light the torch first and capture once it is on
            turnOnTorch();
            // The lambda keeps the StringBuilder, so the name is fixed at the tap, not when the
            // delayed shot runs.
            new Handler().postDelayed(() -> capturePhoto(currentFileName), 500);
            return;
        }
        this.cameraView.saveImage(getString(R.string.folder_name), currentFileName.toString(), this.screenWidth, this.screenHeight, new CameraSession.OnSaveListener() {
            @Override
            public void onSave(Uri uri) {
                File file = new File(uri.getPath());
                GalleryManager.getInstance().addFile(file);
                CameraMainNCVScreenActivity.applyState(CameraMainNCVScreenActivity.this, true, false, true);
                AppUtils.scanFile(CameraMainNCVScreenActivity.this, file);
            }
        });
    }

    static void callHighlightTab(CameraMainNCVScreenActivity activity, TextView view) {
        activity.highlightTab(view);
    }

    /**
     * The selected state mirrors the torch toggle.
     */
    private void updateFlashButton() {
        this.flashButton.setSelected(this.flashEnabled2);
    }

    static void callApplyEffect(CameraMainNCVScreenActivity activity, int position) {
        activity.applyEffect(position);
    }

    /**
     * Sets flash mode off on the open camera; with no camera it does nothing, and parameter errors
     * are printed and ignored.
     */
    private void turnOffTorch() {
        try {
            if (CameraHolder.getCamera(this.cameraController) != null) {
                Camera.Parameters parameters = CameraHolder.getCamera(this.cameraController).getParameters();
                parameters.setFlashMode("off");
                CameraHolder.getCamera(this.cameraController).setParameters(parameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void callTurnOffTorch(CameraMainNCVScreenActivity activity) {
        activity.turnOffTorch();
    }

    /**
     * Sets the torch flash mode, which keeps the light on until turnOffTorch sets it off.
     */
    private void turnOnTorch() {
        try {
            if (CameraHolder.getCamera(this.cameraController) != null) {
                Camera.Parameters parameters = CameraHolder.getCamera(this.cameraController).getParameters();
                parameters.setFlashMode("torch");
                CameraHolder.getCamera(this.cameraController).setParameters(parameters);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Wires the click listeners of the camera controls and effect tabs and creates the orientation listener.
    private void setupCameraState() {

        effectLabel1.setOnClickListener(this);
        effectLabel2.setOnClickListener(this);
        effectLabel3.setOnClickListener(this);
        effectLabel4.setOnClickListener(this);
        effectLabel5.setOnClickListener(this);
        effectLabel6.setOnClickListener(this);
        effectLabel7.setOnClickListener(this);
        effectLabel8.setOnClickListener(this);
        effectLabel9.setOnClickListener(this);
        effectLabel10.setOnClickListener(this);
        effectLabel11.setOnClickListener(this);
        brightnessLabel.setOnClickListener(this);
        durationLabel.setOnClickListener(this);
        effectLabel14.setOnClickListener(this);
        effectLabel15.setOnClickListener(this);
        effectLabel16.setOnClickListener(this);
        effectLabel17.setOnClickListener(this);
        effectLabel18.setOnClickListener(this);
        effectLabel19.setOnClickListener(this);
        invertEffectLabel1.setOnClickListener(this);
        invertEffectLabel2.setOnClickListener(this);
        delayLabel.setOnClickListener(this);
        gpsLabel.setOnClickListener(this);
        invertEffectLabel5.setOnClickListener(this);
        gammaLabel.setOnClickListener(this);
        blurLabel.setOnClickListener(this);
        invertEffectLabel8.setOnClickListener(this);
        exposureTextLabel.setOnClickListener(this);
        invertEffectLabel10.setOnClickListener(this);
        invertEffectLabel11.setOnClickListener(this);
        bottomLabelOne.setOnClickListener(this);
        cameraLabel.setOnClickListener(this);
        invertEffectLabel14.setOnClickListener(this);
        invertEffectLabel15.setOnClickListener(this);
        invertEffectLabel16.setOnClickListener(this);
        invertEffectLabel17.setOnClickListener(this);
        invertEffectLabel18.setOnClickListener(this);
        flashLabel.setOnClickListener(this);
        exposureValueLabel.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeDoubleButton.setOnClickListener(this);
        closeInvertButton.setOnClickListener(this);
        colorGreenButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        autoFocusButton.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        galleryImage.setOnClickListener(this);
        // The green button starts selected, which onResume reads as the plain preview while Off is
        // selected.
        colorGreenButton.setSelected(true);


        effectsButton.setSelected(false);
        previewImage.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;

                // Sensor degrees are binned: 45 to 134 gives 90, 135 to 224 gives 0 and 225 to 314
                // gives 270. A reading of 100 gives 90; a reading of 200 gives 0.
                if (orientation < 315 && orientation >= 45) {
                    if (orientation >= 45 && orientation < 135) {
                        deviceRotation = 90;
                    } else if (orientation >= 135 && orientation < 225) {
                        deviceRotation = 0;

                    } else if (orientation >= 225 && orientation < 315) {
                        deviceRotation = 270;
                    }
                } else {
                    // 315–359 and 0–44 are upright.
                    deviceRotation = 0;
                }
            }
        };
        filterPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detaches itself after the first layout pass.
                filterPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Opens the drawing effect list and reapplies the effect last selected in its adapter, or
        // the default effect when none is; a tap while the list is visible changes only the lock
        // icon tag. It refuses to act while recording.
        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy){
                    Toast.makeText(CameraMainNCVScreenActivity.this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The tag tells handleCaptureAction which list the lock icon belongs to.
                adLockIcon.setTag(getEffectList(CameraMainNCVScreenActivity.this).getId());
                if (getEffectList(CameraMainNCVScreenActivity.this).getVisibility()!=View.VISIBLE){
                    highlightMenuLabelStatic(CameraMainNCVScreenActivity.this, clockLabel);

                    if (getFilterHelper(CameraMainNCVScreenActivity.this) != null) {
                        if (getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition >= 0) {
                            // The loop finds a match only when selectedPosition is below the
                            // number of effect names; otherwise no effect is applied.
                            for (int i = 0; i < getEffectNames(CameraMainNCVScreenActivity.this).length; i++) {
                                if (i == getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition) {
                                    selectModeStatic(CameraMainNCVScreenActivity.this, i);

                                    break;
                                }
                            }
                        } else {
                            selectModeStatic(CameraMainNCVScreenActivity.this, EffectConstants.defaultEffectPosition);
                        }
                        // The icon shows for a position past freeEffectCount that is not in
                        // drawingAdsPositions. If freeEffectCount were 3, position 5 with the list
                        // [5] keeps it hidden, and with the list [2] shows it.
                        adLockIcon.setVisibility(getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition > EffectConstants.freeEffectCount && (getHiddenModes(CameraMainNCVScreenActivity.this).size() <= 0 || !getHiddenModes(CameraMainNCVScreenActivity.this).contains(getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition)) ? View.VISIBLE : View.GONE);
                    }
                    // Of the four panel flags only the drawing one is set, so restoreEffectPanels
                    // reopens this list after a recording.
                    setDoubleColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setThermalEffectActive(CameraMainNCVScreenActivity.this,false);
                    setDrawingEffectActive(CameraMainNCVScreenActivity.this,true);
                    effectsButton.setSelected(true);
                    effectButtonsScroll.setVisibility(View.INVISIBLE);
                    invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                    effectOverlay.setVisibility(View.INVISIBLE);
                    getEffectList(CameraMainNCVScreenActivity.this).setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    exposureLayout.setVisibility(View.INVISIBLE);
                    drawingPanel.setVisibility(View.INVISIBLE);
                    colorContainer.setVisibility(View.INVISIBLE);
                    doubleColorLayout.setVisibility(View.INVISIBLE);
                    bottomBar2.setVisibility(View.INVISIBLE);
                    previewImage.setImageDrawable(getPreviewDrawable(CameraMainNCVScreenActivity.this));
                    zoomButton.setImageResource(R.drawable.zoompress);
                    brightnessButton.setImageResource(R.drawable.brithnesspress);
                    colorGreenButton.setImageResource(R.drawable.colorgreenpress);
                    bgColorButton.setImageResource(R.drawable.bgcolor);
                    effectButton.setImageResource(R.drawable.effectpress);
                    effectsButton.setImageResource(R.drawable.ic_pressed_neweffect);
                }
            }
        });
        // Toggles the thermal button panel. Closing hides it and clears the thermal flag; opening
        // hides the other panels and re-clicks the selected thermal label so its filter is
        // rebuilt.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy){
                    Toast.makeText(CameraMainNCVScreenActivity.this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                adLockIcon.setTag(doubleColorLayout.getId());
                effectsButton.setSelected(false);
                // Color 1 is marked selected before the check below, so when neither Thermal A nor
                // Thermal B is selected the panel falls back to Color 1.
                blurModeLabel.setSelected(true);
                highlightMenuLabelStatic(CameraMainNCVScreenActivity.this, fpsLabel);

                if (effectOverlay.getVisibility() == View.VISIBLE){
                    effectButton.setImageResource(R.drawable.effectpress);
                    effectOverlay.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                    setThermalEffectActive(CameraMainNCVScreenActivity.this,false);
                }else {
                    setDoubleColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setThermalEffectActive(CameraMainNCVScreenActivity.this,true);
                    setDrawingEffectActive(CameraMainNCVScreenActivity.this,false);
                    effectOverlay.setVisibility(View.VISIBLE);
                    effectButtonsScroll.setVisibility(View.INVISIBLE);
                    getEffectList(CameraMainNCVScreenActivity.this).setVisibility(View.INVISIBLE);
                    invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    exposureLayout.setVisibility(View.INVISIBLE);
                    drawingPanel.setVisibility(View.INVISIBLE);
                    colorContainer.setVisibility(View.INVISIBLE);
                    doubleColorLayout.setVisibility(View.INVISIBLE);
                    bottomBar2.setVisibility(View.INVISIBLE);
                    previewImage.setImageDrawable(getPreviewDrawable(CameraMainNCVScreenActivity.this));
                    zoomButton.setImageResource(R.drawable.zoompress);
                    brightnessButton.setImageResource(R.drawable.brithnesspress);
                    colorGreenButton.setImageResource(R.drawable.colorgreenpress);
                    effectsButton.setImageResource(R.drawable.effectnewpress);
                    bgColorButton.setImageResource(R.drawable.bgcolor);
                    // Only one label is clicked, in the order Thermal A, Thermal B, Color 1.
                    if (effectModeLabel.isSelected()) effectModeLabel.performClick();
                    else if (countdownLabel.isSelected()) countdownLabel.performClick();
                    else if (blurModeLabel.isSelected()) blurModeLabel.performClick();
                    effectButton.setImageResource(R.drawable.ic_pressed_effect);
                }
            }
        });

        // Thermal A: fixed blue-yellow-red ramp, with seek bars reset to their defaults.
        effectModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adLockIcon.setVisibility(View.GONE);
                effectModeLabel.setTextColor(getResources().getColor(R.color.effectb));
                countdownLabel.setTextColor(getResources().getColor(R.color.white));
                photoModeLabel.setTextColor(getResources().getColor(R.color.white));
                blurModeLabel.setTextColor(getResources().getColor(R.color.white));
                colorOption2.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.white));
                effectModeLabel.setSelected(true);
                countdownLabel.setSelected(false);
                photoModeLabel.setSelected(false);
                colorGreenButton.setSelected(false);
                effectsButton.setSelected(false);
                blurModeLabel.setSelected(false);
                colorOption2.setSelected(false);
                invertColorButton.setSelected(false);
                effectOverlay.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                statusLabel.setText("A");
                applyThermalFilterStatic(CameraMainNCVScreenActivity.this,false);
                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Thermal B: pass-through colour stage through applyPhotoMode, with seek bars reset to
        // their defaults.
        countdownLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                adLockIcon.setVisibility(View.GONE);
                effectModeLabel.setTextColor(getResources().getColor(R.color.white));
                countdownLabel.setTextColor(getResources().getColor(R.color.effectb));
                photoModeLabel.setTextColor(getResources().getColor(R.color.white));
                blurModeLabel.setTextColor(getResources().getColor(R.color.white));
                colorOption2.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.white));
                effectModeLabel.setSelected(false);
                countdownLabel.setSelected(true);
                photoModeLabel.setSelected(false);
                colorGreenButton.setSelected(false);
                effectsButton.setSelected(false);
                invertColorButton.setSelected(false);
                effectOverlay.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                statusLabel.setText("B");
                applyPhotoMode(false);
                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Color 1: shows the first thermal palette, makes palette picks write Color 1 and rebuilds
        // the ramp from the stored colours.
        blurModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no Color 1 colour is selected, the default position is picked through the
                // adapter with a detached ImageView carrying the colorDouble_Iv id, the id
                // onItemClick tests for its double-colour branch.
                boolean isAllProEnabled =checkModesUnlocked(CameraMainNCVScreenActivity.this,selectedStates );

                if (!isAllProEnabled) {
                    ImageView swatch=new ImageView(CameraMainNCVScreenActivity.this);
                    swatch.setId(R.id.colorDouble_Iv);
                    doubleColorAdapter.selectItem(EffectConstants.defaultEffectPosition,swatch);

                }
                effectModeLabel.setTextColor(getResources().getColor(R.color.white));
                countdownLabel.setTextColor(getResources().getColor(R.color.white));
                photoModeLabel.setTextColor(getResources().getColor(R.color.white));
                blurModeLabel.setTextColor(getResources().getColor(R.color.effectb));
                colorOption2.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.white));
                effectModeLabel.setSelected(false);
                countdownLabel.setSelected(false);
                photoModeLabel.setSelected(false);
                colorGreenButton.setSelected(false);
                effectsButton.setSelected( false);
                blurModeLabel.setSelected(true);
                colorOption2.setSelected(false);
                invertColorButton.setSelected(false);
                effectOverlay.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                statusLabel.setText("Thermal Color");
                color1Active = true;
                // Any exception from updating the mode lists or applying the filter is printed and
                // dropped, and the panel changes below still run. The filter is applied with the
                // current Color 1 and Color 2 values.
                try {
                    updateLockIcon(selectedStates, getThermalAdsPositions(CameraMainNCVScreenActivity.this));
                    applyThermalColorFilter(false, color1Alpha, color1Red, color1Green, color1Blue, color2Alpha, color2Red, color2Green, color2Blue);

                }catch (Exception e){e.printStackTrace();}

                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.VISIBLE);
                colorPickerList.setVisibility(View.GONE);
            }
        });
        // Only swaps panels and selection. It leaves statusLabel, the thermal color mode and the
        // filter unchanged. doubleColorList is made visible while its parent doubleColorLayout is
        // hidden, and invertEffectButtonsLayout is shown instead.
        invertColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                effectModeLabel.setTextColor(getResources().getColor(R.color.white));
                countdownLabel.setTextColor(getResources().getColor(R.color.white));
                photoModeLabel.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.effectb));
                blurModeLabel.setTextColor(getResources().getColor(R.color.white));
                colorOption2.setTextColor(getResources().getColor(R.color.white));
                effectModeLabel.setSelected(false);
                countdownLabel.setSelected(false);
                photoModeLabel.setSelected(false);
                colorGreenButton.setSelected(false);
                effectsButton.setSelected(false);
                invertColorButton.setSelected(true);
                blurModeLabel.setSelected(false);
                colorOption2.setSelected(false);
                effectOverlay.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.INVISIBLE);
                effectButtonsScroll.setVisibility(View.INVISIBLE);
                getEffectList(CameraMainNCVScreenActivity.this).setVisibility(View.INVISIBLE);
                invertEffectButtonsLayout.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.VISIBLE);
                colorPickerList.setVisibility(View.GONE);
            }
        });
        // Color 2: shows the second palette, makes palette picks write Color 2 and rebuilds the
        // ramp. Unlike Color 1, no default is picked and the lock icon is left as it was.
        colorOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                effectModeLabel.setTextColor(getResources().getColor(R.color.white));
                countdownLabel.setTextColor(getResources().getColor(R.color.white));
                photoModeLabel.setTextColor(getResources().getColor(R.color.white));
                colorOption2.setTextColor(getResources().getColor(R.color.effectb));
                blurModeLabel.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.white));
                effectModeLabel.setSelected(false);
                countdownLabel.setSelected(false);
                photoModeLabel.setSelected(false);
                colorGreenButton.setSelected(false);
                blurModeLabel.setSelected(false);
                colorOption2.setSelected(true);
                invertColorButton.setSelected(false);
                effectOverlay.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                statusLabel.setText("Color2");
                color1Active = false;
                // An exception from the rebuild is dropped without logging, and the panel changes
                // below still run.
                try {applyThermalColorFilter(false, color1Alpha, color1Red, color1Green, color1Blue, color2Alpha, color2Red, color2Green, color2Blue);

                }catch (Exception e){}

                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.GONE);
                colorPickerList.setVisibility(View.VISIBLE);
            }
        });
        // Off: hides the thermal panels and, according to colorEnabled, rebuilds the plain chain
        // or the single-colour chain with current seek bar values.
        photoModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLockIcon.setVisibility(View.GONE);
                effectModeLabel.setTextColor(getResources().getColor(R.color.white));
                countdownLabel.setTextColor(getResources().getColor(R.color.white));
                photoModeLabel.setTextColor(getResources().getColor(R.color.offcolor));
                blurModeLabel.setTextColor(getResources().getColor(R.color.white));
                colorOption2.setTextColor(getResources().getColor(R.color.white));
                invertColorButton.setTextColor(getResources().getColor(R.color.white));
                bottomBar.setVisibility(View.INVISIBLE);
                doubleColorLayout.setVisibility(View.INVISIBLE);
                resetControls(CameraMainNCVScreenActivity.this);
                if (colorEnabled){
                    try {
                        // An exception from applyNormalMode is ignored, and the effect button image
                        // below is still reset.
                        applyNormalMode(true);
                    }catch (Exception exception){

                    }
                }else {
                    applyColorFilter(true,getAlphaValue(CameraMainNCVScreenActivity.this),getRedValue(CameraMainNCVScreenActivity.this),getGreenValue(CameraMainNCVScreenActivity.this),getBlueValue(CameraMainNCVScreenActivity.this));
                }
                effectButton.setImageResource(R.drawable.effectpress);
            }
        });


    }


    /**
     * Looks up the views, sets up the three horizontal palettes and the drawing effect list, and
     * fills the palette state lists with one true entry per colour. It must run before
     * setupListeners, setupCameraState and loadData, which use these views and adapters.
     */
    private void bindViews() {


        //////////camera screen layout buttons

        effectsButton = findViewById(R.id.btnEffects);
        backButton = findViewById(R.id.btnBack);
        fpsLabel = findViewById(R.id.txtBtnNight);
        dayButtonText = findViewById(R.id.txtBtnDay);
        iconTextLabel = findViewById(R.id.txtBtnTimer);
        clockLabel = findViewById(R.id.txtBtnEffects);
        effectButton = findViewById(R.id.btnThermals);
        bottomBar = findViewById(R.id.relSub);
        effectsContainer = findViewById(R.id.ContTimer);
        thermalButton = findViewById(R.id.btnThermal);
        statusLabel = findViewById(R.id.icThermalState);
        effectOverlay = findViewById(R.id.layThermalButtons);

        // effect buttons layout

        effectButtonsScroll = findViewById(R.id.layEffectButtons);
        // drawing effect layout

        drawingEffectsList = findViewById(R.id.rvDrawingEffects);

        // invert effect layout

        invertEffectButtonsLayout = findViewById(R.id.layInvertEffectButtons);
        effectModeLabel = findViewById(R.id.btnThermalA);
        countdownLabel = findViewById(R.id.btnThermalB);
        blurModeLabel = findViewById(R.id.btnColor1);
        invertColorButton = findViewById(R.id.btnInvertColor);
        colorOption2 = findViewById(R.id.btnColor2);
        photoModeLabel = findViewById(R.id.btnThermalOff);
        hueLabel = findViewById(R.id.txtTimer);
        animCountText = findViewById(R.id.txtAnimCount);
        counterLabel = findViewById(R.id.txtDuration);
        helpButton = findViewById(R.id.imgRed);
        controlsLayout = findViewById(R.id.llDuration);
        animView = findViewById(R.id.viewAnim);
        adLockIcon = findViewById(R.id.viewAdsLocked);
        previewContainer = findViewById(R.id.layRoot);


        //single color layout for filters

        colorContainer = findViewById(R.id.laySingleColor);

        // double color layout for filters

        doubleColorLayout = findViewById(R.id.layDoubleColor);

        filterPanel = findViewById(R.id.layColor);
        focusImage = findViewById(R.id.imgFocus);
        flashButton = findViewById(R.id.btnFlash);
        closeDoubleButton = findViewById(R.id.btnCloseDouble);
        closeInvertButton = findViewById(R.id.btnCloseInvert);
        colorGreenButton = findViewById(R.id.btnColorCamera);
        captureButton = findViewById(R.id.btnCapture);
        recordButton = findViewById(R.id.btnRecord);
        bgColorButton = findViewById(R.id.btnColor);
        backButton2 = findViewById(R.id.colorPicker_Iv);
        autoFocusButton = findViewById(R.id.btnChangeCameraType);
        galleryImage = findViewById(R.id.imgGallery);
        pauseButton = findViewById(R.id.btnRefresh);
        animImage = findViewById(R.id.imgAnim);
        previewImage = findViewById(R.id.btnTimer);
        drawingPanel = findViewById(R.id.layTimer);
        contrastSeekBar = findViewById(R.id.seekBarZoom);
        exposureLayout = findViewById(R.id.layExp);
        bottomBar2 = findViewById(R.id.layZoom);
        vignetteLabel = findViewById(R.id.txtZoom);
        exposureSeekBar = findViewById(R.id.seekBarExposure1);
        verticalSeekBar = findViewById(R.id.seekBarColor);
        switchCameraButton = findViewById(R.id.btnSwitchCamera);
        zoomButton = findViewById(R.id.btnZoom);
        brightnessButton = findViewById(R.id.btnBriteness);


        previewDrawable = ContextCompat.getDrawable(this, R.drawable.timerpress);
        pressedTimerDrawable = ContextCompat.getDrawable(this, R.drawable.ic_pressed_timer);


        //filters recyclerview initialize

        secondaryList = findViewById(R.id.recyclerviewSingleColor);
        doubleColorList = findViewById(R.id.recyclerviewDoubleColor);
        colorPickerList = findViewById(R.id.recyclerviewDoubleColor2);

        // Horizontal and not reversed, so each palette scrolls sideways from its first color.
        secondaryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        doubleColorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorPickerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adPD = new ProgressDialog(this);
        adPD.setMessage("Ads Loading...");


        // Clearing the old list has no effect on the new palette, which replaces the field on the
        // next statement.
        colorIds.clear();
        colorIds = EffectColors.buildPalette();

        // Entries start true, meaning no colour is selected in any palette.
        for (int i = 0; i < colorIds.size(); i++) {
            colorSelected.add(i, Boolean.valueOf(true));
            selectedStates.add(i, Boolean.valueOf(true));
            pendingStates.add(i, Boolean.valueOf(true));
        }

        // Each palette adapter gets the activity as its item click listener, which routes picks to
        // onItemClick.
        colorAdapter = new ColorPalette(this, colorIds, colorSelected);
        colorAdapter.setListener(this);

        secondaryList.setAdapter(colorAdapter);


        doubleColorAdapter = new DoubleColorAdapter(this, colorIds, selectedStates);
        doubleColorAdapter.setListener(this);
        doubleColorList.setAdapter(doubleColorAdapter);
        doubleColorAdapter2 = new DoubleColorAdapter(this, colorIds, pendingStates);
        doubleColorAdapter2.setListener(this);
        colorPickerList.setAdapter(doubleColorAdapter2);


        //drawing effects recyclerview initialize

        drawingEffectNames = getResources().getStringArray(R.array.drawingEffects);
        baseFilter = new EffectsAdapter(this, drawingEffectNames, this);
        drawingEffectsList.setAdapter(baseFilter);
        Log.w("msg", "drawingEffectsItemListAdapter: " + drawingEffectNames);

        effectLabel1 = findViewById(R.id.btnEffect1);
        effectLabel2 = findViewById(R.id.btnEffect2);
        effectLabel3 = findViewById(R.id.btnEffect3);
        effectLabel4 = findViewById(R.id.btnEffect4);
        effectLabel5 = findViewById(R.id.btnEffect5);
        effectLabel6 = findViewById(R.id.btnEffect6);
        effectLabel7 = findViewById(R.id.btnEffect7);
        effectLabel8 = findViewById(R.id.btnEffect8);
        effectLabel9 = findViewById(R.id.btnEffect9);
        effectLabel10 = findViewById(R.id.btnEffect10);
        effectLabel11 = findViewById(R.id.btnEffect11);
        brightnessLabel = findViewById(R.id.btnEffect12);
        durationLabel = findViewById(R.id.btnEffect13);
        effectLabel14 = findViewById(R.id.btnEffect14);
        effectLabel15 = findViewById(R.id.btnEffect15);
        effectLabel16 = findViewById(R.id.btnEffect16);
        effectLabel17 = findViewById(R.id.btnEffect17);
        effectLabel18 = findViewById(R.id.btnEffect18);
        effectLabel19 = findViewById(R.id.btnEffect19);


        effectImage1 = findViewById(R.id.ImgEffect1);
        effectImage2 = findViewById(R.id.ImgEffect2);
        effectImage3 = findViewById(R.id.ImgEffect3);
        effectImage4 = findViewById(R.id.ImgEffect4);
        colorButton = findViewById(R.id.ImgEffect5);
        effectImage6 = findViewById(R.id.ImgEffect6);
        burstButton = findViewById(R.id.ImgEffect7);
        effectImage8 = findViewById(R.id.ImgEffect8);
        effectImage9 = findViewById(R.id.ImgEffect9);
        doneButton = findViewById(R.id.ImgEffect10);
        effectImage11 = findViewById(R.id.ImgEffect11);
        effectImage12 = findViewById(R.id.ImgEffect12);
        captureButton2 = findViewById(R.id.ImgEffect13);
        effectImage14 = findViewById(R.id.ImgEffect14);
        effectImage15 = findViewById(R.id.ImgEffect15);
        effectImage16 = findViewById(R.id.ImgEffect16);
        cameraIcon = findViewById(R.id.ImgEffect17);
        effectImage18 = findViewById(R.id.ImgEffect18);
        effectImage19 = findViewById(R.id.ImgEffect19);


        invertEffectLabel1 = findViewById(R.id.btnInvertEffect1);
        invertEffectLabel2 = findViewById(R.id.btnInvertEffect2);
        delayLabel = findViewById(R.id.btnInvertEffect3);
        gpsLabel = findViewById(R.id.btnInvertEffect4);
        invertEffectLabel5 = findViewById(R.id.btnInvertEffect5);
        gammaLabel = findViewById(R.id.btnInvertEffect6);
        blurLabel = findViewById(R.id.btnInvertEffect7);
        invertEffectLabel8 = findViewById(R.id.btnInvertEffect8);
        exposureTextLabel = findViewById(R.id.btnInvertEffect9);
        invertEffectLabel10 = findViewById(R.id.btnInvertEffect10);
        invertEffectLabel11 = findViewById(R.id.btnInvertEffect11);
        bottomLabelOne = findViewById(R.id.btnInvertEffect12);
        cameraLabel = findViewById(R.id.btnInvertEffect13);
        invertEffectLabel14 = findViewById(R.id.btnInvertEffect14);
        invertEffectLabel15 = findViewById(R.id.btnInvertEffect15);
        invertEffectLabel16 = findViewById(R.id.btnInvertEffect16);
        invertEffectLabel17 = findViewById(R.id.btnInvertEffect17);
        invertEffectLabel18 = findViewById(R.id.btnInvertEffect18);
        flashLabel = findViewById(R.id.btnInvertEffect19);
        exposureValueLabel = findViewById(R.id.btnInvertEffect20);

        closeButton = findViewById(R.id.ImgInvertEffect1);
        invertEffectImage2 = findViewById(R.id.ImgInvertEffect2);
        filterButton = findViewById(R.id.ImgInvertEffect3);
        focusButton = findViewById(R.id.ImgInvertEffect4);
        exposureButton = findViewById(R.id.ImgInvertEffect5);
        invertEffectImage6 = findViewById(R.id.ImgInvertEffect6);
        invertEffectImage7 = findViewById(R.id.ImgInvertEffect7);
        invertEffectImage8 = findViewById(R.id.ImgInvertEffect8);
        hdrButton = findViewById(R.id.ImgInvertEffect9);
        invertEffectImage10 = findViewById(R.id.ImgInvertEffect10);
        invertEffectImage11 = findViewById(R.id.ImgInvertEffect11);
        invertEffectImage12 = findViewById(R.id.ImgInvertEffect12);
        aeLockButton = findViewById(R.id.ImgInvertEffect13);
        gridButton = findViewById(R.id.ImgInvertEffect14);
        hdrToggle = findViewById(R.id.ImgInvertEffect15);
        histogramButton = findViewById(R.id.ImgInvertEffect16);
        gridToggle = findViewById(R.id.ImgInvertEffect17);
        invertEffectImage18 = findViewById(R.id.ImgInvertEffect18);
        beautyButton = findViewById(R.id.ImgInvertEffect19);
        invertEffectImage20 = findViewById(R.id.ImgInvertEffect20);


    }

    /**
     * Returns alphaValue, which starts at 1.0f. Being static and package-private, it lets other
     * classes in this package read the private field through a given activity.
     */
    static float getAlphaValue(CameraMainNCVScreenActivity activity) {
        return activity.alphaValue;
    }

    /**
     * Static accessor for Color 2's alpha, the same pattern as the other accessors.
     */
    static float getColor2Alpha(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.color2Alpha;
    }

    /**
     * Hides the twenty invert effect images and greys out their twenty labels; the invert button
     * handlers then show one.
     */
    private void resetInvertEffects() {
        closeButton.setVisibility(View.INVISIBLE);
        invertEffectImage2.setVisibility(View.INVISIBLE);
        filterButton.setVisibility(View.INVISIBLE);
        focusButton.setVisibility(View.INVISIBLE);
        exposureButton.setVisibility(View.INVISIBLE);
        invertEffectImage6.setVisibility(View.INVISIBLE);
        invertEffectImage7.setVisibility(View.INVISIBLE);
        invertEffectImage8.setVisibility(View.INVISIBLE);
        hdrButton.setVisibility(View.INVISIBLE);
        invertEffectImage10.setVisibility(View.INVISIBLE);
        invertEffectImage11.setVisibility(View.INVISIBLE);
        invertEffectImage12.setVisibility(View.INVISIBLE);
        aeLockButton.setVisibility(View.INVISIBLE);
        gridButton.setVisibility(View.INVISIBLE);
        hdrToggle.setVisibility(View.INVISIBLE);
        histogramButton.setVisibility(View.INVISIBLE);
        gridToggle.setVisibility(View.INVISIBLE);
        invertEffectImage18.setVisibility(View.INVISIBLE);
        beautyButton.setVisibility(View.INVISIBLE);
        invertEffectImage20.setVisibility(View.INVISIBLE);
        invertEffectLabel1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        delayLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        gpsLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        gammaLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        blurLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        exposureTextLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel10.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel11.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        bottomLabelOne.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        cameraLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel14.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel16.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel17.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        invertEffectLabel18.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        flashLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        exposureValueLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
    }

    static String[] getDrawingEffectNames(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.drawingEffectNames;
    }

    /**
     * Counterpart of resetInvertEffects for the effect buttons: all effect images become INVISIBLE and all
     * effect labels turn inactive. The caller re-enables one afterwards.
     */
    private void resetBottomRowState() {
        effectImage1.setVisibility(View.INVISIBLE);
        effectImage2.setVisibility(View.INVISIBLE);
        effectImage3.setVisibility(View.INVISIBLE);
        effectImage4.setVisibility(View.INVISIBLE);
        colorButton.setVisibility(View.INVISIBLE);
        effectImage6.setVisibility(View.INVISIBLE);
        burstButton.setVisibility(View.INVISIBLE);
        effectImage8.setVisibility(View.INVISIBLE);
        effectImage9.setVisibility(View.INVISIBLE);
        doneButton.setVisibility(View.INVISIBLE);
        effectImage11.setVisibility(View.INVISIBLE);
        effectImage12.setVisibility(View.INVISIBLE);
        captureButton2.setVisibility(View.INVISIBLE);
        effectImage14.setVisibility(View.INVISIBLE);
        effectImage15.setVisibility(View.INVISIBLE);
        effectImage16.setVisibility(View.INVISIBLE);
        cameraIcon.setVisibility(View.INVISIBLE);
        effectImage18.setVisibility(View.INVISIBLE);
        effectImage19.setVisibility(View.INVISIBLE);
        effectLabel1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel4.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel5.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel6.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel7.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel8.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel9.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel10.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel11.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        brightnessLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        durationLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel14.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel15.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel16.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel17.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel18.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
        effectLabel19.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive));
    }

    static float getColor2Blue(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.color2Blue;
    }

    /**
     * Registered at the end of onCreate, after the initial setProgress calls, so those calls do
     * not reach onProgressChanged before a chain exists.
     */
    private void setupSeekBarListeners() {
        contrastSeekBar.setOnSeekBarChangeListener(this);
        exposureSeekBar.setOnSeekBarChangeListener(this);
        verticalSeekBar.setOnSeekBarChangeListener(this);
    }

    static float getColor1Blue(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.color1Blue;
    }

    // Each option is tagged with its 1-based position; the tag picks the timer delay in seconds.
    private void setupListeners() {
        // The first option starts selected, matching the initial delay of 0.
        drawingPanel.getChildAt(0).setSelected(true);
        for (int i = 0; i < drawingPanel.getChildCount(); i++) {
            View options = drawingPanel.getChildAt(i);
            // Tags run from 1 to the child count.
            options.setTag(i + 1);
            options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int idx = 0; idx < drawingPanel.getChildCount(); idx++) {
                        // Each option must be a LinearLayout with at least two children, the two
                        // that get selected; another child type throws ClassCastException.
                        ViewGroup option = (LinearLayout) drawingPanel.getChildAt(idx);
                        option.getChildAt(0).setSelected(false);
                        option.getChildAt(1).setSelected(false);
                    }
                    ViewGroup option = (LinearLayout) view;
                    option.getChildAt(0).setSelected(true);
                    option.getChildAt(1).setSelected(true);
                    // Tag 1 gives delay 0, tag 2 gives 3, tag 3 gives 10, and tags 4 to 7 give 15,
                    // 20, 25 and 30 seconds; a higher tag moves the selection and leaves the delay
                    // and images as they were.
                    int viewId = (Integer) view.getTag();
                    if (viewId == 1) {
                        // previewDrawable becomes the unpressed image for this delay and
                        // pressedTimerDrawable the pressed one, which is shown now because the
                        // panel is open.
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timerpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.ic_pressed_timer));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 0;
                    } else if (viewId == 2) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer3secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_3_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 3;
                    } else if (viewId == 3) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer10secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_10_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 10;
                    } else if (viewId == 4) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer15secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_15_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 15;
                    } else if (viewId == 5) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer20secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_20_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 20;
                    } else if (viewId == 6) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer25secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_25_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 25;
                    } else if (viewId == 7) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer30secpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timer_30_press));
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        rotationDegrees = 30;
                    }
                }
            });
        }
    }

    static float getBlueValue(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.blueValue;
    }

    static Drawable getPreviewDrawable(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.previewDrawable;
    }

    /**
     * A visible record button means video mode: the tap starts or stops recording; otherwise it
     * takes a photo.
     */
    private void handleRecordTap() {
        if (recordButton.getVisibility() == View.VISIBLE) {
            flashEnabled = false;
            toggleRecording();
        } else {
            savePhoto();
        }
    }

    static Drawable getPressedTimerDrawable(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.pressedTimerDrawable;
    }

    static ArrayList getDrawingAdsPositions(CameraMainNCVScreenActivity activity) {
        return activity.drawingAdsPositions;
    }

    /**
     * Switches back to photo capture: focuses continuously for pictures and hides the recording controls.
     */
    void showCaptureMode() {
        captureButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.INVISIBLE);
        cameraController.resetFocus();
        counterLabel.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }


    /**
     * Starts the self-timer: shows the countdown, animates the overlay and schedules a one-second
     * tick on recordTimer. With a delay of 3, the ticks show 00:02, 00:01 and 00:00, and the
     * fourth tick, about 4 seconds after the start, cancels the countdown and captures.
     */
    void startDelayTimer() {
        hueLabel.setVisibility(View.VISIBLE);
        effectsContainer.setVisibility(View.VISIBLE);
        cameraId = rotationDegrees;
        startOverlayAnimation();

        hueLabel.setText(String.format(Locale.US, "00:%02d", rotationDegrees));
        animCountText.setText("" + rotationDegrees);
        // An older countdown task is cancelled so it stops ticking before the new one starts.
        TimerTask timerTask = hideTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        hideTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so views are updated through runOnUiThread.
                runOnUiThread(new CountdownRunnable());
            }

            class CountdownRunnable implements Runnable {
                @Override
                public void run() {
                    if (cameraId > 0) {
                        cameraId--;
                        hueLabel.setText(String.format(Locale.US, "00:%02d", cameraId));
                        animCountText.setText("" + cameraId);
                        return;
                    }
                    // pauseTimers nulls hideTimerTask before handleRecordTap, so the capture path
                    // sees no countdown.
                    pauseTimers();
                    handleRecordTap();
                }
            }
        };
        recordTimer.schedule(hideTimerTask, 1000L, 1000L);
    }

    /**
     * Shows the recording clock and ticks once a second on focusTimer. lastTapTime 3725 gives
     * hours 1, remaining 125, minutes 2, seconds 5 and the text 01:02:05; under an hour, 125 gives
     * 02:05.
     */
    void startRecordTimer() {
        counterLabel.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);

        // An older clock task is cancelled before the new one is scheduled.
        TimerTask oldTimer = this.focusTimerTask;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        this.focusTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Incremented on the Timer thread; the UI runnable reads the value when it runs.
                lastTapTime++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String secondsText;
                        String minutesText;
                        long currentTime = lastTapTime;
                        long hours = currentTime / 3600;
                        long remaining = currentTime - (3600 * hours);
                        long minutes = remaining / 60;
                        long seconds = remaining - (60 * minutes);
                        if (minutes < 10) {
                            minutesText = String.format(Locale.US, "0%d", minutes);
                        } else {
                            minutesText = String.valueOf(minutes);
                        }
                        if (seconds < 10) {
                            secondsText = String.format(Locale.US, "0%d", seconds);
                        } else {
                            secondsText = String.valueOf(seconds);
                        }
                        if (hours == 0) {
                            counterLabel.setText(minutesText + ":" + secondsText);
                        } else {
                            counterLabel.setText((hours < 10 ? "0" : "") + hours + ":" + minutesText + ":" + secondsText);
                        }
                        // Blink the recording indicator every second
                        if (animImage.getVisibility() != View.VISIBLE) {
                            animImage.setVisibility(View.VISIBLE);
                        } else {
                            animImage.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        focusTimer.schedule(this.focusTimerTask, 1000L, 1000L);
    }

    /**
     * Cancels the countdown and clears its display; with no countdown it does nothing. Nulling the
     * field is what tells other handlers the countdown has ended.
     */
    void pauseTimers() {
        if (this.hideTimerTask != null) {
            hueLabel.setText("00:00");
            animCountText.setText("0");
            hueLabel.setVisibility(View.GONE);
            effectsContainer.setVisibility(View.GONE);
            this.hideTimerTask.cancel();
            this.hideTimerTask = null;
        }
    }

    /**
     * Cancels the recording clock, resets the seconds and hides the blink indicator; with no clock
     * running it does nothing.
     */
    void stopRecordTimer() {
        if (this.focusTimerTask != null) {
            lastTapTime = 0L;
            counterLabel.setText("00:00:00");
            animImage.setVisibility(View.GONE);
            this.focusTimerTask.cancel();
            this.focusTimerTask = null;
        }
    }

    /**
     * While recording, the capture button click goes through handleCaptureAction, which stops the
     * recording when the lock icon is hidden, and the activity then finishes.
     */
    @Override
    public void onBackPressed() {
        if (busy) {
            captureButton.performClick();
            finish();
        } else {
            finish();
        }
    }

    /**
     * Palette item click. The position goes into captureButton's tag so a later capture tap with
     * the lock icon showing can offer the unlock again. Positions past FREE_POSITIONS_LIMIT go
     * through requestUnlock; lower ones hide the icon and apply directly.
     */
    @Override
    public void onItemClick(int position, View view, String message, boolean unlockStatus) {
        captureButton.setTag(position);
        int id = view.getId();
        if (id == R.id.color_Iv) {
            if (position > EffectConstants.FREE_POSITIONS_LIMIT) {
                requestUnlock(position, colorAdsPositions, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.bkgColorFreePositionsCount, new IndexCallback() {
                    // After an unlock, selectModeIndex applies the colour again through
                    // applyColorFromPosition.
                    @Override
                    public void onIndexFound(int index) {
                        selectModeIndex(CameraMainNCVScreenActivity.this, index);
                    }
                });
            } else {
                adLockIcon.setVisibility(View.GONE);
                applyColorFromPosition(position);
            }
            Log.w("msgg", "onItemClick freePositions: " + colorAdsPositions);
        } else if (id == R.id.colorDouble_Iv) {
            if (position > EffectConstants.FREE_POSITIONS_LIMIT) {
                requestUnlock(position, doubleColorData, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.thermalColorFreePositionsCount, new IndexCallback() {
                    @Override
                    public void onIndexFound(int index) {
                        setVisibleMode(CameraMainNCVScreenActivity.this, index);
                    }
                });
            } else {
                adLockIcon.setVisibility(View.GONE);
                // applyColor writes into Color 1 or Color 2 according to color1Active.
                applyColor(position);
            }
        }

    }

    // With the lock icon shown, a click unlocks the selected locked item; otherwise it starts capturing
    private void handleCaptureAction() {
        if (adLockIcon.getVisibility() == View.VISIBLE) {
            // A visible panel overrides the tag; in this order of checks the drawing list wins
            // over the thermal palette, which wins over the single palette.
            if (colorContainer.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.laySingleColor);
            }

            if (doubleColorLayout.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.layDoubleColor);
            }

            if (drawingEffectsList.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.rvDrawingEffects);
            }

            // A null tag means no item has been picked since start.
            if (captureButton.getTag() != null) {
                // The single palette is tested first: it wins when visible or when the tag names
                // it.
                if (colorContainer.getVisibility() == View.VISIBLE || (adLockIcon.getTag() != null && (int) adLockIcon.getTag() == R.id.laySingleColor)) {
                    Log.i("COLOR", "COLOR" + colorAdsPositions);

                    // Without network a toast is shown and requestUnlock is skipped.
                    if (AppUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), colorAdsPositions, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.bkgColorFreePositionsCount, new IndexCallback() {
                            @Override
                            public void onIndexFound(int index) {
                                applyColorFromPosition(index);
                            }
                        });
                    } else {
                        Toast.makeText(CameraMainNCVScreenActivity.this, R.string.no_network_toast_message, Toast.LENGTH_SHORT).show();
                    }

                } else if (doubleColorLayout.getVisibility() == View.VISIBLE || (adLockIcon.getTag() != null && (int) adLockIcon.getTag() == R.id.layDoubleColor)) {
                    Log.i("COLOR", "COLORDoubleColor" + doubleColorData);
                    if (AppUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), doubleColorData, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.thermalColorFreePositionsCount, new IndexCallback() {
                            @Override
                            public void onIndexFound(int index) {
                                applyColor(index);
                            }
                        });
                    } else {
                        Toast.makeText(CameraMainNCVScreenActivity.this, R.string.no_network_toast_message, Toast.LENGTH_SHORT).show();
                    }

                } else if (drawingEffectsList.getVisibility() == View.VISIBLE || (adLockIcon.getTag() != null && (int) adLockIcon.getTag() == R.id.rvDrawingEffects)) {
                    Log.i("COLOR", "drawingEffectsAds" + drawingAdsPositions);
                    if (AppUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), drawingAdsPositions, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.drawingEffectsFreePositionsCount, new IndexCallback() {
                            @Override
                            public void onIndexFound(int index) {
                                applyEffect(index);
                            }
                        });
                    } else {
                        Toast.makeText(CameraMainNCVScreenActivity.this, R.string.no_network_toast_message, Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                Toast.makeText(selfActivity, "Selected position not available", Toast.LENGTH_SHORT).show();
            }


        } else if (busy) handleRecordTap();
        else if (hideTimerTask != null) {
            pauseTimers();
            handleRecordTap();
        } else if (rotationDegrees > 0) startDelayTimer();
        else handleRecordTap();
    }

    /**
     * Builds a fresh CameraSession on each onResume and adds it under the existing controls. The
     * touch listener handles tap-to-focus and pinch zoom and returns true for every touch,
     * consuming it.
     */
    void restoreViews() {
        cameraView = new CameraSession(this);
        // Index 0 places the preview under the existing children, filling the container.
        previewContainer.addView(cameraView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            private int TAP_THRESHOLD = 250;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A missing camera or a parameter error is swallowed, so touches before the camera
                // opens do nothing.
                try {
                    Camera camera = CameraHolder.getCamera(cameraController);
                    Camera.Parameters params = camera.getParameters();
                    int action = event.getActionMasked();
                    // A single finger lifting triggers tap-to-focus; a second finger down and a
                    // multi-finger move handle the pinch.
                    if (event.getPointerCount() <= 1) {
                        if (action == MotionEvent.ACTION_UP) {
                            focusOnTouch(event, params);
                        }
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                        // The distance when the second finger lands becomes the reference for the
                        // first zoom step.
                        brightness = getPinchDistance(event);
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (params.isZoomSupported()) {
                            // Autofocus is cancelled before the zoom changes.
                            CameraHolder.getCamera(cameraController).cancelAutoFocus();
                            handlePinchZoom(event, params);
                        }
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    /**
     * Runs an autofocus cycle when the camera supports auto focus, and its callback calls focusAt,
     * which places the indicator and runs a second cycle. The touch coordinates position the
     * indicator; no focus area is set on the camera.
     */
    public void focusOnTouch(MotionEvent event, Camera.Parameters param) {
        // findPointerIndex of the first pointer's id resolves to index 0.
        int pointerIndex = event.findPointerIndex(event.getPointerId(0));
        final float touchX = event.getX(pointerIndex);
        final float touchY = event.getY(pointerIndex);

        List<String> modes = param.getSupportedFocusModes();
        if (modes != null && modes.contains("auto")) {
            CameraHolder.getCamera(cameraController).autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusAt(touchX, touchY);
                }
            });
        }
    }

    /**
     * Opens the system settings page for this app's package. It takes a View, the form an
     * android:onClick handler needs.
     */
    public void btnTurnOn_Click(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        startActivity(intent);
    }

    // Volume keys are consumed and do nothing
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        event.getAction();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }


    /**
     * Routes clicks from the views registered in setupCameraState. Controls that would disturb a
     * recording show a toast and return while busy.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case selfieshoot.nightcolorvision.effects.R.id.btnColorCamera:
            case selfieshoot.nightcolorvision.effects.R.id.btnGreen:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The color camera button returns to the plain preview; the other id applies the
                // stored single colour.
                if (v.getId() == selfieshoot.nightcolorvision.effects.R.id.btnColorCamera) {
                    effectsButton.setSelected(false);
                    colorEnabled = true;
                    colorGreenButton.setVisibility(View.VISIBLE);
                    try {
                        applyNormalMode(true);
                    } catch (Exception e) {
                    }
                } else {
                    colorGreenButton.setVisibility(View.VISIBLE);
                    colorEnabled = false;
                    colorGreenButton.setSelected(false);
                    // keepProgress true keeps the seek bar values for the colour chain.
                    applyColorFilter(true, alphaValue, redValue, greenValue, blueValue);
                }
                resetFlashUi();
                bottomBar.setVisibility(View.INVISIBLE);
                previewImage.setImageDrawable(previewDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                if (v.getId() == selfieshoot.nightcolorvision.effects.R.id.btnColorCamera) {
                    colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_color_1);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                } else {
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                }
                break;

            // Closing a palette or the invert panel returns to the thermal buttons.
            case selfieshoot.nightcolorvision.effects.R.id.btnCloseDouble:
                bottomBar.setVisibility(View.VISIBLE);
                effectOverlay.setVisibility(View.VISIBLE);
                doubleColorLayout.setVisibility(View.INVISIBLE);
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnCloseInvert:
                bottomBar.setVisibility(View.VISIBLE);
                effectOverlay.setVisibility(View.VISIBLE);
                invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                break;

            // Opens the single-colour palette. When no colour is selected the COLOR default is
            // picked through the adapter with a detached ImageView carrying the color_Iv id; the
            // selected colour is then applied again and the lock icon updated.
            case selfieshoot.nightcolorvision.effects.R.id.btnColor:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!hasUnlockedItem(colorSelected)) {
                    ImageView view1 = new ImageView(this);
                    view1.setId(selfieshoot.nightcolorvision.effects.R.id.color_Iv);
                    colorAdapter.selectItem(EffectConstants.COLOR, view1);
                }
                highlightTab(dayButtonText);
                // findFirstDisabled reports the selected index, so the chain is rebuilt with that
                // colour and the thermal UI reset.
                findFirstDisabled(colorSelected, this::applyColorFromPosition);
                updateLockIcon(colorSelected, colorAdsPositions);
                adLockIcon.setTag(colorContainer.getId());
                // Of the four panel flags only colorEffectActive is set, so restoreEffectPanels
                // reopens this palette after a recording.
                recordIconVisible = false;
                colorEffectActive = true;
                thermalEffectActive = false;
                drawingEffectActive = false;
                effectsButton.setSelected(false);
                colorGreenButton.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.VISIBLE);
                colorEnabled = false;
                colorGreenButton.setSelected(false);
                bottomBar.setVisibility(View.VISIBLE);
                filterPanel.setVisibility(View.GONE);
                doubleColorLayout.setVisibility(View.INVISIBLE);
                exposureLayout.setVisibility(View.INVISIBLE);
                effectOverlay.setVisibility(View.INVISIBLE);
                effectButtonsScroll.setVisibility(View.INVISIBLE);
                drawingEffectsList.setVisibility(View.INVISIBLE);
                invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                drawingPanel.setVisibility(View.INVISIBLE);
                previewImage.setImageDrawable(previewDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_bg_color);
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnRefresh: {
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shares the 2-second debounce with camera switching through lastFrameTime.
                if (SystemClock.elapsedRealtime() - lastFrameTime < 2000) return;
                effectsButton.setSelected(false);
                previewImage.setImageDrawable(previewDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                lastFrameTime = SystemClock.elapsedRealtime();
                // Resetting the bars notifies onProgressChanged when their values change, so the
                // current wrappers receive the default exposure and seek-bar values.
                verticalSeekBar.setProgress(50);
                exposureSeekBar.setProgress(0);
                if (flashEnabled2) {
                    turnOnTorch();
                }
                // These values reach the preview only when a filter is next built from them; the
                // current chain keeps its colours.
                redValue = 0;
                greenValue = 1;
                blueValue = 0;
                alphaValue = 1;
                // Color 1 here is reset to 0, 0 and 0.5, not to the field start values 0.6, 0.45 and
                // 0.3. Refresh therefore does not restore the start-up filter state; only the
                // colour values 0, 1, 0, 1 match their start values.
                color1Red = 0;
                color1Green = 0;
                color1Blue = 0.5f;
                color2Red = 1;
                color2Green = 0;
                color2Blue = 0;
                color1Alpha = 1;
                break;
            }

            // Capture and record both go to handleCaptureAction, with no busy check here.
            case selfieshoot.nightcolorvision.effects.R.id.btnCapture:
            case selfieshoot.nightcolorvision.effects.R.id.btnRecord:
                handleCaptureAction();
                break;

            // Opens the timer panel; a tap while it is already visible does nothing.
            case selfieshoot.nightcolorvision.effects.R.id.btnTimer:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (drawingPanel.getVisibility() == View.VISIBLE) {
                    return;
                }
                highlightTab(iconTextLabel);
                // Of the four panel flags only recordIconVisible is set, so restoreEffectPanels
                // reopens the timer panel after recording.
                recordIconVisible = true;
                colorEffectActive = false;
                thermalEffectActive = false;
                drawingEffectActive = false;
                previewImage.setImageDrawable(pressedTimerDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                bottomBar.setVisibility(View.VISIBLE);
                drawingPanel.setVisibility(View.VISIBLE);
                bottomBar2.setVisibility(View.INVISIBLE);
                exposureLayout.setVisibility(View.INVISIBLE);
                colorContainer.setVisibility(View.INVISIBLE);
                doubleColorLayout.setVisibility(View.INVISIBLE);
                effectOverlay.setVisibility(View.INVISIBLE);
                effectButtonsScroll.setVisibility(View.INVISIBLE);
                drawingEffectsList.setVisibility(View.INVISIBLE);
                invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                break;

            // Only the toggle and button state change here; the torch itself is lit later, at
            // capture or recording time.
            case selfieshoot.nightcolorvision.effects.R.id.btnFlash:
                if (hasFlash) {
                    if (flashEnabled2) {
                        flashEnabled2 = false;
                    } else { flashEnabled2 = true;
                    }
                    updateFlashButton();
                } else {
                    Toast.makeText(this, "Sorry, your device doesn't support flash light!", Toast.LENGTH_SHORT).show();

                }
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnBack:
                onBackPressed();
                break;
        case selfieshoot.nightcolorvision.effects.R.id.btnSwitchCamera:

            // elapsedRealtime is monotonic, so the 2-second gap is not affected by wall clock
            // changes.
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastFrameTime < 2000) {
                return; // Ignore if within 2 seconds
            }

            lastFrameTime = SystemClock.elapsedRealtime();

            // Switching is refused during a countdown.
            if (hideTimerTask != null) {
                return;
            }

            // With flashEnabled2 on, the torch is turned off before the switch, so the switch always
            // starts with the torch off.
            if (flashEnabled2) {
                turnOffTorch();
            }
            // During recording toggleRecording disables the switch button, so this is not reached
            // from it then.
            cameraController.switchCamera();
            break;
            // Toggles the zoom panel; opening it hides the other panels and resets their button
            // images.
            case selfieshoot.nightcolorvision.effects.R.id.btnZoom:
                if (bottomBar2.getVisibility() == View.VISIBLE) {
                    bottomBar2.setVisibility(View.INVISIBLE);
                    zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                    bottomBar.setVisibility(View.INVISIBLE);
                } else {
                    bottomBar2.setVisibility(View.VISIBLE);
                    drawingPanel.setVisibility(View.INVISIBLE);
                    exposureLayout.setVisibility(View.INVISIBLE);
                    effectOverlay.setVisibility(View.INVISIBLE);
                    effectButtonsScroll.setVisibility(View.INVISIBLE);
                    drawingEffectsList.setVisibility(View.INVISIBLE);
                    invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                    colorContainer.setVisibility(View.INVISIBLE);
                    doubleColorLayout.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_zoom);
                    previewImage.setImageDrawable(previewDrawable);
                    brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                    effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                    colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                }
                break;

            // Flips between photo and video mode, refused during a countdown. Selected means
            // video: the record button and clock show and focus switches to continuous video.
            case selfieshoot.nightcolorvision.effects.R.id.btnChangeCameraType:
                if (hideTimerTask == null) {
                    autoFocusButton.setSelected(!autoFocusButton.isSelected());
                    if (autoFocusButton.isSelected()) {
                        showPreviewControls();
                    } else {
                        showCaptureMode();
                    }
                }
                break;

            // Toggles the exposure panel in the same way as the zoom panel.
            case selfieshoot.nightcolorvision.effects.R.id.btnBriteness:
                if (exposureLayout.getVisibility() == View.VISIBLE) {
                    exposureLayout.setVisibility(View.INVISIBLE);
                    brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                    bottomBar.setVisibility(View.INVISIBLE);
                } else {
                    exposureLayout.setVisibility(View.VISIBLE);
                    drawingPanel.setVisibility(View.INVISIBLE);
                    colorContainer.setVisibility(View.INVISIBLE);
                    doubleColorLayout.setVisibility(View.INVISIBLE);
                    bottomBar2.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    effectOverlay.setVisibility(View.INVISIBLE);
                    effectButtonsScroll.setVisibility(View.INVISIBLE);
                    drawingEffectsList.setVisibility(View.INVISIBLE);
                    invertEffectButtonsLayout.setVisibility(View.INVISIBLE);
                    brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_brightness);
                    previewImage.setImageDrawable(previewDrawable);
                    zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                    effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                    colorGreenButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                }
                break;

            // Each invert effect button rebuilds the shared thermal shader chain with current seek
            // bar values, then highlights its own image and label after resetInvertEffects clears
            // the rest.
            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect1:
                resetFlashUi();
                try {
                    setupFilterChain(true, 1);
                } catch (Exception e) {
                }
                resetInvertEffects();
                closeButton.setVisibility(View.VISIBLE);
                invertEffectLabel1.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect2:
                resetFlashUi();
                try {
                    setupFilterChain(true, 2);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage2.setVisibility(View.VISIBLE);
                invertEffectLabel2.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect3:
                resetFlashUi();
                try {
                    setupFilterChain(true, 3);
                } catch (Exception e) {
                }
                resetInvertEffects();
                filterButton.setVisibility(View.VISIBLE);
                delayLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect4:
                resetFlashUi();
                try {
                    setupFilterChain(true, 4);
                } catch (Exception e) {
                }
                resetInvertEffects();
                focusButton.setVisibility(View.VISIBLE);
                gpsLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect5:
                resetFlashUi();
                try {
                    setupFilterChain(true, 5);
                } catch (Exception e) {
                }
                resetInvertEffects();
                exposureButton.setVisibility(View.VISIBLE);
                invertEffectLabel5.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect6:
                resetFlashUi();
                try {
                    setupFilterChain(true, 6);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage6.setVisibility(View.VISIBLE);
                gammaLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect7:
                resetFlashUi();
                try {
                    setupFilterChain(true, 7);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage7.setVisibility(View.VISIBLE);
                blurLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect8:
                resetFlashUi();
                try {
                    setupFilterChain(true, 8);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage8.setVisibility(View.VISIBLE);
                invertEffectLabel8.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect9:
                resetFlashUi();
                try {
                    setupFilterChain(true, 9);
                } catch (Exception e) {
                }
                resetInvertEffects();
                hdrButton.setVisibility(View.VISIBLE);
                exposureTextLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect10:
                resetFlashUi();
                try {
                    setupFilterChain(true, 10);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage10.setVisibility(View.VISIBLE);
                invertEffectLabel10.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect11:
                resetFlashUi();
                try {
                    setupFilterChain(true, 11);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage11.setVisibility(View.VISIBLE);
                invertEffectLabel11.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect12:
                resetFlashUi();
                try {
                    setupFilterChain(true, 12);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage12.setVisibility(View.VISIBLE);
                bottomLabelOne.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect13:
                resetFlashUi();
                try {
                    setupFilterChain(true, 13);
                } catch (Exception e) {
                }
                resetInvertEffects();
                aeLockButton.setVisibility(View.VISIBLE);
                cameraLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect14:
                resetFlashUi();
                try {
                    setupFilterChain(true, 14);
                } catch (Exception e) {
                }
                resetInvertEffects();
                gridButton.setVisibility(View.VISIBLE);
                invertEffectLabel14.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect15:
                resetFlashUi();
                try {
                    setupFilterChain(true, 15);
                } catch (Exception e) {
                }
                resetInvertEffects();
                hdrToggle.setVisibility(View.VISIBLE);
                invertEffectLabel15.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect16:
                resetFlashUi();
                try {
                    setupFilterChain(true, 16);
                } catch (Exception e) {
                }
                resetInvertEffects();
                histogramButton.setVisibility(View.VISIBLE);
                invertEffectLabel16.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect17:
                resetFlashUi();
                try {
                    setupFilterChain(true, 17);
                } catch (Exception e) {
                }
                resetInvertEffects();
                gridToggle.setVisibility(View.VISIBLE);
                invertEffectLabel17.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect18:
                resetFlashUi();
                try {
                    setupFilterChain(true, 18);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage18.setVisibility(View.VISIBLE);
                invertEffectLabel18.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect19:
                resetFlashUi();
                try {
                    setupFilterChain(true, 19);
                } catch (Exception e) {
                }
                resetInvertEffects();
                beautyButton.setVisibility(View.VISIBLE);
                flashLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect20:
                resetFlashUi();
                try {
                    setupFilterChain(true, 20);
                } catch (Exception e) {
                }
                resetInvertEffects();
                invertEffectImage20.setVisibility(View.VISIBLE);
                exposureValueLabel.setTextColor(ContextCompat.getColor(getApplicationContext(), selfieshoot.nightcolorvision.effects.R.color.active));
                break;

            // Shows an interstitial ad first; goAhead opens the viewer. A remembered file opens
            // PhotoViewNCVScreenActivity on the image tab for .jpg or .jpeg and on the video tab
            // for other extensions; with no file name, Gallery2Activity opens.
            case selfieshoot.nightcolorvision.effects.R.id.imgGallery:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                adManager.showAdmobInterstitialAd(selfActivity, AdsManager.AdPlacement.gallery_icon_inter_click.toString(), false, new AdsCallback() {
                    @Override
                    public void goAhead() {
                        Intent edit;
                        boolean isTabVideo = false;
                        String tabValue = "IMAGE";
                        if (!getCurrentFileName(CameraMainNCVScreenActivity.this).isEmpty()) {
                            // The extension includes the dot: a name ending in .mp4 gives .mp4,
                            // which selects the video tab.
                            String ext = getCurrentFileName(CameraMainNCVScreenActivity.this).substring(
                                    getCurrentFileName(CameraMainNCVScreenActivity.this).lastIndexOf(".")
                            );
                            edit = new Intent(CameraMainNCVScreenActivity.this, PhotoViewNCVScreenActivity.class);
                            if (ext.equals(".jpg") || ext.equals(".jpeg")) {
                            } else {
                                isTabVideo = true;
                                tabValue = "VIDEO";
                            }
                        } else {
                            edit = new Intent(CameraMainNCVScreenActivity.this, Gallery2Activity.class);
                        }
                        edit.putExtra("TabValue", tabValue);
                        edit.putExtra("pos", 0);
                        edit.putExtra("isTabVideo", isTabVideo);
                        CameraMainNCVScreenActivity.this.startActivity(edit);
                    }
                });
                break;

            // Opens a colour chooser seeded with the current single colour. Components are scaled
            // to 0..255 and truncated: alpha 1, red 0, green 1 and blue 0 give argb(255, 0, 255,
            // 0).
            case selfieshoot.nightcolorvision.effects.R.id.colorPicker_Iv:
                float a = alphaValue * 255f;
                float r = redValue * 255f;
                float g = greenValue * 255f;
                float b = blueValue * 255f;
                int colour = Color.argb((int) a, (int) r, (int) g, (int) b);
                ColorChooserDialog colorPickerDialog = new ColorChooserDialog(
                        this,
                        colour,
                        false,
                        new ColorChooserDialog.OnColorChosenListener() {

                            @Override
                            public void onColorSelected(ColorChooserDialog dialog, int color1) {
                                // A picked colour switches to single-colour mode, as a palette
                                // pick does.
                                colorEnabled = false;
                                colorGreenButton.setSelected(false);
                                Log.d("Alpha", Integer.toString(Color.alpha(color1)));
                                Log.d("Red", Integer.toString(Color.red(color1)));
                                Log.d("Green", Integer.toString(Color.green(color1)));
                                Log.d("Blue", Integer.toString(Color.blue(color1)));
                                Log.d("Pure Hex", Integer.toHexString(color1));
                                Log.d("#Hex no alpha", String.format("#%06X", (0xFFFFFF & color1)));
                                Log.d("#Hex with alpha", String.format("#%08X", (0xFFFFFFFF & color1)));
                                // Dividing by 255f maps each byte back into 0..1. The round trip
                                // is not exact: a stored 0.5 goes out as 127 and comes back as
                                // about 0.498.
                                setAlphaValue(CameraMainNCVScreenActivity.this, Color.alpha(color1) / 255f);
                                setRedValue(CameraMainNCVScreenActivity.this, Color.red(color1) / 255f);
                                setGreenValue(CameraMainNCVScreenActivity.this, Color.green(color1) / 255f);
                                setBlueValue(CameraMainNCVScreenActivity.this, Color.blue(color1) / 255f);
                                Log.e("a", " " + getAlphaValue(CameraMainNCVScreenActivity.this));
                                Log.e("#r", " " + getRedValue(CameraMainNCVScreenActivity.this));
                                Log.e("#g", " " + getGreenValue(CameraMainNCVScreenActivity.this));
                                Log.e("#b", " " + getBlueValue(CameraMainNCVScreenActivity.this));
                              // Rebuilt with keepProgress true, so seek bar values carry over, and
                              // then the thermal UI is reset to Off.
                              applyColorFilter(true,getAlphaValue(CameraMainNCVScreenActivity.this),getRedValue(CameraMainNCVScreenActivity.this),getGreenValue(CameraMainNCVScreenActivity.this),getBlueValue(CameraMainNCVScreenActivity.this));
                                resetControls(CameraMainNCVScreenActivity.this);
                            }

                            @Override
                            public void onColorPickerDismissed(ColorChooserDialog dialog) {
                            }
                        });

                colorPickerDialog.show();
                break;
        }
    }

    /**
     * Sets up the window, views, listeners and stored unlock data. The camera and preview are not
     * opened here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(selfieshoot.nightcolorvision.effects.R.layout.activity_camera_main2);
        adManager = new AdsManager();
        // Screen size is measured first; it is the output size for photos and recordings.
        measureScreen();
        bindViews();
        setupListeners();
        setupCameraState();
        // Shows the newest gallery item as the thumbnail at start.
        applyControlState(true, false, true);
        cameraManager = new CameraHelper();
        cameraController = new CameraHolder();
        // The switch button is hidden unless both a front and a back camera exist.
        if (!cameraManager.hasFrontCamera() || !cameraManager.hasBackCamera()) {
            switchCameraButton.setVisibility(View.GONE);
        }
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // Set before setupSeekBarListeners runs, so these defaults reach no listener.
        verticalSeekBar.setProgress(50);
        exposureSeekBar.setProgress(0);
        photoModeLabel.setSelected(true);
        photoModeLabel.setTextColor(getResources().getColor(selfieshoot.nightcolorvision.effects.R.color.offcolor));
        // Both timers exist before a countdown or recording can start.
        focusTimer = new Timer();
        recordTimer = new Timer();
        setupColorPicker();
        // Runs the effectButton listener once at start, which sets the thermal panel state and
        // picks the selected thermal label.
        effectButton.performClick();
        // The lists are cleared and then replaced by loadData's results.
        colorAdsPositions.clear();
        doubleColorData.clear();
        drawingAdsPositions.clear();
        loadData();
        colorIds.isEmpty();
        setupSeekBarListeners();
        new AdsManager().loadInterstitialAd(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both onStop and onDestroy call saveAdsFreePositions, so it must tolerate being run twice.
        saveAdsFreePositions();
    }

    @Override
    protected void onPause() {
        // Stops the clock, stops capture if recording, cancels a countdown, turns the torch off,
        // and releases the camera and preview so onResume can rebuild them.
        super.onPause();
        stopRecordTimer();
        if (busy) {
            captureController.stop();
        }
        pauseTimers();
        turnOffTorch();
        cameraController.releaseCamera();
        previewContainer.removeView(cameraView);
        orientationListener.disable();
    }

    /**
     * Routes seek bar changes: the exposure bar to exposureListener in tenths, the zoom bar
     * straight to the camera, and the vertical bar to colorListener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == selfieshoot.nightcolorvision.effects.R.id.seekBarExposure1) {
            if (exposureListener != null) {
                // Integer division: progress 57 gives 5, and 0 to 9 give 0.
                exposureListener.onValueChanged(progress / 10);
            }
        } else if (seekBar.getId() == selfieshoot.nightcolorvision.effects.R.id.seekBarZoom) {
            try {
                Camera.Parameters parameters = cameraController.camera.getParameters();
                // progress is used as the zoom index, so a value past the camera's maximum zoom
                // throws and is printed.
                parameters.setZoom(progress);
                cameraController.camera.setParameters(parameters);
                // zoom ratios are reported in hundredths
                Float f = parameters.getZoomRatios().get(progress) / 100.0F;
                // A ratio of 150 gives x 1.5.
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

    /**
     * Rebuilds the preview and camera, then the filter for the current mode. restoreViews must
     * come first because configureCamera hands the camera to the new CameraSession.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restoreViews();
        cameraController.restartCamera();
        applyControlState(true, false, true);
        // With Off selected, the drawing effect chain is reapplied when the effects button is
        // selected, else the single colour when the green button is unselected, else the plain
        // chain. Otherwise the selected thermal label decides.
        if (photoModeLabel.isSelected()) {
            Log.e("Thermal Off", "Thermal Off");
            if (effectsButton.isSelected()) {
                if (currentMode > 0) {
                    // currentMode holds the state from the last applyEffect call.
                    applyThermalMode(true, currentMode);
                } else {
                    applyNormalMode(true);
                }
            } else if (!colorGreenButton.isSelected()) {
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
            // Thermal A and the colour ramp are rebuilt with keepProgress false, so resuming in
            // those modes resets the seek bars, while the Off paths keep them.
            applyThermalFilter(false);
        } else if (!blurModeLabel.isSelected() && !colorOption2.isSelected()) {
            applyPhotoMode(true);
        } else {
            applyThermalColorFilter(false, color1Alpha, color1Red, color1Green, color1Blue, color2Alpha, color2Red, color2Green, color2Blue);
        }
        // Enabled only when the device can report orientation.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onStop() {
        // Saving on stop keeps unlocks even if the process ends without reaching onDestroy.
        super.onStop();
        saveAdsFreePositions();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // immersive sticky full screen with hidden navigation
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Reads the default display's size in pixels.
     */
    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    @Override
    public void onFilterSelected(ColorPickerDialog dialog) {

    }

    /**
     * Shows the focus ring at the touch point and runs an autofocus in auto mode. When it
     * finishes, continuous focus is restored for the current photo or video mode and the ring
     * hides after one second; on an exception the failed image shows and hides after one second.
     */
    void focusAt(final Float X, final Float Y) {
        if (cameraController == null || cameraController.camera == null) return;
        // Removing the pending hide keeps the ring visible for the new attempt.
        uiHandler.removeCallbacks(hideFocusTask);

        // Centres the ring on the touch; getWidth() / 2 is integer division, so a width of 101
        // offsets by 50.
        focusImage.setX(X - focusImage.getWidth() / 2);
        focusImage.setY(Y - focusImage.getHeight() / 2);
        focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus);
        focusImage.setVisibility(View.VISIBLE);
        try {
            final Camera camera = cameraController.camera;
            camera.cancelAutoFocus();
            Camera.Parameters p = camera.getParameters();
            if (!p.getFocusMode().contentEquals(Camera.Parameters.FOCUS_MODE_AUTO))
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);

            camera.cancelAutoFocus();
            camera.setParameters(p);
            camera.startPreview();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (autoFocusButton.isSelected()) {
                        cameraController.resetVideoFocus();
                    } else {
                        cameraController.resetFocus();
                    }
                    focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus);
                    uiHandler.postDelayed(hideFocusTask, 1000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            focusImage.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.focus_failed);
            uiHandler.postDelayed(hideFocusTask, 1000);
        }
    }

    /**
     * Drawing effect pick. The index goes into captureButton's tag for a later unlock; indices
     * past freeEffectCount go through requestUnlock, the rest apply directly.
     */
    @Override
    public void onEffectSelected(int index) {
        captureButton.setTag(index);
        if (index > EffectConstants.freeEffectCount) {
            requestUnlock(index, drawingAdsPositions,
                    AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), AdsManager.drawingEffectsFreePositionsCount, (index1) -> applyEffect(index1));
        } else {
            adLockIcon.setVisibility(View.GONE);
            applyEffect(index);
        }
    }

    /**
     * Holds the open Camera and the index of the camera in use. As an inner class it reads
     * cameraManager, cameraView and the activity's zoom bar and switch button.
     */
    private class CameraHolder {
        private Camera camera;
        private int cameraIndex = 0;

        /**
         * Returns null when opening fails; the error is printed.
         */
        private Camera openCamera(int index) {

            try {
                return cameraManager.openCamera(index);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Opens camera index, sets continuous picture focus when supported, then hands the camera,
         * display orientation and mirroring to the GPU image of cameraView. cameraView must
         * already exist.
         */
        private void configureCamera(int index) {

            camera = openCamera(index);


            try {
                Camera.Parameters parameters = camera.getParameters();

                parameters.get("iso-values");

                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

                camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Orientation and facing are read for cameraIndex; restartCamera and switchCamera both
            // pass that same index.
            int ori = cameraManager.getDisplayOrientation(CameraMainNCVScreenActivity.this, cameraIndex);

            CameraHelper.Result result = new CameraHelper.Result();
            cameraManager.getCameraInfo(cameraIndex, result);
            // front facing cameras are mirrored
            boolean flipHorizontal = result.value == 1;
            cameraView.getGPUImage().setUpCamera(camera, ori, flipHorizontal, false);


        }

        /**
         * Continuous picture focus where supported, with any focus areas cleared.
         */
        void resetFocus() {

            try {
                Camera.Parameters parameters = camera.getParameters();

                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }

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

        /**
         * Closes the camera, then pauses the preview session if there is one.
         */
        void releaseCamera() {
            closeCamera();
            if (cameraView != null) cameraView.onPause();
        }

        void restartCamera() {
            configureCamera(cameraIndex);
        }

        /**
         * The zoom bar is reset while the camera is still open, so when its value changes the
         * listener sets zoom 0 on it before release. The preview callback is cleared before
         * release.
         */
        void closeCamera() {
            contrastSeekBar.setProgress(0);
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        /**
         * Steps to the next camera index modulo the camera count: with two cameras, 0 goes to 1
         * and 1 back to 0. With no cameras the switch button is hidden.
         */
        void switchCamera() {
            if (cameraManager.getCameraCount() == 0) {
                switchCameraButton.setVisibility(View.GONE);
            } else {
                closeCamera();

                try {

                    cameraIndex = (cameraIndex + 1) % cameraManager.getCameraCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                configureCamera(cameraIndex);
            }
        }

        /** The camera the holder has open, or null. */
        static Camera getCamera(CameraHolder holder) {
            return holder.camera;
        }

    }

    /**
     * Hears the rewarded ad out: the item at position is unlocked in its ads-free list, which is saved,
     * its lock badge is hidden, and the callback applies it.
     */
    static class RewardedAdListener implements AdsCallback {
        private final CameraMainNCVScreenActivity activity;
        private final ArrayList<Integer> list;
        private final int position;
        private final IndexCallback callback;

        RewardedAdListener(CameraMainNCVScreenActivity activity, ArrayList<Integer> list, int position, int listType, IndexCallback callback) {
            this.activity = activity;
            this.list = list;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public void goAhead() {
            // list is the activity's own unlocked-position list, so the add is seen by the
            // adapters and saved at once. Adding the same position twice keeps both entries.
            list.add(position);
            activity.saveAdsFreePositions();
            activity.adLockIcon.setVisibility(View.GONE);
            callback.onIndexFound(position);
        }
    }

    /** After a capture: the picture joins the media list, the thumbnail flashes with it, and the torch goes off. */
    static class PhotoSavedCallback implements CameraSession.OnSaveListener {
        private final CameraMainNCVScreenActivity activity;

        PhotoSavedCallback(CameraMainNCVScreenActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSave(Uri uri) {
            // The saved URI's path names the file on disk.
            File file = new File(uri.getPath());
            GalleryManager.getInstance().addFile(file);
            activity.applyControlState(true, false, true);
            AppUtils.scanFile(activity, file);
            activity.turnOffTorch();
        }
    }

    /**
     * Clears the effect row highlight through resetBottomRowState.
     */
    private void resetTimer() {
        resetBottomRowState();
    }

    /**
     * Watch button handler; forwards to onRewardedDialogWatchClicked.
     */
    private void showRewardedAdDialog(Dialog dialog, String adKey, ArrayList list, int position, int listType,
                                      IndexCallback callback, View view) {
        onRewardedDialogWatchClicked(dialog, adKey, list, position, listType, callback, view);
    }

    // Static bridges into this activity's members.
    static RecyclerView getEffectList(CameraMainNCVScreenActivity activity) {
        return activity.drawingEffectsList;
    }

    static EffectsAdapter getFilterHelper(CameraMainNCVScreenActivity activity) {
        return activity.baseFilter;
    }

    static String[] getEffectNames(CameraMainNCVScreenActivity activity) {
        return activity.drawingEffectNames;
    }

    static void selectModeStatic(CameraMainNCVScreenActivity activity, int position) {
        activity.applyEffect(position);
    }

    static ArrayList<Integer> getHiddenModes(CameraMainNCVScreenActivity activity) {
        return activity.drawingAdsPositions;
    }

    static void highlightMenuLabelStatic(CameraMainNCVScreenActivity activity, TextView view) {
        activity.highlightTab(view);
    }

    /**
     * Writes recordIconVisible, the flag restoreEffectPanels reads to reopen the timer panel.
     */
    static void setDoubleColorEffectActive(CameraMainNCVScreenActivity activity, boolean active) {
        activity.recordIconVisible = active;
    }

    static void setColorEffectActive(CameraMainNCVScreenActivity activity, boolean active) {
        activity.colorEffectActive = active;
    }

    static void setThermalEffectActive(CameraMainNCVScreenActivity activity, boolean active) {
        activity.thermalEffectActive = active;
    }

    static void setDrawingEffectActive(CameraMainNCVScreenActivity activity, boolean active) {
        activity.drawingEffectActive = active;
    }

    static void applyThermalFilterStatic(CameraMainNCVScreenActivity activity, boolean refresh) {
        activity.applyThermalFilter(refresh);
    }

    static boolean checkModesUnlocked(CameraMainNCVScreenActivity activity, List<Boolean> states) {
        return activity.hasUnlockedItem(states);
    }

    static ArrayList<Integer> getThermalAdsPositions(CameraMainNCVScreenActivity activity) {
        return activity.doubleColorData;
    }

    /**
     * Static route to resetFlashUi.
     */
    static void resetControls(CameraMainNCVScreenActivity activity) {
        activity.resetFlashUi();
    }

    static float getRedValue(CameraMainNCVScreenActivity activity) {
        return activity.redValue;
    }

    static float getGreenValue(CameraMainNCVScreenActivity activity) {
        return activity.greenValue;
    }

    static String getCurrentFileName(CameraMainNCVScreenActivity activity) {
        return activity.currentFileName;
    }

    static void setAlphaValue(CameraMainNCVScreenActivity activity, float value) {
        activity.alphaValue = value;
    }

    static void setGreenValue(CameraMainNCVScreenActivity activity, float value) {
        activity.greenValue = value;
    }

    static void setBlueValue(CameraMainNCVScreenActivity activity, float value) {
        activity.blueValue = value;
    }

    /**
     * Static route to applyControlState; used by the save listener in savePhoto.
     */
    static void applyState(CameraMainNCVScreenActivity activity, boolean isFocus, boolean prev, boolean forceLatest) {
        activity.applyControlState(isFocus, prev, forceLatest);
    }

    /**
     * Unlock callbacks from onItemClick route through these two: selectModeIndex applies a single
     * colour, setVisibleMode a thermal palette colour.
     */
    static void selectModeIndex(CameraMainNCVScreenActivity activity, int position) {
        activity.applyColorFromPosition(position);
    }

    static void setVisibleMode(CameraMainNCVScreenActivity activity, int position) {
        activity.applyColor(position);
    }

    /**
     * Timer option clicks replace both timer images through these setters.
     */
    static void setPreviewDrawable(CameraMainNCVScreenActivity activity, Drawable drawable) {
        activity.previewDrawable = drawable;
    }

    static void setRecordingIcon(CameraMainNCVScreenActivity activity, Drawable drawable) {
        activity.pressedTimerDrawable = drawable;
    }
}
