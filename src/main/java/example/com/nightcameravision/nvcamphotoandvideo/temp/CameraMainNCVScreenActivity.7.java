package example.com.nightcameravision.nvcamphotoandvideo.temp;

import adapters.DoubleColorAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import dialogs.ColorPickerDialog;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;
import java.util.Timer;
import selfieshoot.nightcolorvision.effects.R;

/**
 * Screen activity that is its own listener for seek bars, clicks, the color picker, gallery item
 * taps and effect selection, so each callback has to tell its sources apart by the view or bar it
 * receives.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {
    TextView invertEffectLabel11;
    TextView bottomLabelOne;
    TextView cameraLabel;
    TextView effectLabel1;
    TextView invertEffectLabel14;
    TextView effectLabel2;
    TextView invertEffectLabel15;
    TextView effectLabel3;
    TextView invertEffectLabel16;
    TextView effectLabel4;
    TextView invertEffectLabel17;
    TextView effectLabel5;
    TextView invertEffectLabel18;
    TextView effectLabel6;
    TextView flashLabel;
    TextView effectLabel7;
    TextView exposureValueLabel;
    TextView effectLabel8;
    ImageView closeButton;
    TextView effectLabel9;
    ImageView invertEffectImage2;
    VerticalSeekBar verticalSeekBar;
    DoubleColorAdapter doubleColorAdapter;
    TextView effectLabel10;
    ImageView filterButton;
    DoubleColorAdapter doubleColorAdapter2;
    TextView effectLabel11;
    ImageView focusButton;
    TextView brightnessLabel;
    ImageView exposureButton;
    TextView durationLabel;
    ImageView invertEffectImage6;
    TextView effectLabel14;
    ImageView invertEffectImage7;
    ImageView effectsButton;
    TextView effectLabel15;
    ImageView invertEffectImage8;
    TextView effectLabel16;
    ImageView hdrButton;
    TextView effectLabel17;
    ImageView invertEffectImage10;
    ImageView recordButton;
    private String[] drawingEffectNames;
    TextView effectLabel18;
    ImageView invertEffectImage11;
    TextView effectLabel19;
    ImageView invertEffectImage12;
    ImageView effectImage1;
    ImageView aeLockButton;
    ImageView previewImage;
    LinearLayout drawingPanel;
    ImageView effectImage2;
    ImageView gridButton;
    ImageView effectImage3;
    ImageView hdrToggle;
    ImageView effectImage4;
    ImageView histogramButton;
    ImageView colorButton;
    ImageView gridToggle;
    ImageView effectImage6;
    ImageView invertEffectImage18;
    ImageView burstButton;
    ImageView beautyButton;
    ImageView effectImage8;
    ImageView invertEffectImage20;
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
    SeekBar exposureSeekBar;
    ImageView effectImage19;
    SeekBar contrastSeekBar;
    TextView invertEffectLabel1;
    TextView invertEffectLabel2;
    TextView dayButtonText;
    Timer recordTimer;
    TextView delayLabel;
    TextView counterLabel;
    Timer focusTimer;
    TextView gpsLabel;
    TextView clockLabel;
    TextView iconTextLabel;
    TextView invertEffectLabel5;
    private Drawable previewDrawable;
    LinearLayout settingsPanel;
    TextView hueLabel;
    TextView gammaLabel;
    private Drawable pressedTimerDrawable;
    ImageView thermalButton;
    TextView blurLabel;
    ImageView modeButton;
    TextView statusLabel;
    TextView invertEffectLabel8;
    TextView exposureTextLabel;
    TextView invertEffectLabel10;
    /**
     * Holds the timer delay picked in the drawing panel: 0 for the first option, then 3, 10, 15,
     * 20, 25 or 30.
     */
    int rotationDegrees = 0;
    boolean firstRun = true;
    boolean flashEnabled = false;
    private float grainOffsetB = 0.0F;
    /**
     * Starts at 0.3 while the other tunable floats start at 0.0 or 1.0, so resetting these fields
     * needs the same starting values.
     */
    private float blurStrengthC = 0.3F;
    private float blueValue = 0.0F;
    private float secondaryAlpha = 1.0F;

    /**
     * Static accessor that takes the instance explicitly. It reads the current field value at call
     * time, not a snapshot.
     */
    static float getSecondaryAlpha(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.secondaryAlpha;
    }

    /**
     * Hides every top-row image with INVISIBLE rather than GONE, so the views keep their layout
     * space and the row does not shift when one icon is shown again. Every top-row label is also
     * set to the inactive color, so a caller can then highlight a single entry.
     */
    private void resetTopRowState() {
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

    /**
     * Returns the field's array itself, so changes made by the caller show up in this activity. It
     * is null until the field is assigned.
     */
    static String[] getDrawingEffectNames(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.drawingEffectNames;
    }

    /**
     * Bottom-row counterpart of resetTopRowState: all effect images become INVISIBLE and all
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

    static float getGrainOffsetB(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.grainOffsetB;
    }

    /**
     * All three bars share this activity's callbacks, so the seek bar handlers must check which
     * bar fired before using the progress value.
     */
    private void setupSeekBarListeners() {
        contrastSeekBar.setOnSeekBarChangeListener(this);
        exposureSeekBar.setOnSeekBarChangeListener(this);
        verticalSeekBar.setOnSeekBarChangeListener(this);
    }

    static float getBlurStrengthC(CameraMainNCVScreenActivity cameraMainHdrScreenActivity){
        return cameraMainHdrScreenActivity.blurStrengthC;
    }

    // Each option is tagged with its 1-based position; the tag picks the timer delay in seconds.
    private void setupListeners() {
        // The panel needs at least one child, or this call gets null and throws. The first option
        // starts selected at the option level, while clicks set selection on the option's two
        // inner views.
        drawingPanel.getChildAt(0).setSelected(true);
        for (int i = 0; i < drawingPanel.getChildCount(); i++) {
            View options = drawingPanel.getChildAt(i);
            // Tags start at 1, not 0, and the click handler below matches on exactly 1 to 7. A
            // panel with more than seven options would leave the timer state unchanged when the
            // extra options are clicked.
            options.setTag(i + 1);
            options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears selection on every option before marking the clicked one, so only one
                    // option looks selected at a time. Each child must be a LinearLayout with at
                    // least two children, or the cast or getChildAt call fails.
                    for (int idx = 0; idx < drawingPanel.getChildCount(); idx++) {
                        ViewGroup option = (LinearLayout) drawingPanel.getChildAt(idx);
                        option.getChildAt(0).setSelected(false);
                        option.getChildAt(1).setSelected(false);
                    }
                    ViewGroup option = (LinearLayout) view;
                    option.getChildAt(0).setSelected(true);
                    option.getChildAt(1).setSelected(true);
                    // The tag is read back as an Integer. It is set above for every child, so
                    // unboxing cannot meet null here.
                    int viewId = (Integer) view.getTag();
                    if (viewId == 1) {
                        CameraMainNCVScreenActivity.setPreviewDrawable(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.timerpress));
                        CameraMainNCVScreenActivity.setRecordingIcon(CameraMainNCVScreenActivity.this, ContextCompat.getDrawable(CameraMainNCVScreenActivity.this, R.drawable.ic_pressed_timer));
                        // Shows whatever pressedTimerDrawable holds after the two setters above
                        // have run. Reordering these lines may change which image appears.
                        previewImage.setImageDrawable(CameraMainNCVScreenActivity.getPressedTimerDrawable(CameraMainNCVScreenActivity.this));
                        // The first option maps to a delay of 0 seconds. Options 2 to 7 map to 3,
                        // 10, 15, 20, 25 and 30, so the steps are not evenly spaced.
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

    /**
     * Returns the stored Drawable instance and not a copy, so callers share its state, for example
     * its bounds or alpha.
     */
    static Drawable getPreviewDrawable(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.previewDrawable;
    }

    /**
     * The record button's visibility picks the action. When it is VISIBLE, flashEnabled is cleared
     * before recording toggles. Both INVISIBLE and GONE save a photo instead.
     */
    private void handleRecordTap() {
        if (recordButton.getVisibility() == View.VISIBLE) {
            flashEnabled = false;
            toggleRecording();
        } else {
            savePhoto();
        }
    }

    /**
     * Returns the shared drawable that the drawing panel clicks display in previewImage. It stays
     * null until something assigns it.
     */
    static Drawable getPressedTimerDrawable(CameraMainNCVScreenActivity cameraMainHdrScreenActivity) {
        return cameraMainHdrScreenActivity.pressedTimerDrawable;
    }
}
