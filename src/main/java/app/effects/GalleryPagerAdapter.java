package app.effects;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.t_2;

import app.gallery.ImagesFragment;
import app.gallery.VideosFragment;

import selfieshoot.nightcolorvision.effects.R;

/**
 * Two fixed tabs: 0 is images and 1 is videos. The titles and fragments must keep the same order.
 */
public class GalleryPagerAdapter extends t_2 {

    private Context context;

    public GalleryPagerAdapter(m_2 fragmentManager, Context context) {
        super(fragmentManager, 1);
        this.context = context;
    }

    @Override
    public int d() {
        return 2;
    }

    @Override
    public CharSequence f(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.images);
            case 1:
                return context.getResources().getString(R.string.videos);
        }
        // Any position other than 0 or 1 gets null, here and in the fragment lookup below.
        return null;
    }

    @Override
    public Fragment t(int position) {
        switch (position) {
            case 0:
                return new ImagesFragment();
            case 1:
                return new VideosFragment();
        }
        return null;
    }
}
