package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import colors.UserDoubleColorAdapter;

import effects.ColorPickerDialog;
import effects.EffectConstants;
import effects.EffectState;

import filters.CaptureController;
import filters.ContrastFilter;

import processing.EffectProcessor;

import selfieshoot.nightcolorvision.effects.R;

/**
 * Screen activity for the night-vision camera. One object handles seek-bar changes, clicks,
 * color-picker results, gallery item clicks and effect selection. Most effect state is read and
 * written through static helpers that take this activity as an argument.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity
        implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        ColorPickerDialog.ColorPickerListener,
        OnGalleryItemClickListener, OnEffectSelectedListener {


    private ImageView backButton;

    CircleImageView galleryImage;
    /**
     * Chooses what a tap on photoModeLabel does. When true it calls setRecordingUi(true). When
     * false it calls applyTouchParams with the current red, green, blue and tint-alpha values.
     */
    boolean useDefaultEffect = true;
    /**
     * Passed to checkModesUnlocked and updateModeLists when blurModeLabel is tapped, so its
     * contents decide whether the double-color choice is reset to the default.
     */
    List<Boolean> selectedStates = new ArrayList<>();
    List<Boolean> pendingStates = new ArrayList<>();
    ImageView adLockIcon;
    float currentAlpha=0f;
    TextView invertColorButton,colorOption2;
    ImageView captureButton;
    TextView invertEffectLabel17;
    TextView invertEffectLabel18;
    ImageView switchCameraButton;
    TextView statusLabel;
    CaptureController extraFilter;
    int screenHeight;
    ContrastFilter ambientFilter;
    int screenWidth;
    ImageView previewImage;

    TextView effectNameLabel;
    TextView effectModeLabel;
    TextView countdownLabel;
    TextView photoModeLabel;
    TextView blurModeLabel;
    private RecyclerView drawingEffectsList;
    private String[] drawingEffectNames;
    TextView effectLabel1;
    TextView effectLabel2;

    ImageView closeDoubleButton;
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
    TextView cameraLabel;
    TextView durationLabel;
    TextView invertEffectLabel1;
    TextView invertEffectLabel2;
    TextView invertEffectLabel5;
    TextView invertEffectLabel8;
    TextView bottomLabelOne;
    TextView invertEffectLabel10;
    TextView invertEffectLabel11;
    TextView effectLabel14;
    TextView effectLabel15;
    TextView effectLabel16;
    TextView effectLabel17;
    TextView effectLabel18;
    TextView effectLabel19;
    TextView invertEffectLabel14;
    TextView invertEffectLabel15;
    TextView invertEffectLabel16;
    TextView clockLabel;
    TextView iconTextLabel;
    TextView exposureValueLabel;
    TextView dayButtonText;
    TextView flashLabel;
    TextView delayLabel;
    TextView exposureTextLabel;
    TextView gammaLabel;
    TextView blurLabel;
    TextView gpsLabel;
    ImageView bgColorButton;
    ImageView flashButton;
    ImageView pauseButton;
    ImageView backButton2;
    View effectOverlay;
    HorizontalScrollView effectButtonsScroll;
    View bottomBar2;

    ImageView closeInvertButton;
    RecyclerView colorPickerList;
    RecyclerView doubleColorList;
    RelativeLayout doubleColorLayout;
    RelativeLayout effectsContainer;
    RelativeLayout colorContainer;
    LinearLayout recordPanel;
    RelativeLayout bottomBar;
    ImageView autoFocusButton;
    ImageView colorGreenButton;
    ImageView zoomButton;
    ImageView effectsButton;
    ImageView effectButton;

    ImageView recordButton;
    ImageView brightnessButton;
    View exposureLayout;
    RecyclerView effectsList;
