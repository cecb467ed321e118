/*
 * Shows a two-page media gallery (images on page 0, videos on page 1) in a ViewPager, with a pair
 * of custom tab headers, a close button and a banner ad. Tapping a header only moves the pager.
 * The pager's page listener then runs the rewarded-ad call, and its goAhead callback restyles the
 * headers through updateTabStyles. The page to open first is chosen in onCreate from the
 * "TabValue" intent extra.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.effects.GalleryPagerAdapter;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsCallback;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import selfieshoot.nightcolorvision.effects.R;

public class Gallery2Activity extends AppCompatActivity {

    final Activity activity = this;
    private GalleryPagerAdapter pagerAdapter;
    private ImageView closeButton;
    private LinearLayout imageTab;
    private LinearLayout videoTab;
    private final int requestCode = 111;
    private TextView imageTabText;
    private TextView videoTabText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout bannerContainer;
    private AdsManager adManager;

    private int selectedTab = 0;

    /**
     * These static accessors let the anonymous listeners in bindViews reach the ad manager, the
     * pager and the tab styling through the activity instance passed in.
     */
    static AdsManager getAdManager(Gallery2Activity gallery2Activity){
        return gallery2Activity.adManager;
    }

    static ViewPager getViewPager(Gallery2Activity gallery2Activity){
        return gallery2Activity.viewPager;
    }

    static void selectTab(Gallery2Activity activity, int pos){
        activity.updateTabStyles(pos);
    }

    /**
     * Styles the two headers as a pair: 0 highlights the image tab with white text and 1
     * highlights the video tab. Any other position leaves both headers unchanged.
     */
    private void updateTabStyles(int position) {
        if (position == 0) {
            imageTab.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab_left_select));
            videoTab.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab_right_unselect));
            imageTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
            videoTabText.setTextColor(ContextCompat.getColor(this, R.color.tab_select_text));
        }
        if (position == 1) {
            imageTab.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab_left_unselect));
            videoTab.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab_right_select));
            imageTabText.setTextColor(ContextCompat.getColor(this, R.color.tab_select_text));
            videoTabText.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. It also runs
     * before onCreate sets an initial page, so the page listener is already registered by then.
     */
    private void bindViews(){
        tabLayout = (TabLayout) findViewById(R.id.tbGallery);
        viewPager = (ViewPager) findViewById(R.id.vpGallery);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        imageTab = (LinearLayout) findViewById(R.id.llTabImage);
        videoTab = (LinearLayout) findViewById(R.id.llTabVideo);
        imageTabText = (TextView) findViewById(R.id.txtTabImage);
        videoTabText = (TextView) findViewById(R.id.txtTabVideo);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The headers only move the pager; their look changes later, when the page listener hears
        // about the new page.
        imageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(Gallery2Activity.this).setCurrentItem(0, true);
            }
        });

        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewPager(Gallery2Activity.this).setCurrentItem(1, true);
            }
        });

        // Every page selection, whether from a swipe or a header tap, goes through the rewarded-ad
        // call first. The header styles follow only when that call invokes goAhead, so if it never
        // does, the headers keep the previous page's look.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrollStateChanged(int i) {}

            @Override public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(final int position) {
                getAdManager(Gallery2Activity.this).showAdmobRewardedVideoAd(Gallery2Activity.this, AdsManager.AdPlacement.overall_rewarded_inter_click.toString(), new AdsCallback() {
                    @Override
                    public void goAhead() {
                        selectTab(Gallery2Activity.this, position);
                    }
                });
            }
        });
    }

    /**
     * Both the system back action and the close button end up here, and both simply finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);

        bindViews();

        // adManager is assigned before the pager gets its adapter and an initial page, because a
        // page change can reach onPageSelected, which reads it through getAdManager.
        adManager = new AdsManager();
        bannerContainer = findViewById(R.id.bannerContainere);
        adManager.showAdmobBannerAds(this, bannerContainer);

        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // "TabValue" equal to "VIDEO" opens page 1, and any other value, including a missing key
        // read as "", opens page 0. With no extras at all, no page is set and the pager keeps its
        // default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String value = extras.getString("TabValue", "");
            if (value.equals("VIDEO")) {
                viewPager.setCurrentItem(1, true);
            } else {
                viewPager.setCurrentItem(0, true);
            }
        }
    }

}
