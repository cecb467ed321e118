/*
 * Inherits the whole grid setup and only swaps the adapter, so video thumbnails get the same
 * square size as pictures.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.VideoGalleryAdapter;

/** The gallery's Videos tab: the same grid over the saved videos. */
public class VideosFragment extends ImagesFragment {
    @Override
    protected RecyclerView.Adapter<?> createAdapter(int thumbSize) {
        return new VideoGalleryAdapter(requireActivity(), thumbSize, thumbSize);
    }
}
