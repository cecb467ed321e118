package example.com.nightcameravision.nvcamphotoandvideo.temp;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import app.effects.OnEffectSelectedListener;
import app.effects.OnGalleryItemClickListener;
import selfieshoot.nightcolorvision.effects.R;
import v8.ColorBalanceFilter;
import v8.ColorPickerDialog;
import v8.EffectConstants;
import v8.EffectState;
import v8.NetworkUtils;
import w8.CameraSession;
import y8.Filter;

public class CameraMainNCVScreenActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, ColorPickerDialog.ColorPickerListener, OnEffectSelectedListener, OnGalleryItemClickListener {
    /**
     * Static accessor that returns the activity's own drawingAdsPositions list, not a copy.
     */
    static ArrayList getDrawingAdsPositions(CameraMainNCVScreenActivity activity) {
        return activity.drawingAdsPositions;
    }

    RelativeLayout effectsContainer, previewContainer, colorContainer ,doubleColorLayout;
    LinearLayout controlsLayout;
    TextView counterLabel;
    TextView delayLabel;
    TextView animCountText;
    ImageView captureButton;
    ImageView shutterIcon;
    ImageView doneButton;
    ImageView flashButton, switchCameraButton, galleryButton, timerButton, settingsButton, effectsButton, modeButton;
    ImageView animImage;
    TextView titleLabel;
    TextView modeLabel;
    TextView effectNameLabel;
    TextView colorNameLabel;
    TextView vignetteLabel;
    TextView hueLabel;
    ImageView adLockIcon;
    ImageView helpButton;
    private RecyclerView drawingEffectsList;
    LinearLayout invertEffectButtonsLayout;
    ColorBalanceFilter colorBalanceFilter;
    boolean videoModeActive;
    private Activity selfActivity = this;
    CameraSession cameraView;
    private ArrayList<Integer> colorAdsPositions = new ArrayList<>();

    CameraController cameraController;

    OrientationEventListener orientationListener;
    int rotationDegrees = 0;


    Timer recordTimer;
    Timer focusTimer;
    ImageView recordButton;
    TimerTask hideTimerTask;
    TimerTask focusTimerTask;

    int cameraId = 0;

    long lastTapTime = 0L;

    Filter activeFilter;

    float brightness = 0.0F;

    private float saturation = 0.6F;

    private ArrayList<Integer> doubleColorData = new ArrayList<>();
    private ArrayList<Integer> drawingAdsPositions = new ArrayList<>();

    EffectState colorListener;

    int effectIndex = 0;


    boolean busy = false;

