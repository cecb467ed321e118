package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsCallback;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import example.com.nightcameravision.nvcamphotoandvideo.activities.Gallery2Activity;
import example.com.nightcameravision.nvcamphotoandvideo.activities.PhotoViewNCVScreenActivity;
import example.com.nightcameravision.nvcamphotoandvideo.colorpicker.ColorChooserDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import palette.ColorPalette;
import picker.ColorPickerDialog;
import picker.EffectConstants;
import camera.CameraSession;

/**
 * Camera screen that routes every control tap through one onClick switch on the view id. It is
 * also the seek-bar, colour-picker, gallery-item and effect-selection listener.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, ColorPickerDialog.ColorPickerListener,
        OnGalleryItemClickListener, OnEffectSelectedListener {

    ImageView recordButton, autoFocusButton, effectButton, effectsButton, colorButton, aeLockButton,
            bgColorButton, closeButton, closeDoubleButton, previewImage;
    LinearLayout filterPanel, invertEffectButtonsLayout, controlsLayout, drawingPanel;
    TextView invertEffectLabel1, invertEffectLabel2, delayLabel, gpsLabel,
            invertEffectLabel5, gammaLabel, blurLabel, invertEffectLabel8,
            exposureTextLabel, invertEffectLabel10, invertEffectLabel11, bottomLabelOne, cameraLabel,
            invertEffectLabel14, invertEffectLabel15, invertEffectLabel16, invertEffectLabel17,
            invertEffectLabel18, flashLabel, exposureValueLabel,
            effectLabel16, effectLabel17, effectLabel8, iconTextLabel, dayButtonText;
    ImageView invertEffectImage2, invertEffectImage6, invertEffectImage7, invertEffectImage8,
            invertEffectImage10, invertEffectImage11, invertEffectImage12, invertEffectImage18,
            invertEffectImage20;
    RelativeLayout bottomBar, previewContainer, effectsContainer, colorContainer, doubleColorLayout;
    SeekBar exposureSeekBar;
    CircleImageView galleryImage;
    ImageView refreshButton, brightnessButton, zoomButton;
    HorizontalScrollView effectButtonsScroll;
    View animView, effectOverlay, exposureLayout, bottomBar2;
    VerticalSeekBar verticalSeekBar;
    RecyclerView effectsRecyclerView;

    private RecyclerView drawingEffectsList;

    // Selection indicators of the invert effects
    ImageView filterButton, focusButton, exposureButton, hdrButton, gridButton,
            hdrToggle, histogramButton, gridToggle,
            beautyButton;
    ImageView effectImage1, effectImage18, effectImage19, adLockIcon;
    ImageView switchCameraButton, flashButton, timerButton, captureButton;

    boolean hasFlash, flashEnabled2;
    OrientationEventListener orientationListener;
    private Drawable previewDrawable;
    CameraSession cameraView;
    private AdsManager adManager;
    private EffectsAdapter effectsAdapter;

    /**
     * Passed to the ad manager as the activity that shows the interstitial.
     */
    private Activity selfActivity = this;
    SeekStateHolder cameraController;
    ColorPalette colorAdapter;
    TimerTask hideTimerTask;
    Timer focusTimer;
    private Drawable pressedTimerDrawable;

    // Effect mode flags
    private boolean recordIconVisible = false;
    private boolean colorEffectActive = false;
    private boolean thermalEffectActive = false;
    private boolean drawingEffectActive = false;
    private ArrayList<Integer> colorAdsPositions = new ArrayList<>();
    boolean colorEnabled = true;
    List<Boolean> colorSelected = new ArrayList<>();
    List<Boolean> doubleColorSelections = new ArrayList<>();
    float currentAlpha = 0;
    /**
     * While true, the colour-camera, green, colour, refresh, timer and gallery buttons refuse taps
     * with a toast.
     */
    boolean busy = false;
    int effectIndex = 0;
    /**
     * Time of the last accepted refresh or camera switch, in SystemClock.elapsedRealtime
     * milliseconds. Starting at 0 lets the first tap through once the device has been up for more
     * than 2 s.
     */
    private long lastFrameTime = 0;

    // Filter state values
    private float redValue = 0, greenValue = 1, blueValue = 0, alphaValue = 1;
    private float blurStrengthA = 0.6f, blurStrengthB = 0.45f, blurStrengthC = 0.3f;
    private float contrastValue = 1, grainOffsetA = 0, grainOffsetB = 0, exposureLevel = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case selfieshoot.nightcolorvision.effects.R.id.btnColorCamera:
            case selfieshoot.nightcolorvision.effects.R.id.btnGreen:
                // The busy flag blocks this mode change with a toast. Capture, flash, zoom,
                // brightness, camera switch, the invert effects and the colour picker do not check
                // it.
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // btnColorCamera and btnGreen share this case and differ only at the two id
                // checks. The camera button sets colorEnabled true; the green button clears it and
                // applies the stored colour values.
                if (v.getId() == selfieshoot.nightcolorvision.effects.R.id.btnColorCamera) {
                    effectsButton.setSelected(false);
                    colorEnabled = true;
                    colorButton.setVisibility(View.VISIBLE);
                    // Any exception from applyNormalMode is discarded, so the panel and icon
                    // updates below run whether or not the mode was applied.
                    try {
                        applyNormalMode(true);
                    } catch (Exception e) {
                    }
                } else {
                    colorButton.setVisibility(View.VISIBLE);
                    colorEnabled = false;
                    colorButton.setSelected(false);
                    applyColorFilter(true, alphaValue, redValue, greenValue, blueValue);
                }
                resetFlashUi();
                bottomBar.setVisibility(View.INVISIBLE);
                previewImage.setImageDrawable(previewDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                if (v.getId() == selfieshoot.nightcolorvision.effects.R.id.btnColorCamera) {
                    colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_color_1);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                } else {
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                }
                break;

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

            case selfieshoot.nightcolorvision.effects.R.id.btnColor:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When no entry of colorSelected is unlocked, the COLOR item is selected through
                // colorAdapter with a new ImageView that carries only the color_Iv id. That view
                // is never added to the layout.
                if (!hasUnlockedItem(colorSelected)) {
                    ImageView view1 = new ImageView(this);
                    view1.setId(selfieshoot.nightcolorvision.effects.R.id.color_Iv);
                    colorAdapter.selectItem(EffectConstants.COLOR, view1);
                }
                highlightMenuLabel(dayButtonText);
                applyFirstActiveColor(colorSelected, this::applyColorFromPosition);
                updateWarningVisibility(colorSelected, colorAdsPositions);
                // While the colour panel is open, the lock icon's tag holds that panel's id.
                adLockIcon.setTag(colorContainer.getId());
                // Each mode button sets exactly one of the four mode flags true and the rest
                // false. Here it is colorEffectActive; the timer button sets recordIconVisible
                // instead.
                recordIconVisible = false;
                colorEffectActive = true;
                thermalEffectActive = false;
                drawingEffectActive = false;
                effectsButton.setSelected(false);
                colorButton.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.VISIBLE);
                colorEnabled = false;
                colorButton.setSelected(false);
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
                colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.ic_pressed_bg_color);
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnRefresh: {
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Refresh is ignored within 2000 ms of the last accepted refresh or camera switch.
                // lastFrameTime is updated only further down, once this guard and the busy check
                // have passed.
                if (SystemClock.elapsedRealtime() - lastFrameTime < 2000) return;
                effectsButton.setSelected(false);
                previewImage.setImageDrawable(previewDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                lastFrameTime = SystemClock.elapsedRealtime();
                // The filter fields are assigned after these setProgress calls, so the assignments
                // below are the final values even if the seek-bar callbacks write the same fields.
                verticalSeekBar.setProgress(50);
                exposureSeekBar.setProgress(0);
                // The torch is turned on again only if flashEnabled2 is set.
                if (flashEnabled2) {
                    turnOnTorch();
                }
                redValue = 0;
                greenValue = 1;
                blueValue = 0;
                alphaValue = 1;
                // Blur here is reset to 0, 0 and 0.5, not to the field start values 0.6, 0.45 and
                // 0.3. Refresh therefore does not restore the start-up filter state; only the
                // colour values 0, 1, 0, 1 match their start values.
                blurStrengthA = 0;
                blurStrengthB = 0;
                blurStrengthC = 0.5f;
                contrastValue = 1;
                grainOffsetA = 0;
                grainOffsetB = 0;
                exposureLevel = 1;
                break;
            }

            // Capture and record both go to startCapture, with no busy check here.
            case selfieshoot.nightcolorvision.effects.R.id.btnCapture:
            case selfieshoot.nightcolorvision.effects.R.id.btnRecord:
                startCapture();
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnTimer:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // While drawingPanel is visible, another timer tap does nothing. The panel is
                // hidden only by the zoom, brightness or colour buttons.
                if (drawingPanel.getVisibility() == View.VISIBLE) {
                    return;
                }
                highlightMenuLabel(iconTextLabel);
                recordIconVisible = true;
                colorEffectActive = false;
                thermalEffectActive = false;
                drawingEffectActive = false;
                previewImage.setImageDrawable(pressedTimerDrawable);
                zoomButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.zoompress);
                brightnessButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.brithnesspress);
                effectButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectpress);
                colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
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

            case selfieshoot.nightcolorvision.effects.R.id.btnFlash:
                // On devices without a flash, flashEnabled2 never changes; the tap only shows a
                // toast.
                if (hasFlash) {
                    if (flashEnabled2) {
                        flashEnabled2 = false;
                    } else { flashEnabled2 = true;
                    }
                    updateFlashIcon();
                } else {
                    Toast.makeText(this, "Sorry, your device doesn't support flash light!", Toast.LENGTH_SHORT).show();

                }
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnBack:
                onBackPressed();
                break;
        case selfieshoot.nightcolorvision.effects.R.id.btnSwitchCamera:

            long currentTime = SystemClock.elapsedRealtime();
            // lastFrameTime is shared with the refresh button, so a recent refresh also blocks a
            // camera switch, and a switch blocks a refresh. Example: refresh at 10000 ms, a switch
            // tapped at 11500 ms is ignored, one at 12000 ms goes through.
            if (currentTime - lastFrameTime < 2000) {
                return; // Ignore if within 2 seconds
            }

            // The timestamp is stored before the hideTimerTask check, so a tap refused because
            // hideTimerTask is set still restarts the 2 s window and pushes back the next attempt.
            lastFrameTime = SystemClock.elapsedRealtime();

            // No camera switch happens while hideTimerTask is set.
            if (hideTimerTask != null) {
                return;
            }

            // With flashEnabled2 on, pauseCapture runs before the switch, so the switch always
            // starts from the paused state.
            if (flashEnabled2) {
                pauseCapture();
            }
            cameraController.switchCamera();
            break;
            case selfieshoot.nightcolorvision.effects.R.id.btnZoom:
                // Zoom toggles on bottomBar2. A second tap hides both bars. Otherwise every other
                // panel is hidden so only the zoom bar shows, and the zoom icon switches to its
                // pressed drawable while the other icons return to their normal drawables.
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
                    colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                }
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnChangeCameraType:
                // The focus toggle changes only while hideTimerTask is null; otherwise the tap is
                // ignored and the selected state is kept.
                if (hideTimerTask == null) {
                    autoFocusButton.setSelected(!autoFocusButton.isSelected());
                    if (autoFocusButton.isSelected()) {
                        showPreviewControls();
                    } else {
                        hidePreviewControls();
                    }
                }
                break;

            case selfieshoot.nightcolorvision.effects.R.id.btnBriteness:
                // Same toggle pattern as zoom, keyed on exposureLayout instead of bottomBar2.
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
                    colorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.colorgreenpress);
                    bgColorButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.bgcolor);
                    effectsButton.setImageResource(selfieshoot.nightcolorvision.effects.R.drawable.effectnewpress);
                }
                break;

            // Every invert-effect case follows the same steps with its own number from 1 to 20. It
            // resets the flash UI, then calls setupFilterChain with that number and discards any
            // exception. It then calls resetInvertEffects and finally shows this effect's marker
            // and gives its label the active colour. resetInvertEffects runs before the marking,
            // so it cannot undo it.
            case selfieshoot.nightcolorvision.effects.R.id.btnInvertEffect1:
                resetFlashUi();
                try {
                    setupFilterChain(true, 1);
                } catch (Exception e) {
                }
                resetInvertEffects();
                // Effect 1 marks itself with closeButton instead of an indicator image.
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

            case selfieshoot.nightcolorvision.effects.R.id.imgGallery:
                if (busy) {
                    Toast.makeText(this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The gallery opens only from the ad manager's goAhead callback, under the
                // placement name gallery_icon_inter_click.
                adManager.showAdmobInterstitialAd(selfActivity, AdsManager.AdPlacement.gallery_icon_inter_click.toString(), false, new AdsCallback() {
                    @Override
                    public void goAhead() {
                        Intent edit;
                        boolean isTabVideo = false;
                        String tabValue = "IMAGE";
                        // A non-empty current file name opens PhotoViewNCVScreenActivity. An empty
                        // one opens Gallery2Activity with the image extras.
                        if (!getCurrentFileName(CameraMainNCVScreenActivity.this).isEmpty()) {
                            String ext = getCurrentFileName(CameraMainNCVScreenActivity.this).substring(
                                    getCurrentFileName(CameraMainNCVScreenActivity.this).lastIndexOf(".")
                            );
                            edit = new Intent(CameraMainNCVScreenActivity.this, PhotoViewNCVScreenActivity.class);
                            // The check is case-sensitive. Only ".jpg" and ".jpeg" count as
                            // images; any other suffix, ".JPG" included, sets TabValue to VIDEO
                            // and isTabVideo to true.
                            if (ext.equals(".jpg") || ext.equals(".jpeg")) {
                            } else {
                                isTabVideo = true;
                                tabValue = "VIDEO";
                            }
                        } else {
                            edit = new Intent(CameraMainNCVScreenActivity.this, Gallery2Activity.class);
                        }
                        // All three extras are set on both paths, and pos is always 0.
                        edit.putExtra("TabValue", tabValue);
                        edit.putExtra("pos", 0);
                        edit.putExtra("isTabVideo", isTabVideo);
                        CameraMainNCVScreenActivity.this.startActivity(edit);
                    }
                });
                break;

            case selfieshoot.nightcolorvision.effects.R.id.colorPicker_Iv:
                // The stored values are fractions in 0..1 and are scaled to the 0..255 bytes
                // Color.argb expects. With the start values 1, 0, 1, 0 this gives argb(255, 0,
                // 255, 0), opaque green. The int cast truncates, so 0.5 becomes 127, not 128.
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
                                colorEnabled = false;
                                colorButton.setSelected(false);
                                Log.d("Alpha", Integer.toString(Color.alpha(color1)));
                                Log.d("Red", Integer.toString(Color.red(color1)));
                                Log.d("Green", Integer.toString(Color.green(color1)));
                                Log.d("Blue", Integer.toString(Color.blue(color1)));
                                Log.d("Pure Hex", Integer.toHexString(color1));
                                // Masking with 0xFFFFFF drops the alpha byte, so FF00FF00 prints
                                // as #00FF00.
                                Log.d("#Hex no alpha", String.format("#%06X", (0xFFFFFF & color1)));
                                // 0xFFFFFFFF is the int -1, so this mask leaves color1 unchanged.
                                // %08X then prints all eight digits, for example FF00FF00 for
                                // opaque green.
                                Log.d("#Hex with alpha", String.format("#%08X", (0xFFFFFFFF & color1)));
                                // Dividing by 255f maps each byte back into 0..1. The round trip
                                // is not exact: a stored 0.5 goes out as 127 and comes back as
                                // about 0.498. Red is stored through setStrength, not a red-named
                                // setter.
                                setAlphaValue(CameraMainNCVScreenActivity.this, Color.alpha(color1) / 255f);
                                setStrength(CameraMainNCVScreenActivity.this, Color.red(color1) / 255f);
                                setGreenValue(CameraMainNCVScreenActivity.this, Color.green(color1) / 255f);
                                setBlueValue(CameraMainNCVScreenActivity.this, Color.blue(color1) / 255f);
                                Log.e("a", " " + getZoomLevel(CameraMainNCVScreenActivity.this));
                                Log.e("#r", " " + getRedValue(CameraMainNCVScreenActivity.this));
                                Log.e("#g", " " + getGreenValue(CameraMainNCVScreenActivity.this));
                                Log.e("#b", " " + getBlueValue(CameraMainNCVScreenActivity.this));
                              // The arguments are the values just read back through the getters,
                              // not the redValue, greenValue, blueValue and alphaValue fields of
                              // this class.
                              applyTouchParams(CameraMainNCVScreenActivity.this,true,getZoomLevel(CameraMainNCVScreenActivity.this),getRedValue(CameraMainNCVScreenActivity.this),getGreenValue(CameraMainNCVScreenActivity.this),getBlueValue(CameraMainNCVScreenActivity.this));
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
}
