/*
 * Inflates the intro layout and finds the pager, indicator, Next button and banner container once,
 * so the intro screen reaches them as fields. The layout is inflated without a parent, so the
 * root's own layout_ attributes are not applied; getRoot gives the view for setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import indicator.IndicatorView;

import selfieshoot.nightcolorvision.effects.R;

/** View binding of layout intro: the slides, their indicator, the Next button and the banner's place. */
public class IntroBinding {
    private final View root;
    public final ViewPager2 viewPager;
    public final IndicatorView indicatorView;
    public final TextView nextButton;
    public final RelativeLayout bannerContainer;

    private IntroBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(R.id.view_pager);
        indicatorView = root.findViewById(R.id.indicator_view);
        nextButton = root.findViewById(R.id.next_button);
        bannerContainer = root.findViewById(R.id.banner_container);
    }

    public static IntroBinding inflate(LayoutInflater inflater) {
        return new IntroBinding(inflater.inflate(R.layout.intro, null, false));
    }

    public View getRoot() {
        return root;
    }
}
