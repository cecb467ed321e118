/*
 * Shows the entries held by the GalleryManager singleton as a full-screen grid of thumbnails.
 * Video entries also show a duration label. After every nine entries, a full-width blank row is
 * inserted. Tapping a cell opens PhotoViewNCVScreenActivity with that entry's GalleryManager
 * index. The scroll position survives recreation through the saved-state bundle and survives a
 * return from the viewer through onActivityReenter and the exit shared-element callback. The grid
 * reloads on resume whenever GalleryManager's changed flag is set.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import imaging.ThumbnailLoader;
import selfieshoot.nightcolorvision.effects.R;
import app.utils.GalleryManager;

public class GalleryNCVScreenActivity extends AppCompatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the first visible row and onCreate reads
     * it back.
     */
    private static String lastPosKey = "lastPos";
    ImageView closeButton;
    RecyclerView recyclerView;
    GalleryAdapter adapter;
    GridLayoutManager layoutManager;
    public boolean showLoading = true;
    /**
     * -1 means no saved position. It is set from the saved state in onCreate and from the first
     * visible row in onSaveInstanceState.
     */
    int restorePosition = -1;
    /**
     * Adapter position to map as the shared "photo" element when coming back from the viewer; -1
     * means nothing is pending.
     */
    int reenterPosition = -1;
    int screenWidth;

    /**
     * One retriever is reused by every video row's bind and is released in onDestroy.
     */
    MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    int spanCount = 3;

    ProgressDialog progressDialog;

    private void setupCloseButton() {
        closeButton.setOnClickListener(v -> onBackPressed());
    }

    private void bindViews(){
        recyclerView = findViewById(R.id.recView);
        closeButton = findViewById(R.id.btnClose);
    }

    /**
     * Called before the adapter exists, because each ImageViewHolder takes its cell width from
     * screenWidth.
     */
    public void computeScreenWidth(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        reenterPosition = data.getIntExtra("newPosition",restorePosition);
        layoutManager.scrollToPosition(reenterPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_gallery);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Data Loading....");

        computeScreenWidth();
        bindViews();
        setupCloseButton();

        if(savedInstanceState != null){
            restorePosition = savedInstanceState.getInt(lastPosKey, -1);
        }

        spanCount = 3;
        // Landscape rotations (90 or 270 degrees) use 5 columns and all others use 3. The same
        // value is read by the span lookup and by each cell's width.
        int rotation = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        if(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270){
            spanCount = 5;
        }

        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, spanCount);
        // Marker rows (801) fill the whole row and media cells (802) take one column. The lookup
        // is queried only during layout, by which time the adapter below has been assigned.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                switch (adapter.getItemViewType(i)){
                    case 801:
                        return spanCount;
                    case 802:
                        return 1;
                }
                return -1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GalleryAdapter(getApplicationContext());
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPosition(restorePosition);

        // When onActivityReenter has left a position pending, the view at that position is mapped
        // to the "photo" name once. The position is then cleared so later transitions are
        // unaffected.
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                if(reenterPosition > -1){
                    sharedElements.put("photo", layoutManager.findViewByPosition(reenterPosition));
                    reenterPosition = -1;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so one change triggers one reload.
        if(GalleryManager.getInstance().changed){
            GalleryManager.getInstance().changed = false;
            adapter.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * paths holds GalleryManager's entries in order, with a "-1" marker before every ninth entry.
     * Because of the markers, adapter positions and gallery indices differ, which is why clicks
     * look the entry up with indexOf.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryNCVScreenActivity.GalleryAdapter.PlaceholderViewHolder>{
        private ArrayList<String> paths = new ArrayList<>();
        private Context context;

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public int getItemViewType(int i) {
            // A "-1" marker maps to 801, a full-width placeholder, and anything else maps to 802,
            // a media cell.
            if(paths != null && paths.get(i).equals("-1")){
                return 801;
            }
            return 802;
        }

        /**
         * Dismisses the loading dialog that an even-position click shows, then starts the viewer.
         */
        public void onViewerIntent(Intent intent){
            progressDialog.dismiss();
            startActivity(intent);
        }

        @Override
        public void onBindViewHolder(PlaceholderViewHolder placeholderViewHolder, int i) {
            placeholderViewHolder.bind(paths.get(i));
        }

        @Override
        public PlaceholderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Only type 802 gets the inflated media layout; markers get an empty View whose bind
            // does nothing.
            if(i == 802){
                return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery, viewGroup,false));
            }

            return new PlaceholderViewHolder(new View(context));
        }

        /**
         * Rebuilds the list by the constructor's rule. Example: 20 entries get markers before
         * indices 9 and 18, giving 22 rows: 9 media, marker, 9 media, marker, 2 media. With 18
         * entries there is one marker and none at the end.
         */
        public void reload(){
            paths = new ArrayList<>();
            ArrayList<String> temPaths = GalleryManager.getInstance().getPaths();
            for(int i = 0; i < temPaths.size(); i ++){
                if(i != 0 && i % 9 == 0){
                    paths.add("-1");
                }
                paths.add(GalleryManager.getInstance().getPath(i));
            }
            notifyDataSetChanged();
        }

        /**
         * Fills paths once at creation; reload repeats this when GalleryManager changes.
         */
        private GalleryAdapter(Context context){
            this.context = context;
            ArrayList<String> temPaths = GalleryManager.getInstance().getPaths();
            for(int i = 0; i < temPaths.size(); i ++){
                if(i != 0 && i % 9 == 0){
                    paths.add("-1");
                }
                paths.add(GalleryManager.getInstance().getPath(i));
            }
        }

        class PlaceholderViewHolder extends RecyclerView.ViewHolder{

            PlaceholderViewHolder(View v){
                super(v);
            }

            void bind(Object o){}
        }

        public class ImageViewHolder extends PlaceholderViewHolder {
            ImageView thumbnail;
            ImageView videoIcon;
            TextView lengthText;

            ImageViewHolder(View v) {
                super(v);

                thumbnail = v.findViewById(R.id.img);
                videoIcon = v.findViewById(R.id.iconVideo);
                lengthText = v.findViewById(R.id.txtLength);

                // Each cell is an equal share of the screen width, and its height is 100 px more.
                // On a 1080 px-wide screen with 3 columns, that gives 360 by 460.
                thumbnail.getLayoutParams().width = screenWidth / spanCount;
                thumbnail.getLayoutParams().height = thumbnail.getLayoutParams().width + 100;
            }

            @Override
            void bind(Object o) {
                String path = (String) o;
                ImageView imageView = thumbnail;
                // A thumbnail is requested only for paths ending in jpg, png or mp4.
                if(path.endsWith("jpg") || path.endsWith("png") || path.endsWith("mp4")){
                    ThumbnailLoader.getInstance().display(path, imageView);
                }

                if(!path.equals("-1")){
                    if(path.endsWith("jpg")){
                        videoIcon.setVisibility(View.GONE);
                        lengthText.setVisibility(View.GONE);
                    }else if(path.endsWith("png")){
                        videoIcon.setVisibility(View.GONE);
                        lengthText.setVisibility(View.GONE);
                    }else if(path.endsWith("mp4")){
                        videoIcon.setVisibility(View.VISIBLE);
                        lengthText.setVisibility(View.VISIBLE);

                        try {
                            // The text is set before reading, so a file that cannot be opened or a
                            // duration that is missing or fails to parse leaves "00:00" showing.
                            // The catch only logs.
                            lengthText.setText("00:00");
                            metadataRetriever.setDataSource(GalleryNCVScreenActivity.this, Uri.parse(path));
                            String time = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The duration metadata is in milliseconds, so dividing by 1000 gives
                            // whole seconds, which are then split into hours, minutes and seconds.
                            // Example: 3725000 becomes 3725 s, which is 1 h, 2 min and 5 s, shown
                            // as "01:02:05". 95000 becomes 95 s, shown as "01:35".
                            long videoLenghtInMilisec = Long.parseLong(time) / 1000;
                            long videoHours = videoLenghtInMilisec / 3600;
                            long videoMinutes = (videoLenghtInMilisec - videoHours * 3600) / 60;
                            long videoSeconds = videoLenghtInMilisec - (videoHours * 3600 + videoMinutes * 60);
                            String hoursString = String.valueOf(videoHours);
                            String minutesString;
                             if(videoMinutes < 10)
                                minutesString = String.format(Locale.US, "0%d", videoMinutes);
                            else
                                minutesString = String.valueOf(videoMinutes);

                            String secondsSting;
                            if(videoSeconds < 10)
                                secondsSting = String.format(Locale.US, "0%d",videoSeconds);
                            else
                                secondsSting = String.valueOf(videoSeconds);
                            // The hours part appears only when it is nonzero, padded to two digits.
                            if(videoHours == 0) {
                                lengthText.setText(minutesString +":"+ secondsSting);
                            }else {
                                lengthText.setText((videoHours < 10 ? "0" : "") + hoursString +":"+ minutesString +":"+ secondsSting);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        thumbnail.setTag(getAdapterPosition());
                        thumbnail.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("RestrictedApi")
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(GalleryNCVScreenActivity.this, PhotoViewNCVScreenActivity.class);
                                intent.putExtra("pos", (int) view.getTag());
                                startActivityForResult(intent, 100, ActivityOptionsCompat.makeSceneTransitionAnimation(GalleryNCVScreenActivity.this, view, "photo").toBundle());
                            }
                        });
                    }
                    // The tag holds the layout position. Even positions show the progress dialog
                    // and start the viewer through onViewerIntent; odd positions start it
                    // directly. Both pass the entry's GalleryManager index (not the adapter
                    // position) and whether the entry is an mp4.
                    thumbnail.setTag(getLayoutPosition());
                    thumbnail.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("RestrictedApi")
                        @Override
                        public void onClick(View view) {
                            if((int)view.getTag() % 2 == 0) {
                                progressDialog.show();
                                Intent intent = new Intent(GalleryNCVScreenActivity.this, PhotoViewNCVScreenActivity.class);
                                intent.putExtra("pos", GalleryManager.getInstance().indexOf(path));
                                intent.putExtra("isTabVideo", path.endsWith("mp4"));
                                onViewerIntent(intent);
                            }else {
                                Intent intent = new Intent(GalleryNCVScreenActivity.this, PhotoViewNCVScreenActivity.class);
                                intent.putExtra("pos", GalleryManager.getInstance().indexOf(path));
                                intent.putExtra("isTabVideo", path.endsWith("mp4"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the first visible row so a recreated screen scrolls back to it in onCreate.
        restorePosition = layoutManager.findFirstVisibleItemPosition();
        outState.putInt(lastPosKey, restorePosition);
    }
}
