/*
 * Inflates list_item and looks up its title, description and image views once, so an adapter can
 * fill a slide without repeated lookups. inflate is the only way to build one, and getRoot gives
 * the view to hand to a ViewHolder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import selfieshoot.nightcolorvision.effects.R;

/** View binding of layout list_item (one intro slide). */
public class ListItemBinding {
    private final View root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ImageView imageView;

    private ListItemBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        imageView = root.findViewById(R.id.image_view);
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ListItemBinding(inflater.inflate(R.layout.list_item, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
