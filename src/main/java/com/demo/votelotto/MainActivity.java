/*
 * Loads the home screen into the fragment container on first creation and starts loading one
 * interstitial ad into a static field, which stays null until a load succeeds and is set back to
 * null when one fails. The drawer opens through openNav. Screens are added under tags taken from
 * string resources, and the tests find them by those tags.
 */
package com.demo.votelotto;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.demo.votelotto.fragment.FragmentHome;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Hosts every screen in R.id.fragmentContainer, starting with FragmentHome, and holds the
 * interstitial ad that the home buttons show.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so code without a reference to this activity, such as the tests, can read and
     * replace it. Every onCreate starts a fresh load that overwrites it.
     */
    public static InterstitialAd mInterstitialAd;
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        // On re-creation the fragment manager restores home itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new FragmentHome(), getString(R.string.home))
                    .commit();
        }
        InterstitialAd.load(this, getString(R.string.ads_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("Admob", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    public void openNav() {
        // START is the leading edge, the left one in left-to-right layouts.
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
