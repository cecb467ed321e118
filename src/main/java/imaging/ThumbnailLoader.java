/*
 * Shares one eagerly made instance, and display hands the path to Glide, which loads it off the
 * main thread and sets the result on the view.
 */
package imaging;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a picture's or a video's thumbnail into an ImageView, through Glide. */
public class ThumbnailLoader {
    private static final ThumbnailLoader instance = new ThumbnailLoader();

    public static ThumbnailLoader getInstance() {
        return instance;
    }

    public void display(String path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
