package example.com.nightcameravision.nvcamphotoandvideo.temp;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import app.effects.EffectColors;
import app.effects.EffectsAdapter;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;

import adapters.ColorPalette;
import adapters.DoubleColorAdapter;

import dialogs.ColorPickerDialog;
import dialogs.OverlayHelper;

import selfieshoot.nightcolorvision.effects.R;

/**
 * Serves as the listener for its own seek bars, clicks, the color picker dialog, the palette rows
 * and the drawing-effects list, so each adapter built in bindViews reports back here.
 */
public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnGalleryItemClickListener, OnEffectSelectedListener {
    /**
     * Starts at 1.0f and is read from outside only through getZoomLevel.
     */
    private float alphaValue = 1.0f;
    /**
     * Starts at 1.0f and is read from outside only through getExposureLevel.
     */
    private float exposureLevel = 1.0f;
    View animView;
    ImageView animImage;
    private ProgressDialog adPD;
    View effectOverlay;
    TextView statusLabel;
    TextView fpsLabel, dayButtonText, clockLabel;
    private ImageView backButton;
    ImageView effectsButton,effectButton,autoFocusButton,cameraIcon,brightnessButton;
    RelativeLayout previewContainer,effectsContainer;
    LinearLayout thermalButton;
    RelativeLayout bottomBar;
    HorizontalScrollView effectButtonsScroll;
    private RecyclerView drawingEffectsList;
    RecyclerView secondaryList;
    RecyclerView doubleColorList, colorPickerList;
    LinearLayout invertEffectButtonsLayout;
    SeekBar contrastSeekBar;
    TextView vignetteLabel;
    SeekBar exposureSeekBar;
    private Drawable pressedTimerDrawable;
    private Drawable previewDrawable;
    private String[] drawingEffectNames;
    private List<Integer> colorIds = new ArrayList();
    private EffectsAdapter baseFilter;
    ColorPalette colorAdapter;
    DoubleColorAdapter doubleColorAdapter, doubleColorAdapter2;
    List<Boolean> colorSelected = new ArrayList();
    List<Boolean> doubleColorSelections = new ArrayList();
    List<Boolean> doubleColor2Selections = new ArrayList();
    View exposureLayout;
    VerticalSeekBar verticalSeekBar;
    ImageView colorCameraButton, captureButton, switchCameraButton;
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
    TextView effectLabel1,effectLabel2,effectLabel3,effectLabel4,effectLabel5,effectLabel6,effectLabel7,effectLabel8,effectLabel9,effectLabel10,effectLabel11,brightnessLabel,durationLabel,effectLabel14,effectLabel15,effectLabel16,effectLabel17,effectLabel18,effectLabel19;
    ImageView effectImage1,effectImage2,effectImage3,effectImage4,colorButton,effectImage6,burstButton,effectImage8,effectImage9,doneButton,effectImage11,effectImage12,captureButton2,effectImage14,effectImage15,effectImage16,effectImage18,effectImage19;
    TextView invertEffectLabel1,invertEffectLabel2,delayLabel,gpsLabel,invertEffectLabel5,gammaLabel,blurLabel,invertEffectLabel8,exposureTextLabel,invertEffectLabel10,invertEffectLabel11,bottomLabelOne,cameraLabel,invertEffectLabel14,invertEffectLabel15,invertEffectLabel16,invertEffectLabel17,invertEffectLabel18,flashLabel,exposureValueLabel;
    ImageView closeButton,invertEffectImage2,filterButton,focusButton,exposureButton,invertEffectImage6,invertEffectImage7,invertEffectImage8,hdrButton,invertEffectImage10,invertEffectImage11,invertEffectImage12,aeLockButton,gridButton,hdrToggle,histogramButton,gridToggle,invertEffectImage18,beautyButton,invertEffectImage20;
    LinearLayout drawingPanel;
    TextView iconTextLabel;
    ImageView recordButton;
    ImageView pauseButton;
    CircleImageView galleryImage;
    ImageView previewImage;
    TimerTask hideTimerTask;
    View bottomBar2;

    OverlayHelper cameraManager;


    /**
     * Binds every view and builds the palette adapters. findViewById returns null until a layout
     * holding these ids is set, so this must run after setContentView. It should run only once per
     * activity, because the selection lists below are appended to and never cleared.
     */
    private void bindViews() {


        //////////camera screen layout buttons

        effectsButton = findViewById(R.id.btnEffects);
        // Field names do not follow the view ids (fpsLabel is txtBtnNight, clockLabel is
        // txtBtnEffects), so trace a field by the id it is bound to, not by its name.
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
        colorCameraButton = findViewById(R.id.btnColorCamera);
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


        // Both drawables are loaded once here and kept, so later state changes can swap them
        // without another resource lookup.
        previewDrawable = ContextCompat.getDrawable(this, R.drawable.timerpress);
        pressedTimerDrawable = ContextCompat.getDrawable(this, R.drawable.ic_pressed_timer);


        //filters recyclerview initialize

        secondaryList = findViewById(R.id.recyclerviewSingleColor);
        // colorPickerList is bound to the second double-color row, not to a separate picker view.
        doubleColorList = findViewById(R.id.recyclerviewDoubleColor);
        colorPickerList = findViewById(R.id.recyclerviewDoubleColor2);

        // The 0 is RecyclerView's HORIZONTAL orientation and false keeps the order unreversed, so
        // each palette scrolls sideways from its first color.
        secondaryList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        doubleColorList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        colorPickerList.setLayoutManager(new LinearLayoutManager(this, 0, false));

        // Only created and given its message here; nothing in this method shows it.
        adPD = new ProgressDialog(this);
        adPD.setMessage("Ads Loading...");


        colorIds.clear();
        // The list cleared just above is replaced by the one buildPalette returns. All three
        // palette adapters below are given this returned list.
        colorIds = EffectColors.buildPalette();

        // Gives each palette one flag per color, all starting true, so index i in each selection
        // list lines up with colorIds.get(i). Since these lists are not cleared first, a second
        // call inserts a fresh run of flags at the front and doubles their length. That breaks the
        // one-to-one match with colorIds.
        for (int i = 0; i < colorIds.size(); i++) {
            colorSelected.add(i, Boolean.valueOf(true));
            doubleColorSelections.add(i, Boolean.valueOf(true));
            doubleColor2Selections.add(i, Boolean.valueOf(true));
        }

        // The single-color row is given colorSelected, so its flags stay apart from the two
        // double-color rows.
        colorAdapter = new ColorPalette(this, colorIds, colorSelected);
        colorAdapter.setListener(this);

        secondaryList.setAdapter(colorAdapter);


        // The two double-color rows share colorIds but each has its own selection list, so a
        // choice in one row leaves the other row's flags unchanged.
        doubleColorAdapter = new DoubleColorAdapter(this, colorIds, doubleColorSelections);
        doubleColorAdapter.setListener(this);
        doubleColorList.setAdapter(doubleColorAdapter);
        doubleColorAdapter2 = new DoubleColorAdapter(this, colorIds, doubleColor2Selections);
        doubleColorAdapter2.setListener(this);
        colorPickerList.setAdapter(doubleColorAdapter2);


        //drawing effects recyclerview initialize

        drawingEffectNames = getResources().getStringArray(R.array.drawingEffects);
        // The activity is passed as the OnEffectSelectedListener, so a tap on a drawing effect is
        // handled in this class. The list has one entry per string in R.array.drawingEffects.
        baseFilter = new EffectsAdapter(this, drawingEffectNames, this);
        drawingEffectsList.setAdapter(baseFilter);
        Log.w("msg", "drawingEffectsItemListAdapter: " + drawingEffectNames);

        // The nineteen btnEffect ids map in order to effectLabel1..19, except btnEffect12 and
        // btnEffect13, which are bound to brightnessLabel and durationLabel.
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


        // ImgEffect ids 5, 7, 10, 13 and 17 are bound to colorButton, burstButton, doneButton,
        // captureButton2 and cameraIcon. The other numbers follow effectImageN.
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


        // btnInvertEffect ids 3, 4, 6, 7, 9, 12, 13, 19 and 20 are bound to named labels instead
        // of invertEffectLabelN. Match them by id.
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

        // ImgInvertEffect ids 1, 3, 4, 5, 9, 13, 14, 15, 16, 17 and 19 are bound to named buttons
        // instead of invertEffectImageN.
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
     * Returns alphaValue, which starts at 1.0f, whatever the method name suggests. Being static
     * and package-private, it lets other classes in this package read the private field through a
     * given activity.
     */
    static float getZoomLevel(CameraMainNCVScreenActivity activity) {
        return activity.alphaValue;
    }

    /**
     * Package-private static accessor for the private exposureLevel. It returns 1.0f until
     * something in this class changes the field.
     */
    static float getExposureLevel(CameraMainNCVScreenActivity activity) {
        return activity.exposureLevel;
    }

}
