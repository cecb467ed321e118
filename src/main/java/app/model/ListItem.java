/*
 * An immutable holder filled once through the constructor and read through getters; getImage
 * returns the same Drawable instance that was passed in.
 */
package app.model;

import android.graphics.drawable.Drawable;

/** One intro slide: its title, description and picture. */
public class ListItem {
    private final String title;
    private final String description;
    private final Drawable image;

    public ListItem(String title, String description, Drawable image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getImage() {
        return image;
    }
}
