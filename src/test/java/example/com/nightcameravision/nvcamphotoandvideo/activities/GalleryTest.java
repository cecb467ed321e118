/*
 * Checks the tabbed gallery, the grid gallery and the viewer they open. It covers which tab a
 * TabValue extra selects, how many cells each list shows, the spacer cells in the grid, and the
 * extras passed to the viewer. It also checks the title and share target the viewer then shows.
 * Files are written through Media, each one newer than the last, and the media list is reloaded
 * before a screen opens.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import example.com.nightcameravision.nvcamphotoandvideo.Media;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import selfieshoot.nightcolorvision.effects.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * A null tab value leaves the extra out, to check the default tab.
     */
    private Gallery2Activity openTabbed(String tabValue) {
        Intent intent = new Intent();
        if (tabValue != null) intent.putExtra("TabValue", tabValue);
        Gallery2Activity activity = Robolectric.buildActivity(Gallery2Activity.class, intent).setup().visible().get();
        // Idles so the pager's fragments are created and laid out before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView grid(Gallery2Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vpGallery);
        // Takes the fragment at the pager's current index and treats its root view as the grid.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    @Test
    public void imagesTabShowsOneThumbnailPerPictureAndTapOpensTheViewer() throws Exception {
        Media.picture("1.jpg");
        Media.picture("2.jpg");
        Media.video("3.mp4");
        Media.reload();
        Gallery2Activity activity = openTabbed(null);

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpGallery)).getCurrentItem());
        RecyclerView grid = grid(activity);
        // Only the two pictures count, because the video belongs to the other tab.
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewNCVScreenActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position, the tab it came from and isTabVideo false, and the
        // gallery finishes.
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals("IMAGE", viewer.getStringExtra("TabValue"));
        assertFalse(viewer.getBooleanExtra("isTabVideo", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoTabValueOpensTheVideosTabAndAnEmptyListShowsOnePlaceholder() {
        Media.reload();
        // TabValue VIDEO selects page 1.
        Gallery2Activity activity = openTabbed("VIDEO");
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vpGallery)).getCurrentItem());
        RecyclerView grid = grid(activity);
        // An empty video list still shows one cell, of view type 0.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(0, grid.getAdapter().getItemViewType(0));
    }

    @Test
    public void gridGalleryPutsASpacerAfterEveryNineAndKeepsItsPosition() throws Exception {
        for (int i = 0; i < 20; i++) Media.picture("p" + i + ".jpg");
        Media.reload();
        ActivityController<GalleryNCVScreenActivity> controller =
                Robolectric.buildActivity(GalleryNCVScreenActivity.class).setup().visible();
        RecyclerView.Adapter<?> adapter = controller.get().recyclerView.getAdapter();
        // Twenty pictures plus a spacer after each nine gives 22 cells: cells 0 to 8, spacer 9,
        // cells 10 to 18, spacer 19, then cells 20 and 21.
        assertEquals(22, adapter.getItemCount());
        // View type 801 is expected at both spacer positions, and 802 at an ordinary cell.
        assertEquals(801, adapter.getItemViewType(9));
        assertEquals(801, adapter.getItemViewType(19));
        assertEquals(802, adapter.getItemViewType(10));

        controller.get().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PhotoViewNCVScreenActivity.class.getName(), viewer.getComponent().getClassName());
        // The progress dialog must be closed once the viewer is started.
        assertFalse(controller.get().progressDialog.isShowing());

        controller.get().recyclerView.scrollToPosition(21);
        shadowOf(Looper.getMainLooper()).idle();
        int first = controller.get().layoutManager.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        Bundle state = new Bundle();
        // The first visible position is saved, and a new activity restored from that state must
        // show the same first row.
        controller.saveInstanceState(state);
        GalleryNCVScreenActivity restored = Robolectric.buildActivity(GalleryNCVScreenActivity.class).setup(state).visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, ((GridLayoutManager) restored.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
    }

    private static void assertViewerShows(Intent viewer, String title, File file) {
        PhotoViewNCVScreenActivity activity = Robolectric.buildActivity(PhotoViewNCVScreenActivity.class, viewer).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        activity.shareButton.performClick();
        // The share starts a chooser with the real share intent inside it, and that intent's
        // stream must name the file.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(file.getName()));
    }

    @Test
    public void gridTapOpensTheViewerOnTheTappedVideoOrPicture() throws Exception {
        File video = Media.video("v0.mp4");
        File picture = Media.picture("p0.jpg");
        for (int i = 1; i < 10; i++) Media.picture("p" + i + ".jpg");
        Media.video("v1.mp4");
        Media.reload();
        GalleryNCVScreenActivity activity = Robolectric.buildActivity(GalleryNCVScreenActivity.class).setup().visible().get();
        activity.recyclerView.scrollToPosition(12); // v1, p9..p2, blank row, p1, p0, v0
        shadowOf(Looper.getMainLooper()).idle();

        // Position 12 is v0, the second of two videos, hence title 2/2. Position 11 is p0, the
        // tenth of ten pictures, hence 10/10.
        activity.recyclerView.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.img).performClick();
        assertViewerShows(shadowOf(activity).getNextStartedActivity(), "2/2", video);
        activity.recyclerView.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.img).performClick();
        assertViewerShows(shadowOf(activity).getNextStartedActivity(), "10/10", picture);
    }
}
