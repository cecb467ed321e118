/*
 * Builds a three-column grid and leaves the choice of adapter to createAdapter, which
 * VideosFragment overrides so videos use the same layout. The thumbnail side is a third of the
 * screen width, matching the three columns.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.ImageGalleryAdapter;

import selfieshoot.nightcolorvision.effects.R;

/** The gallery's Images tab: a three-column grid of the saved pictures. */
public class ImagesFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be the RecyclerView itself for this cast to work.
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_gallery, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Integer division: a 1080-pixel-wide screen gives 360-pixel square thumbnails, and any
        // remainder pixels are dropped.
        grid.setAdapter(createAdapter(getResources().getDisplayMetrics().widthPixels / 3));
        return grid;
    }

    protected RecyclerView.Adapter<?> createAdapter(int thumbSize) {
        return new ImageGalleryAdapter(requireActivity(), thumbSize, thumbSize);
    }
}
