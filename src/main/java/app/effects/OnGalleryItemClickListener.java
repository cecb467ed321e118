/*
 * Callback for a gallery tap, carrying position, view, item URI and video flag.
 */
package app.effects;

import android.view.View;

public interface OnGalleryItemClickListener
{
    void onItemClick(int position, View view, String uri, boolean isVideo);
}
