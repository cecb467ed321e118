/*
 * onCreate either forwards to the intro and finishes, or shows the home buttons and loads an
 * interstitial ahead of time. Both buttons go through open, which hands the target screen to
 * AdsManager as a callback; startActivity runs only inside that callback.
 */
package example.com.nightcameravision.nvcamphotoandvideo.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import example.com.nightcameravision.nvcamphotoandvideo.ads.AdsManager;
import example.com.nightcameravision.nvcamphotoandvideo.temp.CameraMainNCVScreenActivity;

import selfieshoot.nightcolorvision.effects.R;

/**
 * The app's start. A first run opens the intro; later runs show home, with the camera and the saved
 * pictures ("my creation"), each reached through the interstitial gate.
 */
public class StartNCVScreenActivity extends AppCompatActivity {
    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is kept in preferences named after app_name and reads true when unset, so a
        // fresh install goes to the intro.
        if (getSharedPreferences(getString(R.string.app_name), 0).getBoolean("isIntroductionVisible", true)) {
            startActivity(new Intent(this, IntroScreenActivity.class));
            finish();
            // Returning here skips setContentView and the ad load for an activity that is already
            // finishing.
            return;
        }
        setContentView(R.layout.activity_start);
        adsManager = new AdsManager();
        adsManager.loadInterstitialAd(this);
        findViewById(R.id.btnCamera).setOnClickListener(v -> open(CameraMainNCVScreenActivity.class));
        findViewById(R.id.btnMyCreation).setOnClickListener(v -> open(GalleryNCVScreenActivity.class));
    }

    private void open(Class<?> screen) {
        adsManager.showAdmobInterstitialAd(this, AdsManager.AdPlacement.overall_inter_click.toString(), true,
                () -> startActivity(new Intent(this, screen)));
    }
}
