/*
 * Checks how the shared media list orders pictures and videos newest first, answers out-of-range
 * lookups with null, and updates itself on add and remove.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import example.com.nightcameravision.nvcamphotoandvideo.Media;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryManagerTest {

    @Test
    public void readsBothFoldersNewestFirstAndKeepsItsRules() throws Exception {
        File older = Media.picture("a.jpg");
        File video = Media.video("b.mp4");
        File newer = Media.picture("c.jpg");
        // Forces a rescan so the files just written are picked up.
        GalleryManager media = Media.reload();

        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), List.of(media.getImagePath(0), media.getImagePath(1)));
        assertEquals(1, media.getVideoCount());
        // The combined list interleaves both kinds by age: c.jpg, b.mp4, a.jpg.
        assertEquals(List.of(newer.getAbsolutePath(), video.getAbsolutePath(), older.getAbsolutePath()), media.getPaths());
        assertEquals(newer.getAbsolutePath(), media.getLatestUri());
        assertEquals("c.jpg", media.getFileName());
        assertNull(media.findImagePath(2));
        assertNull(media.findVideoPath(-1));

        // The flag is cleared first so the next assertion shows that addFile sets it.
        media.changed = false;
        File added = Media.video("d.mp4");
        media.addFile(added);
        assertTrue(media.changed);
        assertEquals(added.getAbsolutePath(), media.getVideoPath(0));
        // With true, the latest entry is taken from the videos.
        assertEquals(added.getAbsolutePath(), media.getUri(true));
        assertEquals("d.mp4", media.getFileName());

        // Removes the newest picture, leaving a.jpg at index 0.
        media.removeImage(0);
        assertEquals(older.getAbsolutePath(), media.findImagePath(0));
        assertEquals(1, media.getImageCount());
    }

    @Test
    public void nothingSavedGivesAnEmptyLatestAndName() {
        GalleryManager media = Media.reload();
        // With no files, the latest path and the file name are empty strings, not null.
        assertEquals("", media.getLatestUri());
        assertEquals("", media.getFileName());
    }
}
