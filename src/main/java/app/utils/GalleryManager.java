/*
 * Keeps two path lists, pictures and videos, and a merged list that is built lazily from them.
 * Every change (load, addFile, removeImage, removeVideo) goes through markChanged, which sets
 * changed and drops the merged cache, so the next getPaths or getPath sorts again. getInstance
 * creates and loads the single instance on first use and loads it again whenever a caller has set
 * needsReload. changed is only ever set to true here, so whoever reads it must clear it.
 * getLatestUri and getUri record the returned file's name, so call one of them before getFileName.
 */
package app.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AppController;

import selfieshoot.nightcolorvision.effects.R;

/**
 * The app's saved media: the pictures under Pictures/&lt;folder_name&gt; and the videos under
 * Movies/&lt;folder_name&gt;, each list newest first. {@link #changed} tells the grid gallery to rebuild;
 * {@link #needsReload} makes the next {@link #getInstance()} read the folders again.
 */
public class GalleryManager {
    private static GalleryManager instance;

    public boolean changed = false;
    public boolean needsReload = false;

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> videos = new ArrayList<>();
    /** Pictures and videos together, newest first; built on demand and dropped on every change. */
    private ArrayList<String> paths;
    private File lastAdded;
    private String fileName = "";

    /**
     * Synchronized so two threads asking at once cannot both create and load an instance.
     */
    public static synchronized GalleryManager getInstance() {
        if (instance == null) {
            instance = new GalleryManager();
            instance.load();
        } else if (instance.needsReload) {
            instance.load();
        }
        return instance;
    }

    private void load() {
        needsReload = false;
        // This needs AppController's context, so the first getInstance must come after the
        // Application's onCreate.
        String folder = AppController.getContext().getString(R.string.folder_name);
        read(Environment.DIRECTORY_PICTURES, folder, images);
        read(Environment.DIRECTORY_MOVIES, folder, videos);
        markChanged();
    }

    private static void read(String type, String folder, ArrayList<String> into) {
        into.clear();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(type), folder).listFiles(File::isFile);
        // listFiles returns null when the folder is missing or unreadable; the list was cleared
        // above, so it stays empty in that case.
        if (files == null) return;
        // Newest first. Because reversed flips the whole comparator, the name tie-break is also
        // descending: b.jpg comes before a.jpg when both have the same time.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        for (File file : files) into.add(file.getAbsolutePath());
    }

    private static boolean isImage(String path) {
        // Decided by suffix only: anything not ending in jpg or png, such as mp4, counts as a
        // video in addFile and indexOf alike.
        return path.endsWith("jpg") || path.endsWith("png");
    }

    public String getImagePath(int position) {
        return images.get(position);
    }

    public String getVideoPath(int position) {
        return videos.get(position);
    }

    public int getImageCount() {
        return images.size();
    }

    public int getVideoCount() {
        return videos.size();
    }

    /** The index of path within its own list (pictures or videos), or -1 when it is in neither. */
    public int indexOf(String path) {
        return (isImage(path) ? images : videos).indexOf(path);
    }

    /** The picture at position, or null when there is none. */
    public String findImagePath(int position) {
        return position >= 0 && position < images.size() ? images.get(position) : null;
    }

    /** The video at position, or null when there is none. */
    public String findVideoPath(int position) {
        return position >= 0 && position < videos.size() ? videos.get(position) : null;
    }

    public void removeImage(int position) {
        images.remove(position);
        markChanged();
    }

    public void removeVideo(int position) {
        videos.remove(position);
        markChanged();
    }

    private void markChanged() {
        changed = true;
        paths = null;
    }

    private ArrayList<String> merged() {
        if (paths == null) {
            paths = new ArrayList<>(images);
            paths.addAll(videos);
            // List.sort is stable, so a picture and a video with equal times keep the picture
            // first. Example: pictures a(300), b(100) and video c(200) give a, c, b.
            paths.sort(Comparator.comparingLong((String path) -> new File(path).lastModified()).reversed());
        }
        return paths;
    }

    /** Pictures and videos together, newest first. */
    public ArrayList<String> getPaths() {
        // Returns a copy, so callers may change it without touching the cache. getPath reads the
        // cache directly and needs a position below the combined count.
        return new ArrayList<>(merged());
    }

    public String getPath(int position) {
        return merged().get(position);
    }

    /** A newly saved picture or video goes first in its list. */
    public void addFile(File file) {
        String path = file.getAbsolutePath();
        ArrayList<String> list = isImage(path) ? images : videos;
        // Removing the path first keeps a re-saved file from appearing twice.
        list.remove(path);
        list.add(0, path);
        lastAdded = file;
        markChanged();
    }

    /** The newest saved file's path ("" when nothing is saved); its name is kept for {@link #getFileName()}. */
    public String getLatestUri() {
        ArrayList<String> paths = getPaths();
        // The newest entry is the merged list's first. With nothing saved, null goes to remember,
        // which returns an empty string and clears the name.
        return remember(paths.isEmpty() ? null : new File(paths.get(0)));
    }

    /** With prev, the file added last (else the newest); its name is kept for {@link #getFileName()}. */
    public String getUri(boolean prev) {
        return prev && lastAdded != null ? remember(lastAdded) : getLatestUri();
    }

    private String remember(File file) {
        fileName = file == null ? "" : file.getName();
        return file == null ? "" : file.getAbsolutePath();
    }

    /** The name of the file the last getLatestUri/getUri returned. */
    public String getFileName() {
        return fileName;
    }
}
