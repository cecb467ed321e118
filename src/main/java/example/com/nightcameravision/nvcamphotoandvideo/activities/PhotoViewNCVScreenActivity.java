/*
 * Shows a swipeable full-screen gallery of either images or videos, chosen by the "isTabVideo"
 * extra, reading every path and count from the GalleryManager singleton. The pager adapter builds
 * a zoomable PhotoView for paths ending in "jpg" or "png", and a thumbnail with a play button for
 * any other path. Tapping a page hides or shows the top and bottom bars. The bars offer share,
 * edit and delete. Deleting works in one of two ways: on Android 11 and later it asks the system
 * to confirm and finishes the work in onActivityResult, using pendingPosition; on older versions
 * the app shows its own dialog and deletes the file directly.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import uk.co.senab.photoview.PhotoView;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.utils.GalleryManager;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsCallback;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import selfieshoot.nightcolorvision.effects.R;

public class PhotoViewNCVScreenActivity extends AppCompatActivity {

    /**
     * Shown and hidden together with bottomBar; toggleBars checks only this view's visibility to
     * decide which way to switch.
     */
    View topBar;
    ImageView backButton, shareButton, deleteButton, editButton;
    TextView titleView;
    View bottomBar;
    ViewPager viewPager;
    /**
     * Rebuilt pages come from GalleryManager on every notifyDataSetChanged, so after a removal the
     * adapter's state is always read fresh from the singleton.
     */
    PhotoPagerAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * Primary is used when other items will remain after the delete, so the pager is refreshed.
     * Secondary is used when the current item is the only one left, so onActivityResult finishes
     * the activity.
     */
    private final int deleteRequestPrimary = 1010,
            deleteRequestSecondary = 1011;
    /**
     * Holds the index being deleted while the system confirmation is open, because the result
     * arrives later in onActivityResult with no position attached.
     */
    private int pendingPosition;
    /**
     * Selects the video list or the image list in GalleryManager for every lookup, count and
     * delete in this class.
     */
    private boolean videoMode = false;
    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws, so this
        // line has to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_photo_view);
        adsManager = new AdsManager();
        RelativeLayout adLayout = findViewById(R.id.ad_container1);
        adsManager.showAdmobBannerAds(this, adLayout);
        // Views must be bound first, because setupClickListeners attaches listeners to the fields
        // filled here.
        bindViews();
        setupClickListeners();

        // With no extras, the pager opens at index 0 in image mode and tabValue keeps "IMAGE".
        int pos = 0;
        if (getIntent() != null && getIntent().getExtras() != null){
            // Kept only so onBackPressed can hand the same tab value back to the gallery screen.
            tabValue = getIntent().getExtras().getString("TabValue","");
            pos = getIntent().getIntExtra("pos",0);
            videoMode = getIntent().getExtras().getBoolean("isTabVideo", false);
        }
        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // The title is set by hand for the start page. The page-change listener is added only
        // after setCurrentItem, so this first selection never reaches the ad callback.
        updateCounter(pos);
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The counter for a newly selected page is refreshed only when AdsManager calls
                // goAhead. Until then, the title still shows the previous position.
                adsManager.showAdmobRewardedVideoAd(PhotoViewNCVScreenActivity.this, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), new AdsCallback() {
                    @Override
                    public void goAhead() {
                        updateCounter(position);

                    }
                });

            }
        });
    }

    private void bindViews() {
        titleView = findViewById(R.id.txtTitle);
        topBar = findViewById(R.id.layBar);
        bottomBar = findViewById(R.id.bottomBar);
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.btnBack);
        shareButton = findViewById(R.id.btnShare);
        deleteButton = findViewById(R.id.btnDelete);
        editButton = findViewById(R.id.btnEdit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("AdsLoading");
    }

    private void setupClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePhoto();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current pager index is passed as "pos", and request code 100 is the one
                // onActivityResult matches to reload after editing.
                Intent intent = new Intent(PhotoViewNCVScreenActivity.this, EditPhotoNCVScreenActivity.class);
                intent.putExtra("pos", viewPager.getCurrentItem());
                startActivityForResult(intent,100);
            }
        });
    }

    private boolean ready = true;

    // Updates the "current/total" title and shows the edit button only for images.
    private void updateCounter(final int pos) {
        String url;
        if (videoMode) {
            url = GalleryManager.getInstance().findVideoPath(pos);
        } else {
            url = GalleryManager.getInstance().findImagePath(pos);
        }
        if (url != null) {
            if (url.endsWith("jpg")) {
                editButton.setVisibility(View.VISIBLE);
            } else if (url.endsWith("png")) {
                editButton.setVisibility(View.VISIBLE);
            } else {
                editButton.setVisibility(View.GONE);

                if (videoMode) {
                    titleView.setText(String.format(Locale.US, "%d/%d", pos + 1, GalleryManager.getInstance().getVideoCount()));
                } else {
                    titleView.setText(String.format(Locale.US, "%d/%d", pos + 1, GalleryManager.getInstance().getImageCount()));
                }
                editButton.setVisibility(View.INVISIBLE);
            }
            if (videoMode) {
                titleView.setText(String.format(Locale.US, "%d/%d", pos + 1, GalleryManager.getInstance().getVideoCount()));
            } else {
                titleView.setText(String.format(Locale.US, "%d/%d", pos + 1, GalleryManager.getInstance().getImageCount()));
            }
        }
    }

    @Override
    protected void onResume() {
        // The bars are shown again on every resume, which undoes the hideBars call made by
        // sharePhoto once the chooser closes.
        super.onResume();
        showBars();
    }

    private String tabValue = "IMAGE";

    @Override
    public void onBackPressed() {
        // The intent carries the current index as "newPosition" and the tab value. It is both set
        // as this activity's result and started as a new activity, and then super.onBackPressed
        // finishes this screen.
        Intent intent = new Intent(PhotoViewNCVScreenActivity.this,Gallery2Activity.class);
        intent.putExtra("newPosition",viewPager.getCurrentItem());
        intent.putExtra("TabValue",tabValue);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Tapping any page calls this method, so one tap hides both bars and the next tap shows them
     * again.
     */
    private void toggleBars() {
        if (topBar.getVisibility() == View.VISIBLE) {
            hideBars();
        } else {
            showBars();
        }
    }

    private void hideBars() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        // A black background is used while the bars are hidden, for a full-screen look. showBars
        // switches it back to white.
        viewPager.setBackgroundColor(Color.BLACK);
    }

    private void showBars() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        viewPager.setBackgroundColor(Color.WHITE);
    }

    /**
     * Each page is keyed by the view itself. Pages are created on demand from GalleryManager, and
     * the count follows videoMode.
     */
    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added to the container, so pages scrolled far
            // out of range release their views.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Read from GalleryManager on every call, so after removeImage or removeVideo the next
            // notifyDataSetChanged sees the shorter list.
            if (videoMode) {
                return GalleryManager.getInstance().getVideoCount();
            } else {
                return GalleryManager.getInstance().getImageCount();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and rebuild every live page on
            // notifyDataSetChanged. That way, pages after a deleted index show their new, shifted
            // items instead of stale views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the same view it adds to the container, so the
            // key and the view are one object.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Unlike updateCounter, this uses the get* lookups and calls endsWith directly, so the
            // returned path must be non-null here.
            String path;
            if (videoMode) {
                path = GalleryManager.getInstance().getVideoPath(position);
            } else {
                path = GalleryManager.getInstance().getImagePath(position);
            }
            // The jpg and png branches build the same zoomable view. Every other suffix falls
            // through to the video layout below.
            if (path.endsWith("jpg")) {
                PhotoView photoView = new PhotoView(container.getContext());
                // Glide decodes the file off the main thread and sets it on the PhotoView, which
                // supplies pinch-zoom and pan.
                com.bumptech.glide.Glide.with(PhotoViewNCVScreenActivity.this)
                        .load(path)
                        .into(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleBars();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            } else if (path.endsWith("png")) {
                PhotoView photoView = new PhotoView(container.getContext());
                com.bumptech.glide.Glide.with(PhotoViewNCVScreenActivity.this)
                        .load(path)
                        .into(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleBars();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            } else {

                // Video: thumbnail with a centered play button that opens the player
                FrameLayout frmLay = new FrameLayout(container.getContext());
                final ImageView imageView = new ImageView(container.getContext());
                final ImageView imageView2 = new ImageView(container.getContext());
                imageView2.setImageResource(R.drawable.ic_play_circle_outline_black);
                frmLay.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                com.bumptech.glide.Glide.with(PhotoViewNCVScreenActivity.this)
                        .load(path)
                        .into(imageView);
                FrameLayout.LayoutParams frmLayParam = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                frmLayParam.gravity = Gravity.CENTER;
                imageView2.setLayoutParams(frmLayParam);
                frmLay.addView(imageView2);
                // The path is stored on the icon itself so the click handler reads the right file
                // for this page, whichever page it was built for.
                imageView2.setTag(path);
                imageView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String path = (String) view.getTag();
                            Intent intent = new Intent(PhotoViewNCVScreenActivity.this, VideoViewNCVScreenActivity.class);
                            // The path string is sent as a parsed Uri string under "path" for the
                            // player activity. Any failure to start it is only printed.
                            intent.putExtra("path", Uri.parse(path).toString());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Taps on the frame outside the play icon toggle the bars. The icon has its own
                // listener, so a tap on it opens the player instead.
                frmLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleBars();
                    }
                });
                container.addView(frmLay, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return frmLay;
            }
        }
    }
    private void showDeleteDialog() {
        // The path found here is only used by the pre-Android 11 branch, to check it exists and to
        // label the dialog "photo" or "video".
        String url = null;
        if (videoMode) {
            url = GalleryManager.getInstance().findVideoPath(viewPager.getCurrentItem());
        } else {
            url = GalleryManager.getInstance().findImagePath(viewPager.getCurrentItem());
        }
        final int pos = viewPager.getCurrentItem();
        // Android 11+ requires a system confirmation to delete media owned by MediaStore
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            if(videoMode) {
                if (GalleryManager.getInstance().getVideoCount() == 1) {
                    requestDelete(pos, deleteRequestSecondary, videoMode);
                } else {
                    requestDelete(pos, deleteRequestPrimary, videoMode);
                }
            } else {
                if(GalleryManager.getInstance().getImageCount()==1) {
                    requestDelete(pos, deleteRequestSecondary, videoMode);
                } else {
                    requestDelete(pos, deleteRequestPrimary, videoMode);
                }
            }
        } else {
            // With a null path on older versions, nothing happens: no dialog and no delete.
            if(url!=null) {
                String type = "video";
                if (url.endsWith("jpg") || url.endsWith("png")) {
                    type = "photo";
                }
                new AlertDialog.Builder(PhotoViewNCVScreenActivity.this).setTitle("Delete " + type)
                        .setMessage("Are you sure you want to delete this " + type + "?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index is re-read when "Yes" is tapped rather than using pos
                                // captured earlier, so it matches whatever page is showing at that
                                // moment.
                                int pos = viewPager.getCurrentItem();
                                if(videoMode) {
                                    if (GalleryManager.getInstance().getVideoCount() == 1) {
                                        // With one item left, the activity finishes after
                                        // deleting, because the pager would otherwise have nothing
                                        // to show.
                                        deleteFile(pos);
                                        finish();
                                    }else
                                    {
                                        deleteFile(pos);
                                        // Pages are rebuilt first through POSITION_NONE, and then
                                        // the title is set for whichever index the pager now
                                        // reports.
                                        adapter.notifyDataSetChanged();
                                        updateCounter(viewPager.getCurrentItem());
                                    }
                                } else {
                                    if(GalleryManager.getInstance().getImageCount()==1) {
                                        deleteFile(pos);
                                        finish();
                                    }else
                                    {
                                        deleteFile(pos);
                                        adapter.notifyDataSetChanged();
                                        updateCounter(viewPager.getCurrentItem());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        }
    }
    private void sharePhoto() {
        // Create the share intent and start the share activity
        hideBars();
        String imgPath;
        if (videoMode) {
            imgPath = GalleryManager.getInstance().findVideoPath(viewPager.getCurrentItem());
        } else {
            imgPath = GalleryManager.getInstance().findImagePath(viewPager.getCurrentItem());
        }
        if (imgPath != null) {
            try {
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws if the path is outside the provider's configured roots, and that lands in
                // the catch below with a toast.
                Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                        new File(imgPath));
                if (imgPath.endsWith("jpg")) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share Image"));
                } else if (imgPath.endsWith("png")) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share Image"));
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(share, "Share Video"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Sorry something went wrong.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void requestDelete(int pos, int code, boolean isTabVideo) {
        // Android 11 and later require a user-approved request to delete media the app doesn't
        // own, so the deletion itself is done by the system, not by File.delete.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
            // Saved before the system prompt opens, because onActivityResult has only the request
            // code to go on.
            pendingPosition = pos;
            List<Uri> mediaUriList = new ArrayList<>();
            String url;
            if (isTabVideo)
                url = GalleryManager.getInstance().findVideoPath(pos);
            else
                url = GalleryManager.getInstance().findImagePath(pos);
            // The MediaStore row id is appended to the external Images or Video collection URI. If
            // queryMediaId finds no row, it returns 0 and the URI ends in /0.
            mediaUriList.add(isTabVideo ? ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), queryMediaId(url, this, isTabVideo))
                    : ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), queryMediaId(url, this, isTabVideo)));
            // The returned PendingIntent opens the system confirmation. Its outcome is delivered
            // to onActivityResult under the given code, with RESULT_OK only if the user approved.
            PendingIntent pi = MediaStore.createDeleteRequest(getContentResolver(), mediaUriList);
            try {
                startIntentSenderForResult(pi.getIntentSender(), code, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            // Below Android 11, the file is deleted right away with no confirmation step.
            deleteFile(pos);
        }
    }
    // Looks up the MediaStore id of the file at the given path, 0 if not found.
    public long queryMediaId(String path, Context context, boolean chkIsVideo) {
        long id = 0;
        ContentResolver contentResolver = context.getContentResolver();
        if (chkIsVideo) {
            String[] projection = {MediaStore.Video.Media._ID};
            Uri videosUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            Log.d("VIDEO_URI", "videosUri = " + videosUri.toString());
            Cursor c;
            if (path != null) {
                c = contentResolver.query(videosUri, projection, MediaStore.Video.Media.DATA + " =?", new String[]{path}, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        // The _ID column is read as text and parsed to long. The loop overwrites
                        // id on each row, so only the final match survives.
                        id = Long.parseLong(c.getString(c.getColumnIndex(MediaStore.Video.Media._ID)));
                    }
                    c.close();
                }
            }
        } else {
            String selection = MediaStore.Files.FileColumns.DATA + "=?";
            String[] selectionArgs = new String[]{path};
            Uri queryUri = MediaStore.Files.getContentUri("external");
            String[] projection = new String[]{MediaStore.Files.FileColumns._ID};
            Cursor c;
            if (queryUri != null) {
                c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
                if (c != null) {
                    while (c.moveToNext()) {
                        id = Long.parseLong(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    }
                    c.close();
                }
            }
        }


        return id;
    }
    /**
     * File.delete returns false for a file that is already gone, but exists() is then false too.
     * That case falls through and still removes the index from GalleryManager, as a success would.
     */
    private void deleteFile(int pos) {

        // The file is removed from disk first, then the entry at the same index is removed from
        // GalleryManager; a file that stays on disk keeps its entry. The deleted toast is shown
        // even when no path was found.
        if (videoMode) {
            String path = GalleryManager.getInstance().findVideoPath(pos);
            if (path != null) {
                File file = new File(path);
                if (!file.delete() && file.exists()) {
                    Toast.makeText(PhotoViewNCVScreenActivity.this, "Video not deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                GalleryManager.getInstance().removeVideo(pos);
            }
            Toast.makeText(PhotoViewNCVScreenActivity.this, "Video deleted", Toast.LENGTH_SHORT).show();

        } else {
            String path = GalleryManager.getInstance().findImagePath(pos);
            if (path != null) {
                File file = new File(path);
                if (!file.delete() && file.exists()) {
                    Toast.makeText(PhotoViewNCVScreenActivity.this, "Image not deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                GalleryManager.getInstance().removeImage(pos);
            }
            Toast.makeText(PhotoViewNCVScreenActivity.this, "Image deleted", Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled system prompt gives a non-OK result, and the list stays unchanged. On
        // approval, the system has already removed the file, so only the index at pendingPosition
        // is dropped here.
        if (requestCode == deleteRequestPrimary && resultCode == RESULT_OK) {
            if(videoMode) {
                String url = GalleryManager.getInstance().findVideoPath(pendingPosition);
                if (url != null) {
                    GalleryManager.getInstance().removeVideo(pendingPosition);
                }
                Toast.makeText(PhotoViewNCVScreenActivity.this, "Video deleted", Toast.LENGTH_SHORT).show();
            } else {
                String path = GalleryManager.getInstance().findImagePath(pendingPosition);
                if (path != null) {
                    GalleryManager.getInstance().removeImage(pendingPosition);
                }

                Toast.makeText(PhotoViewNCVScreenActivity.this, "Image deleted", Toast.LENGTH_SHORT).show();
            }
            // The title is refreshed for the pager's current index, and then POSITION_NONE makes
            // every page rebuild against the shorter list.
            updateCounter(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
        }
        // This code was used because the deleted item was the last one, so after removing its
        // entry the screen finishes instead of showing an empty pager.
        if (requestCode == deleteRequestSecondary && resultCode == RESULT_OK) {
            if(videoMode) {
                String path = GalleryManager.getInstance().findVideoPath(pendingPosition);
                if (path != null) {
                    GalleryManager.getInstance().removeVideo(pendingPosition);
                }
                Toast.makeText(PhotoViewNCVScreenActivity.this, "Video deleted", Toast.LENGTH_SHORT).show();
            } else {
                String path = GalleryManager.getInstance().findImagePath(pendingPosition);
                if (path != null) {
                    GalleryManager.getInstance().removeImage(pendingPosition);
                }

                Toast.makeText(PhotoViewNCVScreenActivity.this, "Image deleted", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
        // Matches the request code the edit button started with. On success, the needsReload flag
        // on GalleryManager is set, pages are rebuilt, and the view jumps to index 0 with the
        // title showing position 1.
        if (requestCode == 100 && resultCode == RESULT_OK){
            GalleryManager.getInstance().needsReload = true;
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
            updateCounter(0);
        }

    }
}