LinearLayout settingsPanel;
LinearLayout filterPanel;
LinearLayout invertEffectButtonsLayout;

    EffectProcessor effectProcessor;

    UserDoubleColorAdapter doubleColorAdapter;

    EffectState firstEffectState;
    EffectState secondEffectState;
    SeekBar effectSeekBar;

    int deviceRotation=0;

    OrientationEventListener orientationListener;


    boolean flashEnabled2;
    File photoFile;
    /**
     * While true, the effectsButton and effectButton taps only show a toast and return. The mode
     * labels below do not check this flag.
     */
    boolean isVideoRecording =false;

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
        // colorGreenButton starts selected and effectsButton unselected. Every mode label tap
        // below clears colorGreenButton's selection.
        colorGreenButton.setSelected(true);


        effectsButton.setSelected(false);
        previewImage.setOnClickListener(this);
        backButton2.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        // OrientationEventListener reports nothing until enable() is called, and this method only
        // creates it. SENSOR_DELAY_NORMAL sets how often readings arrive.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies close to flat. Returning
                // here leaves deviceRotation as it was.
                if (orientation == ORIENTATION_UNKNOWN) return;

                // The ranges cover 45–134, 135–224 and 225–314 degrees. Readings of 315–359 and
                // 0–44 skip the inner branches.
                if (orientation < 315 && orientation >= 45) {
                    if (orientation >= 45 && orientation < 135) {
                        deviceRotation = 90;
                    } else if (orientation >= 135 && orientation < 225) {
                        deviceRotation = 0;

                    } else if (orientation >= 225 && orientation < 315) {
                        deviceRotation = 270;
                    }
                }
                // The rotation is always reset to 0 after the range checks.
                deviceRotation = 0;
            }
        };
        filterPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detaches itself after the first layout pass.
                filterPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // This handler only opens the drawing-effect list. A second tap while the list is already
        // visible does nothing, unlike effectButton, which toggles its panel.
        effectsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoRecording){
                    Toast.makeText(CameraMainNCVScreenActivity.this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lock icon's tag records which panel it belongs to: the effect list id here,
                // and the doubleColorLayout id for effectButton.
                adLockIcon.setTag(getEffectList(CameraMainNCVScreenActivity.this).getId());
                if (getEffectList(CameraMainNCVScreenActivity.this).getVisibility()!=View.VISIBLE){
                    highlightMenuLabelStatic(CameraMainNCVScreenActivity.this, clockLabel);

                    // Without a filter helper, mode selection and the lock icon update are
                    // skipped, but the panel is still shown below.
                    if (getFilterHelper(CameraMainNCVScreenActivity.this) != null) {
                        // A position counts as selected only when it is non-negative. The loop
                        // then calls selectModeStatic only if that position is below the number of
                        // effect names. With 20 names and position 25, nothing is selected.
                        if (getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition >= 0) {
                            for (int i = 0; i < getEffectNames(CameraMainNCVScreenActivity.this).length; i++) {
                                if (i == getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition) {
                                    selectModeStatic(CameraMainNCVScreenActivity.this, i);

                                    break;
                                }
                            }
                        } else {
                            // A negative position means no effect has been chosen yet, so the
                            // default effect position is applied.
                            selectModeStatic(CameraMainNCVScreenActivity.this, EffectConstants.defaultEffectPosition);
                        }
                        // The lock icon shows only for positions strictly above freeEffectLimit
                        // that are not in the hidden-mode list. An empty list counts as not
                        // containing the position. With a limit of 5 and position 7, the
                        // hidden-mode list [7] gives GONE and [] gives VISIBLE. Position 5 is
                        // always GONE.
                        adLockIcon.setVisibility(getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition > EffectConstants.freeEffectLimit && (getHiddenModes(CameraMainNCVScreenActivity.this).size() <= 0 || !getHiddenModes(CameraMainNCVScreenActivity.this).contains(getFilterHelper(CameraMainNCVScreenActivity.this).selectedPosition)) ? View.VISIBLE : View.GONE);
                    }
                    // The four effect flags are set so that only the drawing effect is active.
                    // effectButton does the same for the thermal effect.
                    setDoubleColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setColorEffectActive(CameraMainNCVScreenActivity.this,false);
                    setThermalEffectActive(CameraMainNCVScreenActivity.this,false);
                    setDrawingEffectActive(CameraMainNCVScreenActivity.this,true);
                    effectsButton.setSelected(true);
                    effectButtonsScroll.setVisibility(View.INVISIBLE);
                    settingsPanel.setVisibility(View.INVISIBLE);
                    effectOverlay.setVisibility(View.INVISIBLE);
                    getEffectList(CameraMainNCVScreenActivity.this).setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    exposureLayout.setVisibility(View.INVISIBLE);
                    recordPanel.setVisibility(View.INVISIBLE);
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
        // Toggles the thermal panel. If the overlay is visible, it hides the overlay and bottom
        // bar and turns the thermal effect off. Otherwise it opens the panel and replays the last
        // chosen sub-mode.
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoRecording){
                    Toast.makeText(CameraMainNCVScreenActivity.this, "Video recording under processing!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The tag, the selection changes and the highlight below run on both the open and
                // the close path.
                adLockIcon.setTag(doubleColorLayout.getId());
                effectsButton.setSelected(false);
                // Setting blurModeLabel selected before the branch means the performClick chain at
                // the end always finds a selected label.
                blurModeLabel.setSelected(true);
                highlightMenuLabelStatic(CameraMainNCVScreenActivity.this, effectNameLabel);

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
                    settingsPanel.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    exposureLayout.setVisibility(View.INVISIBLE);
                    recordPanel.setVisibility(View.INVISIBLE);
                    colorContainer.setVisibility(View.INVISIBLE);
                    doubleColorLayout.setVisibility(View.INVISIBLE);
                    bottomBar2.setVisibility(View.INVISIBLE);
                    previewImage.setImageDrawable(getPreviewDrawable(CameraMainNCVScreenActivity.this));
                    zoomButton.setImageResource(R.drawable.zoompress);
                    brightnessButton.setImageResource(R.drawable.brithnesspress);
                    colorGreenButton.setImageResource(R.drawable.colorgreenpress);
                    effectsButton.setImageResource(R.drawable.effectnewpress);
                    bgColorButton.setImageResource(R.drawable.bgcolor);
                    // performClick reruns the listener of the first selected label, checked in the
                    // order effect, countdown, blur. countdownLabel's own handler does not clear
                    // blurModeLabel, so after a countdown tap both are selected and countdown wins
                    // because it is checked first.
                    if (effectModeLabel.isSelected()) effectModeLabel.performClick();
                    else if (countdownLabel.isSelected()) countdownLabel.performClick();
                    else if (blurModeLabel.isSelected()) blurModeLabel.performClick();
                    effectButton.setImageResource(R.drawable.ic_pressed_effect);
                }
            }
        });

        // Sub-mode "A" shows the overlay, hides the lock icon, and calls applyThermalFilterStatic
        // with false.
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
        // Sub-mode "B" clears only the effect, photo, green, effects and invert selections.
        // blurModeLabel and colorOption2 keep whatever selection they had.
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
                setAutoFocus(CameraMainNCVScreenActivity.this,false);
                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Thermal color sub-mode shows the double-color list and hides the single color picker.
        // colorOption2 does the reverse.
        blurModeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAllProEnabled =checkModesUnlocked(CameraMainNCVScreenActivity.this,selectedStates );

                // When checkModesUnlocked returns false, the double-color adapter is set back to
                // the default effect position. A new ImageView that is not attached to any layout
                // is given the colorDouble_Iv id and passed along with that position.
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
                setThermalColorMode(CameraMainNCVScreenActivity.this, true);
                // Any exception from updating the mode lists or applying the filter is printed and
                // dropped, and the panel changes below still run. The filter is applied with the
                // current exposure, brightness range, shadow, highlight, contrast, saturation and
                // alpha values.
                try {
                    updateModeLists(CameraMainNCVScreenActivity.this, selectedStates, getThermalAdsPositions(CameraMainNCVScreenActivity.this));
                    applyCustomFilterStatic(CameraMainNCVScreenActivity.this, false, getExposureLevel(CameraMainNCVScreenActivity.this), getMinBrightness(CameraMainNCVScreenActivity.this), getMaxBrightness(CameraMainNCVScreenActivity.this), getShadowValue(CameraMainNCVScreenActivity.this), getHighlightValue(CameraMainNCVScreenActivity.this), getContrastValue(CameraMainNCVScreenActivity.this), getSaturationValue(CameraMainNCVScreenActivity.this), getAlphaValue(CameraMainNCVScreenActivity.this));

                }catch (Exception e){e.printStackTrace();}

                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.VISIBLE);
                colorPickerList.setVisibility(View.GONE);
            }
        });
        // Only swaps panels and selection. It leaves statusLabel, the thermal color mode and the
        // filter unchanged. doubleColorList is made visible while its parent doubleColorLayout is
        // hidden, and settingsPanel is shown instead.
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
                settingsPanel.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.VISIBLE);
                colorPickerList.setVisibility(View.GONE);
            }
        });
        // Second color sub-mode: it turns the thermal color mode off and reapplies the filter with
        // the same parameter set as the thermal color tap. Unlike the other labels, it does not
        // clear effectsButton's selection.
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
                setThermalColorMode(CameraMainNCVScreenActivity.this, false);
                // Exceptions here are dropped without a log, so the panel still switches to the
                // single color picker.
                try {applyCustomFilterStatic(CameraMainNCVScreenActivity.this,false,getExposureLevel(CameraMainNCVScreenActivity.this),getMinBrightness(CameraMainNCVScreenActivity.this),getMaxBrightness(CameraMainNCVScreenActivity.this),getShadowValue(CameraMainNCVScreenActivity.this),getHighlightValue(CameraMainNCVScreenActivity.this),getContrastValue(CameraMainNCVScreenActivity.this),getSaturationValue(CameraMainNCVScreenActivity.this),getAlphaValue(CameraMainNCVScreenActivity.this));

                }catch (Exception e){}

                effectButton.setImageResource(R.drawable.ic_pressed_effect);
                doubleColorLayout.setVisibility(View.VISIBLE);
                doubleColorList.setVisibility(View.GONE);
                colorPickerList.setVisibility(View.VISIBLE);
            }
        });
        // Photo mode colors its label with offcolor instead of effectb and does not change any
        // label's selected flag. It hides the bottom bar and the double-color panel, then calls
        // resetControls before applying either the recording UI or the touch parameters.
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
                if (useDefaultEffect){
                    try {
                        // An exception from setRecordingUi is ignored, and the effect button image
                        // below is still reset.
                        setRecordingUi(CameraMainNCVScreenActivity.this,true);
                    }catch (Exception exception){

                    }
                }else {
                    applyTouchParams(CameraMainNCVScreenActivity.this,true,getRedValue(CameraMainNCVScreenActivity.this),getGreenValue(CameraMainNCVScreenActivity.this),getBlueValue(CameraMainNCVScreenActivity.this),getTintAlphaValue(CameraMainNCVScreenActivity.this));
                }
                effectButton.setImageResource(R.drawable.effectpress);
            }
        });


    }


}