    /**
     * Switches back to photo capture, stops any recording and hides the recording controls.
     */
    void showCaptureMode() {
        captureButton.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.INVISIBLE);
        cameraController.stopRecording();
        counterLabel.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.GONE);
        helpButton.setVisibility(View.GONE);
    }


    void startDelayTimer() {
        delayLabel.setVisibility(View.VISIBLE);
        effectsContainer.setVisibility(View.VISIBLE);
        // The countdown reuses cameraId as its remaining-seconds counter, seeded from
        // rotationDegrees, which acts as the delay length here.
        cameraId = rotationDegrees;
        animateShutter();

        // The delay is shown as "00:" plus two digits, so a 5 second delay shows "00:05".
        delayLabel.setText(String.format(Locale.US, "00:%02d", rotationDegrees));
        animCountText.setText("" + rotationDegrees);
        // Any earlier countdown is cancelled first so that only one task decrements cameraId.
        TimerTask timerTask = hideTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
        hideTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's background thread, so the label updates are
                // posted to the UI thread.
                runOnUiThread(new CountdownRunnable());
            }

            class CountdownRunnable implements Runnable {
                @Override
                public void run() {
                    // Each tick lowers the counter until it reaches 0, and the next tick ends the
                    // countdown. With a delay of 3 the labels show 2, 1 and 0 at 1, 2 and 3
                    // seconds, and the preview is refreshed at 4 seconds.
                    if (cameraId > 0) {
                        cameraId--;
                        delayLabel.setText(String.format(Locale.US, "00:%02d", cameraId));
                        animCountText.setText("" + cameraId);
                        return;
                    }
                    pauseTimers();
                    refreshPreview(CameraMainNCVScreenActivity.this);
                }
            }
        };
        // The first tick fires one second after scheduling, and later ticks follow every second.
        recordTimer.schedule(hideTimerTask, 1000L, 1000L);
    }

    /**
     * Shows the recording controls and starts a once-per-second elapsed-time counter, replacing
     * any earlier one.
     */
    void startRecordTimer() {
        counterLabel.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);

        TimerTask oldTimer = this.focusTimerTask;
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        this.focusTimerTask = new TimerTask() {
            @Override
            public void run() {
                // lastTapTime holds the elapsed recording seconds. It is incremented on the timer
                // thread and read on the UI thread.
                lastTapTime++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String secondsText;
                        String minutesText;
                        long currentTime = lastTapTime;
                        // Splits the elapsed seconds into parts. For example, 3725 gives 1 hour, 2
                        // minutes and 5 seconds, shown as "01:02:05"; 125 gives "02:05" with no
                        // hour field.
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
                            counterLabel.setText("0" + hours + ":" + minutesText + ":" + secondsText);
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
     * Stops the capture countdown and hides its views. Nothing happens when no countdown is
     * running.
     */
    void pauseTimers() {
        // The null check makes repeated calls harmless. Clearing hideTimerTask is how
        // handleCaptureAction knows no countdown is running.
        if (this.hideTimerTask != null) {
            delayLabel.setText("00:00");
            animCountText.setText("0");
            delayLabel.setVisibility(View.GONE);
            effectsContainer.setVisibility(View.GONE);
            this.hideTimerTask.cancel();
            this.hideTimerTask = null;
        }
    }

    /**
     * Stops the recording clock and resets its display. Nothing happens when it is not running.
     */
    void pauseRecording() {
        // Resets the elapsed count so the next recording starts again from zero.
        if (this.focusTimerTask != null) {
            lastTapTime = 0L;
            counterLabel.setText("00:00:00");
            animImage.setVisibility(View.GONE);
            this.focusTimerTask.cancel();
            this.focusTimerTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While busy, the capture button's click handler runs before the activity finishes.
        if (busy) {
            captureButton.performClick();
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(int position, View view, String message, boolean unlockStatus) {
        // The tapped position is kept on the capture button's tag so that handleCaptureAction can
        // unlock that same item later.
        captureButton.setTag(position);
        int id = view.getId();
        if (id == R.id.color_Iv) {
            // Positions up to and including FREE_POSITIONS_LIMIT apply at once. Higher ones go
            // through requestUnlock and apply in its callback.
            if (position > EffectConstants.FREE_POSITIONS_LIMIT) {
                requestUnlock(position, colorAdsPositions, AdsManager.AdEvent.overall_rewarded_inter_click.toString(), AdsManager.bkgColorFreePositionsCount, new IndexCallback() {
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
                requestUnlock(position, doubleColorData, AdsManager.AdEvent.overall_rewarded_inter_click.toString(), AdsManager.thermalColorFreePositionsCount, new IndexCallback() {
                    @Override
                    public void onIndexFound(int index) {
                        setVisibleMode(CameraMainNCVScreenActivity.this, index);
                    }
                });
            } else {
                adLockIcon.setVisibility(View.GONE);
                applyColor(position);
            }
        }

    }

    /**
     * Receives the index that requestUnlock settles on, so each list can apply its own item.
     */
    interface IndexCallback {
        void onIndexFound(int index);
    }

    // With the lock icon shown, a click unlocks the selected locked item; otherwise it starts capturing
    private void handleCaptureAction() {
        // The tag records which panel is visible. The checks run in order, so if several panels
        // are visible the drawing effects list wins.
        if (adLockIcon.getVisibility() == View.VISIBLE) {
            if (colorContainer.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.laySingleColor);
            }

            if (doubleColorLayout.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.layDoubleColor);
            }

            if (drawingEffectsList.getVisibility() == View.VISIBLE) {
                adLockIcon.setTag(R.id.rvDrawingEffects);
            }

            // Unlocking needs an earlier item tap. The tag is cast to int, so it must hold an
            // Integer.
            if (captureButton.getTag() != null) {
                if (colorContainer.getVisibility() == View.VISIBLE || (adLockIcon.getTag() != null && (int) adLockIcon.getTag() == R.id.laySingleColor)) {
                    Log.i("COLOR", "COLOR" + colorAdsPositions);

                    if (NetworkUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), colorAdsPositions, AdsManager.AdEvent.overall_rewarded_inter_click.toString(), AdsManager.bkgColorFreePositionsCount, new IndexCallback() {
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
                    if (NetworkUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), doubleColorData, AdsManager.AdEvent.overall_rewarded_inter_click.toString(), AdsManager.thermalColorFreePositionsCount, new IndexCallback() {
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
                    if (NetworkUtils.isNetworkAvailable(CameraMainNCVScreenActivity.this)) {
                        requestUnlock((int) captureButton.getTag(), drawingAdsPositions, AdsManager.AdEvent.overall_rewarded_inter_click.toString(), AdsManager.drawingEffectsFreePositionsCount, new IndexCallback() {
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


        } else if (busy) resetModes();
        else if (hideTimerTask != null) {
            pauseTimers();
            resetModes();
        } else if (rotationDegrees > 0) startDelayTimer();
        else resetModes();
    }

    void restoreViews() {
        cameraView = new CameraSession(this);
        // Index 0 places the preview under the existing children, and -1 is MATCH_PARENT for both
        // dimensions.
        previewContainer.addView(cameraView, 0, new RelativeLayout.LayoutParams(-1, -1));
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            private int TAP_THRESHOLD = 250;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                try {
                    // Any exception here, such as no camera being available, is ignored. The touch
                    // is still consumed, because the handler always returns true.
                    Camera camera = CameraController.getCamera(cameraController);
                    Camera.Parameters params = camera.getParameters();
                    int action = event.getAction();
                    // A single finger lifting triggers tap-to-focus. Action 5 is
                    // ACTION_POINTER_DOWN and action 2 is ACTION_MOVE, which handle multi-finger
                    // gestures.
                    if (event.getPointerCount() <= 1) {
                        if (action == MotionEvent.ACTION_UP) {
                            focusOnTouch(event, params);
                        }
                    } else if (action == 5) {
                        brightness = computeTouchValue(CameraMainNCVScreenActivity.this, event);
                    } else if (action == 2) {
                        // A multi-finger move only runs when the camera reports zoom support, and
                        // it cancels any pending autofocus first.
                        if (params.isZoomSupported()) {
                            CameraController.getCamera(cameraController).cancelAutoFocus();
                            handleFocusTouch(CameraMainNCVScreenActivity.this, event, params);
                        }
                    }
                } catch (Exception e) {
                }
                return true;
            }
        });
    }

    public void focusOnTouch(MotionEvent event, Camera.Parameters param) {
        // Only the first pointer's coordinates are used. They are captured as finals for the
        // autofocus callback.
        int pointerIndex = event.findPointerIndex(event.getPointerId(0));
        final float touchX = event.getX(pointerIndex);
        final float touchY = event.getY(pointerIndex);

        List<String> modes = param.getSupportedFocusModes();
        // Focus runs only when "auto" is among the supported modes. focusAt is called once
        // autofocus finishes, whether or not it succeeded.
        if (modes != null && modes.contains("auto")) {
            CameraController.getCamera(cameraController).autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focusAt(touchX, touchY);
                }
            });
        }
    }

    public void btnTurnOn_Click(View view) {
        Intent intent = new Intent();
        // Opens this app's details page in the system settings.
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

}
