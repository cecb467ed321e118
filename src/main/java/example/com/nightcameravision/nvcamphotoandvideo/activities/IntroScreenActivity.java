/*
 * Runs a three-slide introduction in a ViewPager2, with a page indicator and a next button.
 * currentPage is updated by both the button and the pager's onPageSelected, so swipes and taps
 * agree on the current slide. A tap on the last slide stores a preference flag, opens
 * StartNCVScreenActivity and finishes this screen.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import selfieshoot.nightcolorvision.effects.R;

import app.effects.ItemListAdapter;
import app.model.ListItem;
import app.utils.AppUtils;
import databinding.IntroBinding;
import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import indicator.IndicatorStyle;

public class IntroScreenActivity extends AppCompatActivity {

    IntroBinding binding;
    ArrayList<ListItem> slides = new ArrayList<>();

    int currentPage = 0;
    /**
     * The order of these adds is the page order. The list size sets both the next button's last
     * page and the indicator's page count.
     */
    void addSlides(){
        slides.add(new ListItem(getResources().getString(R.string.intro_title1), getResources().getString(R.string.intro_desc1), ContextCompat.getDrawable(this,R.drawable.ic_intro_image_one)));
        slides.add(new ListItem(getResources().getString(R.string.intro_title2), getResources().getString(R.string.intro_desc2), ContextCompat.getDrawable(this,R.drawable.ic_intro_image_two)));
        slides.add(new ListItem(getResources().getString(R.string.intro_title3), getResources().getString(R.string.intro_desc3), ContextCompat.getDrawable(this,R.drawable.ic_intro_image_three)));
    }

    /**
     * With three slides, taps on pages 0 and 1 advance one page. A tap on page 2 sets
     * "isIntroductionVisible" to false in the preferences file named after the app, then opens
     * StartNCVScreenActivity and finishes this activity.
     */
    void setupNextButton(){
        binding.nextButton.setOnClickListener(v-> {
            if(currentPage < slides.size() - 1){
                binding.viewPager.setCurrentItem(++currentPage);
            }
            else{
                getApplicationContext().getSharedPreferences(getResources().getString(R.string.app_name), 0)
                        .edit().putBoolean("isIntroductionVisible", false).apply();
                startActivity(new Intent(IntroScreenActivity.this,StartNCVScreenActivity.class));
                finish();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // The banner is requested only when a network connection is available; otherwise its
        // container stays empty.
        if (AppUtils.isNetworkAvailable(this)){
            new AdsManager().showAdmobBannerAds(this,binding.bannerContainer);
        }
        addSlides();
        setupNextButton();

        // The adapter gets the list after addSlides, so all three pages exist before the pager is
        // shown.
        ItemListAdapter adapter = new ItemListAdapter(this);
        adapter.setItems(slides);
        binding.viewPager.setAdapter(adapter);

        // The dot size comes from dimension resources. The page count comes from slides.size(), so
        // the dots match the pages.
        final IndicatorStyle options= new IndicatorStyle();
        options.setColors(ContextCompat.getColor(this,R.color.indicator_unselect_color),
                ContextCompat.getColor(this,R.color.indicator_select_color));
        float normalRadius = getResources().getDimension(R.dimen._6sdp);
        options.setWidth(normalRadius);
        options.setHeight(getResources().getDimension(R.dimen._3sdp));
        options.setStyle(2);
        options.setMode(0);
        options.setPageCount(slides.size());
        binding.indicatorView.setIndicatorOptions(options);
        binding.indicatorView.refresh();

        Handler autoscrollHandler = new Handler();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The indicator mirrors the swipe offset as it happens, so its dot moves along
                // with the page.
                binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                binding.indicatorView.onPageSelected(position);
            }
        });
    }
}
