package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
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

import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import adapters.ColorPalette;
import adapters.DoubleColorAdapter;

import helpers.AppUtils;
import helpers.ColorBalanceFilter;
import helpers.ColorPickerDialog;
import helpers.EffectState;
import helpers.GalleryManager;
import helpers.OverlayHelper;

import gl.CameraSession;

import filters.CaptureController;
import filters.ContrastFilter;
import filters.ExposureFilter;
import filters.Filter;
import filters.FilterChain;
import filters.GammaFilter;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;

import selfieshoot.nightcolorvision.effects.R;

/**
 * Camera screen that owns the preview, the filter chain and the colour, thermal and drawing-effect
 * panels. Items unlocked through rewarded ads are tracked as position lists kept in shared
 * preferences.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {

    /**
     * Hides the focus indicator; used through hideFocusRunnable.
     */
    class HideViewTask implements Runnable {
        @Override
        public void run() {
            focusImage.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the item position once it may be used, either after a rewarded ad or directly.
     */
    interface IndexCallback {
        void onIndexFound(int index);
    }

    LinearLayout filterPanel;
    View animView;
    TextView effectNameLabel11;
    ImageView backButton;
    ImageView closePanelButton;
    TextView effectNameLabel12;
    ImageView doneButton;
    TextView effectNameLabel13;
    View brightnessLayout;
    TextView colorNameLabel1;
    TextView effectNameLabel14;
    RelativeLayout previewContainer;
    TextView colorNameLabel2;
    TextView effectNameLabel15;
    RelativeLayout topBar;
    TextView colorNameLabel3;
    TextView effectNameLabel16;
    RelativeLayout bgColorLayout;
    TextView colorNameLabel4;
    TextView effectNameLabel17;
    RelativeLayout doubleColorLayout;
    TextView colorNameLabel5;
    TextView effectNameLabel18;
    private AdsManager adManager;
    RecyclerView colorList;
    TextView colorNameLabel6;
    TextView effectNameLabel19;
    RecyclerView doubleColorList;
    TextView colorNameLabel7;
    TextView effectNameLabel20;
    RelativeLayout bottomBar;
    RecyclerView doubleColorList2;
    TextView colorNameLabel8;
    ImageView effectImage1;
    private ImageView previewImage;
    ColorPalette colorAdapter;
    TextView colorNameLabel9;
    ImageView effectImage2;
    VerticalSeekBar verticalSeekBar;
    DoubleColorAdapter doubleColorAdapter;
    TextView colorNameLabel10;
    ImageView effectImage3;
    ImageView zoomButton;
    DoubleColorAdapter doubleColorAdapter2;
    TextView colorNameLabel11;
    ImageView effectImage4;
    ImageView brightnessButton;
    TextView colorNameLabel12;
    ImageView effectImage5;
    ImageView captureButton;
    TextView colorNameLabel13;
    ImageView effectImage6;
    ImageView switchCameraButton;
    TextView colorNameLabel14;
    ImageView effectImage7;
    ImageView colorGreenButton;
    View effectOverlay;
    TextView colorNameLabel15;
    ImageView effectImage8;
    ImageView gridButton;
    HorizontalScrollView effectButtonsScroll;
    TextView colorNameLabel16;
    ImageView effectImage9;
    ImageView bgColorButton;
    private RecyclerView drawingEffectsList;
    TextView colorNameLabel17;
    ImageView effectImage10;
    ImageView recordButton;
    private String[] drawingEffectNames;
    TextView colorNameLabel18;
    ImageView effectImage11;
    ImageView settingsButton;
    private EffectsAdapter drawingEffectsAdapter;
    TextView colorNameLabel19;
    ImageView effectImage12;
    ImageView flashButton;
    LinearLayout effectsLayout;
    ImageView colorImage1;
    ImageView effectImage13;
    ImageView colorModeButton;
    LinearLayout colorModeLayout;
    ImageView colorImage2;
    ImageView effectImage14;
    TextView brightnessValueLabel;
    View zoomLayout;
    ImageView colorImage3;
    ImageView effectImage15;
    TextView zoomValueLabel;
    ImageView colorImage4;
    ImageView effectImage16;
    TextView photoModeLabel;
    CameraPreview cameraController;
    ImageView colorImage5;
    ImageView effectImage17;
    TextView flashOnLabel;
    OverlayHelper overlayHelper;
    ImageView colorImage6;
    ImageView effectImage18;
    TextView flashAutoLabel;
    Filter activeFilter;
    ImageView colorImage7;
    ImageView effectImage19;
    TextView colorOption2;
    EffectState exposureListener;
    ImageView colorImage8;
    ImageView effectImage20;
    ImageView aspectRatioButton;
    EffectState colorListener;
    ImageView colorImage9;
    CameraSession cameraView;
    ImageView colorImage10;
    ImageView colorImage11;
    private ColorPickerDialog colorPicker;
    CaptureController captureController;
    ImageView colorImage12;
    OrientationEventListener orientationListener;
    ImageView colorImage13;
    ExposureFilter exposureFilter;
    File recordFile;
    ImageView colorImage14;
    GammaFilter gammaFilter;
    ImageView colorImage15;
    ImageView colorImage16;
    boolean flashOn;
    int screenHeight;
    ImageView colorImage17;
    TextView statusLabel;
    int screenWidth;
    ImageView colorImage18;
    ImageView hdrButton;
    SeekBar contrastSeekBar;
    ImageView colorImage19;
    ImageView focusImage;
    SeekBar exposureSeekBar;
    CircleImageView galleryImage;
    TimerTask hideTimerTask;
    TextView effectNameLabel1;
    TextView titleLabel;
    TimerTask focusTimerTask;
    TextView effectNameLabel2;
    TextView exposureValueLabel;
    Timer animTimer;
    TextView effectNameLabel3;
    TextView contrastLabel;
    Timer focusTimer;
    TextView effectNameLabel4;
    TextView hueLabel;
    TextView counterLabel;
    TextView effectNameLabel5;
    private Drawable previewDrawable;
    LinearLayout settingsLayout;
    TextView durationLabel;
    TextView effectNameLabel6;
    private Drawable pressedTimerDrawable;
    ImageView effectButton;
    TextView recordTimeLabel;
    TextView effectNameLabel7;
    ImageView newEffectButton;
    TextView timerLabel;
    TextView effectNameLabel8;
    ImageView helpButton;
    TextView effectNameLabel9;
    private ProgressDialog adsProgressDialog;
    boolean menuOpen;
    LinearLayout controlsLayout;
    TextView effectNameLabel10;
    boolean autoFocus = true;
    int rotationDegrees = 0;
    int effectIndex = 0;
    long lastTapTime = 0L;
    Handler uiHandler = new Handler();
    Runnable hideFocusRunnable = new HideViewTask();
    boolean colorEnabled = true;
    List<Boolean> colorSelected = new ArrayList<>();
    List<Boolean> invertSelected = new ArrayList<>();
    List<Boolean> invertSelected2 = new ArrayList<>();
    float brightness = 0.0F;
    boolean isRecording = false;
    int colorIndex = 0;
    boolean busy = false;
    int cameraId = -1;
    private List<Integer> colorIds = new ArrayList<>();
    private long lastFrameTime = 0L;
    private float redValue = 0.0F;
    private float greenValue = 1.0F;
    private float blueValue = 0.0F;
    private float alphaValue = 1.0F;
    private float blurStrengthA = 0.6F;
    private float blurStrengthB = 0.45F;
    private float blurStrengthC = 0.3F;
    private float contrastValue = 1.0F;
    private float grainOffsetA = 0.0F;
    private float grainOffsetB = 0.0F;
    private float exposureLevel = 1.0F;
    private float secondaryAlpha = 1.0F;
    private boolean autoExposure = true;
    private String currentImagePath = null;
    private String currentFileName = "";
    private Activity selfActivity = this;
    private boolean recordIconVisible = false;
    private boolean colorEffectActive = false;
    private boolean thermalEffectActive = false;
    private boolean drawingEffectActive = false;
    private ArrayList<Integer> colorAdsPositions = new ArrayList<>();
    private ArrayList<Integer> thermalAdsPositions = new ArrayList<>();
    private ArrayList<Integer> drawingEffectsAdsPositions = new ArrayList<>();

    /**
     * Swaps the capture button for the record button and starts the video preview.
     */
    private void showPreviewControls() {
        captureButton.setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.VISIBLE);
        cameraController.startVideoPreview();
        counterLabel.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
    }

    /**
     * colorGreenButton's selected state mirrors colorEnabled, so callers set that flag first.
     */
    private void resetFlashUi() {
        colorOption2.setSelected(false);
        photoModeLabel.setSelected(true);
        effectOverlay.setVisibility(View.INVISIBLE);
        statusLabel.setText("OFF");
        colorGreenButton.setSelected(colorEnabled);
    }

    /**
     * forceLatest shows the newest gallery entry; otherwise getUri picks the entry from prev. The
     * file name always comes from getFileName after the uri lookup. Both values are kept in
     * currentImagePath and currentFileName.
     */
    private void applyControlState(boolean isFocus, boolean prev, boolean forceLatest) {
        String uri;
        String fileName;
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
        // animView fades to full opacity over 200 ms and snaps back to transparent when the
        // animation ends; a cancelled animation leaves it at whatever alpha it reached.
        if (isFocus) {
            // Short flash over the preview
            animView.animate().alpha(1.0f).setDuration(200L).setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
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
     * Needs at least two pointers. Returns the straight-line distance between the first two;
     * offsets of 3 and 4 give 5.
     */
    private float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Type 1 gives a .jpg under Pictures and type 2 an .mp4 under Movies, both in the folder named
     * by folder_name; any other type gives null. The Pictures folder is checked for both types, so
     * failing to create it also gives null for video. Names have one-second resolution, so two
     * calls within the same second produce the same path.
     */
    private File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.folder_name));
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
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

    private int getRotationDegrees() {
        return rotationDegrees;
    }

    /**
     * brightness holds the previous pinch distance here. Each event moves zoom one step, up when
     * fingers spread and down when they close, clamped to 0..getMaxZoom(). For example, with max
     * 30 and zoom at 30, spreading keeps zoom at 30.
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
        brightness = distance;
        p.setZoom(currentZoom);
        cameraController.camera.setParameters(p);
    }

    private void setupColorPicker() {
        (colorPicker = new ColorPickerDialog(timerLabel, 10)).setListener(this);
    }

    /**
     * True when at least one entry is false; a null or empty list gives false.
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
     * The dialog is dismissed on every path. Without network only a toast appears and the callback
     * never runs. If adKey is counted and shouldShowAd holds, the rewarded ad listener takes over;
     * otherwise the callback receives position at once.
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

    private static void dismissDialog(Dialog dialog, View anchorView) {
        dialog.dismiss();
    }

    private void capturePhoto(StringBuilder builder) {
        cameraView.takePicture(getString(R.string.folder_name), builder.toString(), screenWidth, screenHeight,
                new PhotoSavedCallback(this));
    }

    /**
     * The preference file and keys must match saveAdsFreePositions. A missing key reads as null,
     * Gson returns null for it, and the field becomes an empty list without touching the adapter.
     * The adapters must already exist when a stored list is found.
     */
    private void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_free_positions_shared_preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        String colorsJson = sharedPreferences.getString("colorsAds", null);
        String thermalColorsJson = sharedPreferences.getString("thermalColorsAds", null);
        String drawingEffectsJson = sharedPreferences.getString("drawingEffectsAds", null);
        Type type = new TypeToken<ArrayList<Integer>>() {}.getType();
        colorAdsPositions = gson.fromJson(colorsJson, type);
        thermalAdsPositions = gson.fromJson(thermalColorsJson, type);
        drawingEffectsAdsPositions = gson.fromJson(drawingEffectsJson, type);
        Log.w("msg", "loadData colorsAdsFreePositions: " + colorAdsPositions);
        if (colorAdsPositions == null) {
            colorAdsPositions = new ArrayList<>();
        } else {
            colorAdapter.setAdsFreePositions(colorAdsPositions);
            colorAdapter.notifyDataSetChanged();
        }
        if (thermalAdsPositions == null) {
            thermalAdsPositions = new ArrayList<>();
        } else {
            doubleColorAdapter.setAdsFreePositions(thermalAdsPositions);
            // Both double-colour adapters get the same thermal list instance.
            doubleColorAdapter2.setAdsFreePositions(thermalAdsPositions);
            doubleColorAdapter.notifyDataSetChanged();
            doubleColorAdapter2.notifyDataSetChanged();
        }
        if (drawingEffectsAdsPositions == null) {
            drawingEffectsAdsPositions = new ArrayList<>();
        } else {
            drawingEffectsAdapter.setAdsFreePositions(drawingEffectsAdsPositions);
            drawingEffectsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On stop, the recorder is stopped before its file is added to the gallery and scanned. The
     * thumbnail is refreshed twice: immediately with the flash animation, and again 500 ms later
     * without it.
     */
    private void toggleRecording() {
        if (isRecording) {
            isRecording = false;
            stopRecordTimer();
            captureController.stopRecording();
            GalleryManager.getInstance().addFile(this.recordFile);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyControlState(false, true, false);
                }
            }, 500L);
            applyControlState(true, true, false);
            resetRecordUi();
            settingsButton.setVisibility(View.VISIBLE);
            galleryImage.setEnabled(true);
            colorGreenButton.setEnabled(true);
            switchCameraButton.setEnabled(true);
            flashButton.setEnabled(true);
            effectButton.setEnabled(true);
            // onResume is called directly here, after cameraView has been removed from
            // previewContainer.
            cameraController.restartPreview();
            previewContainer.removeView(cameraView);
            onResume();
            AppUtils.scanFile(this, this.recordFile);
            restoreEffectPanels();
        } else {
            isRecording = true;
            if (menuOpen) {
                toggleMenu();
            }
            bottomBar.setVisibility(View.INVISIBLE);
            colorModeLayout.setVisibility(View.INVISIBLE);
            zoomLayout.setVisibility(View.INVISIBLE);
            brightnessLayout.setVisibility(View.INVISIBLE);
            bgColorLayout.setVisibility(View.INVISIBLE);
            doubleColorLayout.setVisibility(View.INVISIBLE);
            effectOverlay.setVisibility(View.INVISIBLE);
            effectsLayout.setVisibility(View.INVISIBLE);
            colorModeButton.setImageDrawable(previewDrawable);
            zoomButton.setImageResource(R.drawable.zoompress);
            brightnessButton.setImageResource(R.drawable.brithnesspress);
            effectButton.setImageResource(R.drawable.effectpress);
            colorGreenButton.setImageResource(R.drawable.colorgreenpress);
            newEffectButton.setImageResource(R.drawable.effectnewpress);
            bgColorButton.setImageResource(R.drawable.bgcolor);
            // Type 2 selects an .mp4 path under Movies; on null, recording is not started and only
            // a toast is shown.
            this.recordFile = getOutputMediaFile(2);
            Log.w("msg", "record recordFile: " + (this.recordFile != null ? this.recordFile.getAbsolutePath() : null));
            Log.w("msg", "record screenWidth: " + screenWidth);
            Log.w("msg", "record screenHeight: " + screenHeight);
            if (recordFile != null) {
                captureController.startRecording(recordFile.getAbsolutePath(), screenWidth, screenHeight);
                settingsButton.setVisibility(View.GONE);
                galleryImage.setEnabled(false);
                colorGreenButton.setEnabled(false);
                switchCameraButton.setEnabled(false);
                flashButton.setEnabled(false);
                effectButton.setEnabled(false);
                startRecordTimer();
            } else {
                Toast.makeText(this, "Can't crate file for record.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The last active panel in this order sets closePanelButton's tag, so drawing effects win over
     * thermal, and thermal wins over background colour.
     */
    private void restoreEffectPanels() {
        bottomBar.setVisibility(View.VISIBLE);
        // The tag remembers which effect panel is open
        closePanelButton.setTag(null);
        if (recordIconVisible) {
            colorModeButton.setImageDrawable(pressedTimerDrawable);
            colorModeLayout.setVisibility(View.VISIBLE);
        }
        if (colorEffectActive) {
            bgColorButton.setImageResource(R.drawable.ic_pressed_bg_color);
            bgColorLayout.setVisibility(View.VISIBLE);
            closePanelButton.setTag(bgColorLayout.getId());
        }
        if (thermalEffectActive) {
            effectButton.setImageResource(R.drawable.ic_pressed_effect);
            effectOverlay.setVisibility(View.INVISIBLE);
            // performClick runs effectButton's own click handler after the overlay has been hidden
            // here.
            effectButton.performClick();
            closePanelButton.setTag(effectOverlay.getId());
        }
        if (drawingEffectActive) {
            newEffectButton.setImageResource(R.drawable.ic_pressed_neweffect);
            drawingEffectsList.setVisibility(View.VISIBLE);
            closePanelButton.setTag(drawingEffectsList.getId());
        }
    }

    /**
     * apply writes to disk in the background but updates the in-memory values at once, so the
     * reads logged below already see the new JSON.
     */
    private void saveAdsFreePositions() {
        SharedPreferences sharedPreferences = getSharedPreferences("ads_free_positions_shared_preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String colorsJson = gson.toJson(colorAdsPositions);
        String thermalColorsJson = gson.toJson(thermalAdsPositions);
        String drawingEffectsJson = gson.toJson(drawingEffectsAdsPositions);
        editor.putString("colorsAds", colorsJson);
        editor.putString("thermalColorsAds", thermalColorsJson);
        editor.putString("drawingEffectsAds", drawingEffectsJson);
        editor.apply();
        Log.w("msg", "colorsAds: " + sharedPreferences.getString("colorsAds", null));
        Log.w("msg", "thermalColorsAds: " + sharedPreferences.getString("thermalColorsAds", null));
        Log.w("msg", "drawingEffectsAds: " + sharedPreferences.getString("drawingEffectsAds", null));
    }

    /**
     * Makes the colour at index the only selected one and feeds its channels into a new filter
     * chain. In colorSelected, false marks the selected entry and true the others, so the loop
     * resets the first false entry before index is set to false. index must be valid for both
     * colorSelected and colorIds.
     */
    private void setColorDataAfterAds(int index) {
        // Clear the previous selection before marking the new one
        for (int i = 0; i < colorSelected.size(); i++) {
            if (!colorSelected.get(i)) {
                colorSelected.set(i, Boolean.TRUE);
                break;
            }
        }
        colorSelected.set(index, Boolean.FALSE);
        Log.w("colors", "setColorDataAfterAds: " + colorAdsPositions);
        colorAdapter.setAdsFreePositions(colorAdsPositions);
        colorAdapter.notifyDataSetChanged();
        // Cleared before resetFlashUi, which copies colorEnabled onto colorGreenButton's selected
        // state, so the button ends up deselected.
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
        // Each channel is scaled from 0..255 to 0..1; for example 255 gives 1.0 and 51 gives 0.2.
        alphaValue = Color.alpha(color) / 255.0F;
        redValue = Color.red(color) / 255.0F;
        greenValue = Color.green(color) / 255.0F;
        blueValue = Color.blue(color) / 255.0F;
        Log.e("a", " " + alphaValue);
        Log.e("#r", " " + redValue);
        Log.e("#g", " " + greenValue);
        Log.e("#b", " " + blueValue);
        applyColorFilter(true, alphaValue, redValue, greenValue, blueValue);
        resetFlashUi();
    }

    /**
     * The whole chain is rebuilt on every call, so exposureFilter, captureController and
     * exposureListener always point at the newest instances; anything holding an older reference
     * no longer feeds the preview.
     */
    private void applyColorFilter(boolean keepProgress, float alpha, float red, float green, float blue) {
        filterPanel.setVisibility(View.GONE);
        List<Filter> filters = new LinkedList<>();
        // The vector is ordered red, green, blue, alpha, which differs from the parameter order.
        filters.add(new ColorBalanceFilter(1.0F, new float[]{red, green, blue, alpha}));
        filters.add(exposureFilter = new ExposureFilter(0.0F));
        filters.add(new ContrastFilter(1.0F));
        filters.add(captureController = new CaptureController());
        exposureListener = new EffectState(exposureFilter);
        FilterChain filterChain = (FilterChain) (activeFilter = new FilterChain(filters));
        this.cameraView.setFilter(filterChain);
        // With keepProgress the current slider positions are fed back through onProgressChanged so
        // the new filters match what the sliders show; otherwise the sliders are reset to 50 and
        // 0.
        if (keepProgress) {
            onProgressChanged(verticalSeekBar, verticalSeekBar.getProgress(), false);
            onProgressChanged(contrastSeekBar, contrastSeekBar.getProgress(), false);
            return;
        }
        verticalSeekBar.setProgress(50);
        contrastSeekBar.setProgress(0);
    }
}
