/*
 * Robolectric tests drive PhotoViewNCVScreenActivity, the full-screen pager over the gallery's
 * pictures or videos, through opening at a position, swiping, going back, sharing, deleting
 * through MediaStore, editing and playing a video. Each test first creates files with Media and
 * calls Media.reload, then opens the viewer with open, which builds the extras the viewer reads
 * and runs it up to visible. tearDown winds that same controller down. A nested ContentProvider,
 * registered under MediaStore.AUTHORITY only by the delete test, records every URI it is asked to
 * delete in a static list and returns the id lookup the viewer performs.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.utils.GalleryManager;

import example.com.nightcameravision.nvcamphotoandvideo.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    /**
     * Set by open and used again by tearDown, so the After method can pause, stop and destroy the
     * same activity; a test that never called open would fail in tearDown with a
     * NullPointerException.
     */
    private ActivityController<PhotoViewNCVScreenActivity> controller;

    /**
     * Sets pos, isTabVideo and TabValue from the same flag ("VIDEO" for video, otherwise "IMAGE")
     * so the three extras always agree. It then takes the activity through setup and visible, and
     * drains the main looper so posted work such as the pager's first layout and title update has
     * run before the caller asserts.
     */
    private PhotoViewNCVScreenActivity open(int pos, boolean video) {
        Intent intent = new Intent().putExtra("pos", pos).putExtra("isTabVideo", video).putExtra("TabValue", video ? "VIDEO" : "IMAGE");
        controller = Robolectric.buildActivity(PhotoViewNCVScreenActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The viewer's window goes with its test, so that no later frame lays its pager out over another test's media. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * The title is the one-based position over the item count, e.g. pos 1 of three pictures reads
     * "2/3"; it throws if the layout has no txtTitle.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void opensAtPosSwipesAndGoesBackToTheGallery() throws Exception {
        // Three pictures; opening at pos 1 selects the second, and the edit button is visible
        // because this is the image tab.
        Media.picture("a.jpg");
        Media.picture("b.jpg");
        Media.picture("c.jpg");
        Media.reload();
        PhotoViewNCVScreenActivity activity = open(1, false);
        assertEquals("2/3", title(activity));
        assertEquals(View.VISIBLE, activity.editButton.getVisibility());

        // The swipe is made by setting the pager's item directly; the idle lets the page-change
        // callback rewrite the title from "2/3" to "3/3".
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", title(activity));

        // Back must start Gallery2Activity with newPosition set to the page now showing (2, not
        // the opening pos 1) and the same IMAGE tab, and must finish the viewer.
        activity.backButton.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery2Activity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("newPosition", -1));
        assertEquals("IMAGE", gallery.getStringExtra("TabValue"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsAProviderStreamOfTheRightType() throws Exception {
        File picture = Media.picture("a.jpg");
        Media.reload();
        PhotoViewNCVScreenActivity activity = open(0, false);
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(picture.getName()));
    }

    /** The device's MediaStore: knows every file as id 42 and answers a delete request with a confirmation to show. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so it outlives the provider instance Robolectric creates and can be read from
         * the test; the delete test reads its first entry.
         */
        static final List<Uri> deleteRequests = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Returns a single row holding "42" whatever the URI, selection or order, so any file the
         * viewer looks up resolves to id 42; the cursor's columns are whatever projection the
         * caller passed.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"42"});
            return cursor;
        }
        /**
         * Handles the call that carries a delete request: reads the URIs from the "clip_data"
         * ClipData, records each in order, and returns an immutable PendingIntent under "result",
         * which the activity launches as an intent-sender request the shadow can report.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            ClipData uris = extras.getParcelable("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) deleteRequests.add(uris.getItemAt(i).getUri());
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        /**
         * The remaining operations do nothing: no type, no insert, and zero rows deleted or
         * updated directly.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void deleteAsksMediaStoreAndHandlesTheResults() throws Exception {
        // Registering before the viewer opens routes its MediaStore queries and delete-request
        // calls to the provider above.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Media.picture("a.jpg");
        Media.picture("b.jpg");
        Media.reload();
        PhotoViewNCVScreenActivity activity = open(0, false);
        // Deleting on page 0 launches an intent-sender request with code 1010, and the URI sent
        // for deletion ends in the id 42 the provider returned.
        activity.deleteButton.performClick();
        assertEquals(1010, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals("42", MediaStoreProvider.deleteRequests.get(0).getLastPathSegment());

        // A RESULT_OK for 1010 removes the picture from GalleryManager: two pictures drop to one,
        // and both the title and the adapter shrink to a single page, "1/1".
        activity.onActivityResult(1010, Activity.RESULT_OK, null);
        assertEquals(1, GalleryManager.getInstance().getImageCount());
        assertEquals("1/1", title(activity));
        assertEquals(1, activity.viewPager.getAdapter().getCount());

        // The second delete is expected under request code 1011, not 1010; once its result removes
        // the last picture, the image count is zero and the viewer finishes.
        activity.deleteButton.performClick();
        assertEquals(1011, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        activity.onActivityResult(1011, Activity.RESULT_OK, null);
        assertEquals(0, GalleryManager.getInstance().getImageCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editResultReloadsAtTheFirstPage() throws Exception {
        Media.picture("a.jpg");
        Media.picture("b.jpg");
        Media.reload();
        PhotoViewNCVScreenActivity activity = open(1, false);
        // Edit from page 1 starts EditPhotoNCVScreenActivity for a result, passing the same pos.
        activity.editButton.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditPhotoNCVScreenActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("pos", -1));

        // A new file appears while the editor is away. A RESULT_OK with code 100 makes the viewer
        // reload the list, now three pictures, and jump to page 0, so the title reads "1/3"
        // instead of keeping pos 1.
        Media.picture("edited.jpg");
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("1/3", title(activity));
    }

    @Test
    public void videoPageHidesEditAndItsPlayButtonPlaysThePath() throws Exception {
        // On the video tab with one video the title is "1/1" and the edit button is not VISIBLE;
        // it may be GONE or INVISIBLE.
        File video = Media.video("v.mp4");
        Media.reload();
        PhotoViewNCVScreenActivity activity = open(0, true);
        assertEquals("1/1", title(activity));
        assertFalse(activity.editButton.getVisibility() == View.VISIBLE);

        // Each page is a FrameLayout whose second child is the play control; clicking it starts
        // the player with the file's absolute path under "path".
        FrameLayout page = (FrameLayout) activity.viewPager.getChildAt(0);
        page.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), play.getStringExtra("path"));

        // The player is built from the very intent the viewer sent; its content view's first child
        // must be a VideoView set to that path. The last check accepts either the view already
        // playing or the shadow reporting state 1.
        VideoViewNCVScreenActivity player = Robolectric.buildActivity(VideoViewNCVScreenActivity.class, play).setup().get();
        VideoView videoView = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying() || shadowOf(videoView).getCurrentVideoState() == 1);
    }
}
