/*
 * Lets the user adjust one image with a single slider, crop it, and save the filtered result as a
 * new JPEG. onCreate measures the screen, binds views, builds four shared filters and then calls
 * setupListeners, which also loads the bitmap and places a CameraSession view sized to the screen.
 * The brightness, contrast, saturation and hue buttons choose which EffectState the slider drives,
 * and each slider position is kept in its own field. Those positions, the selected button and the
 * source Uri are written in onSaveInstanceState and read back in onCreate. Saving runs through
 * saveImage, startSave and SaveTask, whose callback adds the file to MediaStore and closes the
 * screen.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;

import selfieshoot.nightcolorvision.effects.R;

import app.utils.GalleryManager;

import camera.CameraSession;

import controls.EffectState;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.ContrastFilter2;
import filters.Filter;
import filters.FilterChain;
import filters.HueFilter2;

public class EditPhotoNCVScreenActivity extends AppCompatActivity {

    // Controls
    ImageView btnBack, btnRefresh, btnCrop;
    TextView btnSave;
    ImageView btnBrightness, btnContrast, btnSaturation, btnHue;
    SeekBar seekBar;
    RelativeLayout rootLayout;
    CameraSession imageView;
    View progressLayout;
    ProgressDialog progressDialog;

    // Screen size
    int screenWidth, screenHeight;

    // Bitmap
    Bitmap bitmap;

    // Uri
    Uri sourceUri;
    /**
     * Index into GalleryManager's image list, taken from the "pos" intent extra (default 0). It is
     * used only when no sourceUri was restored.
     */
    int position;

    // Image filters
    EffectState brightnessAdjuster, contrastAdjuster, saturationAdjuster, hueAdjuster;
    FilterChain filterGroup;
    /**
     * Default slider value of the selected adjustment (50, 25, 50 or 0), set by each adjustment
     * button. btnRefresh moves the slider back to it.
     */
    int currentValue;

    // Slider values
    int brightnessProgress = 50;
    /**
     * The four starting values match the defaults the adjustment buttons put in currentValue, so a
     * reset returns each slider to where it began.
     */
    int contrastProgress = 25;
    int hueProgress = 0;
    int saturationProgress = 50;

    // Selected button tag
    int selectedButtonTag = 0;
    /**
     * Holds the activity itself and is returned by the static getContext helper.
     */
    private Context context = this;
    public boolean ready = true;

    /**
     * Set up the control listeners.
     */
    private void setupListeners() {
        // Only the selected adjustment is written, so the other three filters keep their last
        // values while the slider is shared. Each change redraws the image view, and the screen
        // closes if no image view was created.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (btnBrightness.isSelected()) {
                    brightnessAdjuster.adjust(progress);
                    brightnessProgress = progress;
                } else if (btnContrast.isSelected()) {
                    contrastAdjuster.adjust(progress);
                    contrastProgress = progress;
                }

                else if (btnSaturation.isSelected()) {
                    saturationAdjuster.adjust(progress);
                    saturationProgress = progress;
                }

                else if (btnHue.isSelected()) {
                    hueAdjuster.adjust(progress);
                    hueProgress = progress;
                }
                if (imageView == null) {
                    EditPhotoNCVScreenActivity.this.finish();
                } else {
                    imageView.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves through onBackPressed, which finishes the activity without
                // saving. Cancel closes the dialog and keeps the edits.
                AlertDialog.Builder builder = new AlertDialog.Builder(EditPhotoNCVScreenActivity.this);
                builder.setMessage("The edited image is not saved. Do you want to exit?");
                builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android only calls onProgressChanged when the value actually changes, so
                // resetting a slider that already sits at its default triggers no redraw.
                seekBar.setProgress(currentValue);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until SaveTask's onPostExecute or the onSave callback
                // dismisses it.
                progressDialog.setMessage("Please wait while saving is completed");
                progressDialog.show();
                saveImage();
            }
        });

        try {
            // A Uri restored from the saved state (for example an earlier crop) wins over the
            // gallery file. Otherwise the file at position is exposed through this app's
            // FileProvider authority, "<package>.provider".
            if (sourceUri == null) {
                sourceUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(GalleryManager.getInstance().getImagePath(position)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The bitmap is loaded here, after createFilters, because setupImageView attaches
            // filterGroup to the new view.
            bitmap = loadBitmap(sourceUri);
            setupImageView(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        btnBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBrightness.setSelected(true);
                btnContrast.setSelected(false);
                btnSaturation.setSelected(false);
                btnHue.setSelected(false);

                // currentValue is set before setProgress, so the reset button already targets this
                // adjustment's default. setProgress then shows this adjustment's saved value and
                // also applies it through onProgressChanged.
                currentValue = 50;
                seekBar.setProgress(brightnessProgress);

                // Tags 0 to 3 stand for brightness, contrast, saturation and hue; onCreate uses
                // them to reselect the button after recreation.
                selectedButtonTag = 0;
            }
        });
        btnContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBrightness.setSelected(false);
                btnContrast.setSelected(true);
                btnSaturation.setSelected(false);
                btnHue.setSelected(false);

                currentValue = 25;
                seekBar.setProgress(contrastProgress);

                selectedButtonTag = 1;
            }
        });

        btnSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBrightness.setSelected(false);
                btnContrast.setSelected(false);
                btnSaturation.setSelected(true);
                btnHue.setSelected(false);

                currentValue = 50;
                seekBar.setProgress(saturationProgress);

                selectedButtonTag = 2;
            }
        });

        btnHue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBrightness.setSelected(false);
                btnContrast.setSelected(false);
                btnSaturation.setSelected(false);
                btnHue.setSelected(true);

                currentValue = 0;
                seekBar.setProgress(hueProgress);

                selectedButtonTag = 3;
            }
        });

        btnCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crop output goes to Pictures/<folder_name>/temp under a timestamped name, so
                // repeated crops do not overwrite each other unless they happen in the same
                // second.
                File image = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), getString(R.string.folder_name) + "/temp");
                if (!image.exists()) {
                    image.mkdirs();
                }

                Uri uri = Uri.fromFile(new File(image.getAbsoluteFile(), formatTimestamp("dd_MM_yy_HH_mm_ss") + "temp.jpg"));
                UCrop.Options options = new UCrop.Options();
                options.setToolbarWidgetColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                // UCrop reads sourceUri, which is the latest crop if one was made. Its result
                // arrives in onActivityResult with UCrop.REQUEST_CROP.
                UCrop.of(sourceUri, uri)
                        .withOptions(options)
                        .start(EditPhotoNCVScreenActivity.this);
            }
        });
    }

    /**
     * Find the edit screen's views.
     */
    private void bindViews() {
        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnBrightness = findViewById(R.id.btnBrightness);
        btnContrast = findViewById(R.id.btnContrast);
        btnSaturation = findViewById(R.id.btnSaturation);
        btnHue = findViewById(R.id.btnHue);
        btnCrop = findViewById(R.id.btnCrop);
        seekBar = findViewById(R.id.seekBar);
        rootLayout = findViewById(R.id.layRoot);
        progressLayout = findViewById(R.id.layProgress);
    }

    /**
     * Static accessor that returns the activity's own context; the save callback uses it for its
     * Toast.
     */
    static Context getContext(EditPhotoNCVScreenActivity activity) {
        return activity.context;
    }

    /**
     * Create the filters.
     */
    private void createFilters() {
        // Each filter instance is shared by its EffectState and by the FilterChain, so adjusting
        // an EffectState changes the chain the image view draws. The saturation slot uses a
        // ContrastFilter as it stands.
        BrightnessFilter brightnessFilter = new BrightnessFilter();
        ContrastFilter2 contrastFilter = new ContrastFilter2(1.0f);
        ContrastFilter saturationFilter = new ContrastFilter();
        HueFilter2 hueFilter = new HueFilter2(0.0f);

        brightnessAdjuster = new EffectState(brightnessFilter);
        contrastAdjuster = new EffectState(contrastFilter);
        saturationAdjuster = new EffectState(saturationFilter);
        hueAdjuster = new EffectState(hueFilter);

        List<Filter> filters = new LinkedList<>();
        filters.add(brightnessFilter);
        filters.add(contrastFilter);
        filters.add(saturationFilter);
        filters.add(hueFilter);

        filterGroup = new FilterChain(filters);
    }

    /**
     * Load the bitmap.
     *
     * @param sourceUri The image uri.
     * @return The image bitmap.
     */
    private Bitmap loadBitmap(Uri sourceUri) {
        // try-with-resources closes the stream. The result is stored in the bitmap field as well
        // as returned, so callers and the field always hold the same image.
        try (InputStream in = getContentResolver().openInputStream(sourceUri)) {
            bitmap = BitmapFactory.decodeStream(in, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file gives a blank 100×100 ARGB bitmap instead of null, so setupImageView
            // still creates a view and the slider handler does not close the screen.
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses the default locale and the current time. The crop button calls it with
     * "dd_MM_yy_HH_mm_ss" to name temporary crop files.
     */
    public static String formatTimestamp(String format) {
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);

        SimpleDateFormat sdf =
                new SimpleDateFormat(format);
        String dateText = sdf.format(date);
        return dateText;
    }

    private void saveImage() {
        // Locale.US keeps the digits ASCII. Names only resolve to the second, so two saves within
        // the same second write to the same file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Rotation 0 means SaveTask writes the filtered bitmap without turning it.
        startSave(getString(R.string.folder_name), timeStamp + ".jpg", 0, new CameraSession.OnSaveListener() {
            @Override
            public void onSave(Uri uri) {
                // The Uri comes from Uri.fromFile in saveBitmap, so its path is a real file path.
                File file = new File(uri.getPath());
                GalleryManager.getInstance().addFile(file);
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, getString(R.string.app_name));
                    values.put(MediaStore.Images.Media.DESCRIPTION, getString(R.string.app_name));
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    // The bucket id is the hash of the lowercased full file path, and the display
                    // name is the lowercased file name.
                    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.toString().toLowerCase(Locale.US).hashCode());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getName().toLowerCase(Locale.US));
                    values.put("_data", file.getAbsolutePath());

                    ContentResolver cr = EditPhotoNCVScreenActivity.this.getContentResolver();
                    // A failed insert is only logged, so the file stays on disk and the screen
                    // still closes as a success.
                    cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                // The result is set before onBackPressed finishes the activity, so the caller
                // receives RESULT_OK.
                EditPhotoNCVScreenActivity.this.setResult(RESULT_OK);
                EditPhotoNCVScreenActivity.this.onBackPressed();
                Toast.makeText(EditPhotoNCVScreenActivity.getContext(EditPhotoNCVScreenActivity.this), "Image edited successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Display the given bitmap. It will be resized to fit the screen.
     *
     * @param b The image to display.
     */
    private void setupImageView(Bitmap b) {
        if (b == null) return;

        // Halving both sides cancels out in the ratios below, so only the aspect ratio matters.
        // Integer division happens before the float conversion, so a width of 4001 becomes 2000.
        float bWidth = b.getWidth() / 2;
        float bHeight = b.getHeight() / 2;

        float newW, newH;
        float x = 0, y = 0;

        // In landscape the image fills the height and is centered horizontally. On a 1920×1080
        // screen with a 4000×3000 bitmap, newW = 1080 / 1500 × 2000 = 1440 and x = (1920 − 1440) /
        // 2 = 240. A negative offset from a wider image is clamped to 0.
        if (screenWidth > screenHeight) {
            newW = screenHeight / bHeight * bWidth;
            x = (screenWidth - newW) / 2.0f;
            if (x < 0) x = 0;
            newH = screenHeight;
        } else {
            // In portrait the image fills the width and is centered vertically. On a 1080×1920
            // screen with a 4000×3000 bitmap, newH = 1500 × (1080 / 2000) = 810 and y = (1920 −
            // 810) / 2 = 555.
            newH = bHeight * (screenWidth / bWidth);
            y = (screenHeight - newH) / 2.0f;
            if (y < 0) y = 0;
            newW = screenWidth;
        }

        if (imageView != null) {
            // A crop builds a new view, so the old one is removed first and only one CameraSession
            // stays in the layout.
            rootLayout.removeView(imageView);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) newW, (int) newH);
        imageView = new CameraSession(this);
        // Index 0 places the image beneath the other children of the root layout, so the controls
        // stay on top.
        rootLayout.addView(imageView, 0, layoutParams);

        imageView.setX(x);
        imageView.setY(y);

        imageView.setImage(b);
        imageView.setFilter(filterGroup);
    }

    /**
     * Update the screen size values.
     */
    public void updateScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Must run before setupImageView, which sizes the image from these fields; onCreate calls
        // it before setupListeners.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed crop returns here, leaving the current image and sourceUri
        // unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == UCrop.REQUEST_CROP) {
            Uri croppedUri = UCrop.getOutput(data);
            try {
                bitmap = loadBitmap(croppedUri);
                setupImageView(bitmap);
                // sourceUri is replaced only after loading, so the next crop and any saved state
                // use the cropped file.
                sourceUri = croppedUri;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_edit_photo);

        RelativeLayout frmlayoutAds = (RelativeLayout) findViewById(R.id.adsContainer);
        AdsManager adsManager = new AdsManager();
        adsManager.showAdmobBannerAds(this, frmlayoutAds);

        position = 0;
        progressDialog = new ProgressDialog(this);
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            // Defaults to 0 when the "pos" extra is missing.
            position = this.getIntent().getIntExtra("pos", 0);
        }

        // The saved values are read before setupListeners, so a restored sourceUri is loaded
        // instead of the gallery file.
        if (savedInstanceState != null) {
            brightnessProgress = savedInstanceState.getInt("brightnessProgress", brightnessProgress);
            contrastProgress = savedInstanceState.getInt("contrastProgress", contrastProgress);
            saturationProgress = savedInstanceState.getInt("saturationProgress", saturationProgress);
            hueProgress = savedInstanceState.getInt("hueProgress", hueProgress);
            selectedButtonTag = savedInstanceState.getInt("selectedButtonTag", selectedButtonTag);
            sourceUri = savedInstanceState.getParcelable("sourceUri");
        }

        // Update the screen size
        updateScreenSize();

        // Find the edit controls
        bindViews();

        createFilters();

        setupListeners();

        if (savedInstanceState != null) {
            // performClick moves the slider to the restored value of the selected adjustment, but
            // the listener only updates that one filter.
            switch (selectedButtonTag) {
                case 0:
                    btnBrightness.performClick();
                    break;
                case 1:
                    btnContrast.performClick();
                    break;
                case 2:
                    btnSaturation.performClick();
                    break;
                case 3:
                    btnHue.performClick();
                    break;
            }

            // All four adjusters are set explicitly because the click above restored just the
            // selected one.
            brightnessAdjuster.adjust(brightnessProgress);
            contrastAdjuster.adjust(contrastProgress);
            saturationAdjuster.adjust(saturationProgress);
            hueAdjuster.adjust(hueProgress);

            if (imageView == null) {
                finish();
            } else {
                imageView.requestRender();
            }
        } else {
            // On a fresh start, brightness is selected and the slider is set to 50.
            btnBrightness.performClick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("brightnessProgress", brightnessProgress);
        outState.putInt("contrastProgress", contrastProgress);
        outState.putInt("saturationProgress", saturationProgress);
        outState.putInt("hueProgress", hueProgress);
        outState.putInt("selectedButtonTag", selectedButtonTag);
        // The Uri is only stored when present; onCreate then reads null and rebuilds it from
        // position.
        if (sourceUri != null) outState.putParcelable("sourceUri", sourceUri);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        /*
        When the screen gains focus, re-activate the
        fullscreen mode.
         */
        if (hasFocus) {
            // Re-applies immersive fullscreen whenever the window gets focus back, for example
            // after the exit or progress dialog closes.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Renders and writes the filtered image off the main thread. The Handler is created in the
     * constructor, which startSave calls on the main thread, so posted callbacks and toasts run on
     * the UI thread.
     */
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        private final int flags;
        private final int rotation;
        private final CameraSession.OnSaveListener callback;
        private final String folderName;
        private final String fileName;
        private final Handler handler;
        private final int quality;

        public SaveTask(String folderName, String fileName, int r, CameraSession.OnSaveListener callback) {
            // The short constructor passes 0 for quality and flags and keeps only the rotation.
            this(folderName, fileName, 0, 0, r, callback);
        }

        public SaveTask(String folderName, String fileName, int quality, int flags, int rotation,
                        CameraSession.OnSaveListener callback) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.quality = quality;
            this.flags = flags;
            this.rotation = rotation;
            this.callback = callback;
            handler = new Handler();
        }

        private void saveBitmap(String folderName, String fileName, Bitmap bitmap) {
            final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The file path is Pictures/<folderName>/<fileName>, and mkdirs creates the app folder
            // if it is missing.
            final File picFile = new File(folder, folderName + "/" + fileName);
            try {
                picFile.getParentFile().mkdirs();
                final FileOutputStream out = new FileOutputStream(picFile);

                // The JPEG is always written at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

                if (callback != null) {
                    // onSave is posted to the Handler, so MediaStore work and finishing the
                    // activity happen on the UI thread after the file is closed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSave(Uri.fromFile(picFile));
                        }
                    });
                }
            } catch (final Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditPhotoNCVScreenActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Produces a bitmap with the current filter chain applied, so the saved file
                // matches the preview.
                Bitmap newBitmap = imageView.getGPUImage().getBitmapWithFilterApplied();
                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    // A non-zero rotation is applied with a Matrix and filtered resampling.
                    // saveImage passes 0, so this branch does not run from the save button.
                    matrix.postRotate(rotation);
                    newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(),
                            newBitmap.getHeight(), matrix, true);
                }
                saveBitmap(folderName, fileName, newBitmap);
            } catch (Exception e) {
                // Render failures are only logged. onPostExecute still hides the progress UI, but
                // no toast is shown in that case.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            // Runs on the main thread once doInBackground returns, whether or not the save
            // succeeded.
            progressLayout.setVisibility(View.GONE);
            progressDialog.dismiss();
        }
    }

    public void startSave(String folderName, String fileName, int r, CameraSession.OnSaveListener callback) {
        // The progress overlay is shown before the task starts and hidden again in onPostExecute.
        progressLayout.setVisibility(View.VISIBLE);
        SaveTask saveTask = new SaveTask(folderName, fileName, r, callback);
        saveTask.execute();
    }
}
