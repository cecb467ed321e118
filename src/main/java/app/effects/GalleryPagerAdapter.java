/*
 * Supplies the two gallery tabs, images at position 0 and videos at 1, with titles from string
 * resources.
 */
package app.effects;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.ImagesFragment;
import app.gallery.VideosFragment;

import selfieshoot.nightcolorvision.effects.R;

public class GalleryPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public GalleryPagerAdapter(FragmentManager fragmentManager, Context context) {
        // With this behaviour only the visible tab's fragment is moved to resumed; the others stop
        // at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.images);
            case 1:
                return context.getResources().getString(R.string.videos);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built per call; positions other than 0 and 1 give null, as
        // getPageTitle does.
        switch (position) {
            case 0:
                return new ImagesFragment();
            case 1:
                return new VideosFragment();
        }
        return null;
    }
}
