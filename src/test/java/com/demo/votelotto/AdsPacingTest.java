/*
 * Checks under Robolectric when home-button taps show the interstitial. The third tap waits for
 * the ad and navigates after it, and a different ad is loaded afterwards. A tap at the threshold
 * with no ad loaded navigates at once.
 */
package com.demo.votelotto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.demo.votelotto.utils.Constants;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsPacingTest extends LottoScreens {

    /** Taps a home button, then goes back home once the screen it opened has come. */
    static void tapAndReturn(MainActivity activity, int button, int name) {
        assertNotNull("navigates at once", open(activity, button, name));
        activity.onBackPressed();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getString(name)) == null);
    }

    @Test
    public void everyThirdTapShowsTheAdAndNavigatesWhenItIsDismissed() {
        MainActivity activity = startHome();
        // Waits for the load MainActivity starts in onCreate.
        waitUntil(() -> MainActivity.mInterstitialAd != null);
        InterstitialAd shown = MainActivity.mInterstitialAd;
        tapAndReturn(activity, R.id.btnLaoResult, R.string.lao_result);
        tapAndReturn(activity, R.id.btnHanoiLotto, R.string.hanoi_lotto);
        // On the third tap, open returns null because navigation waits for the ad.
        assertNull("waits for the ad", open(activity, R.id.btnHanoiResult, R.string.hanoi_result));
        waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.hanoi_result)) != null);
        waitUntil(() -> MainActivity.mInterstitialAd != null);
        // A fresh ad has replaced the one shown.
        assertNotSame(shown, MainActivity.mInterstitialAd);
    }

    @Test
    public void thresholdTapWithoutALoadedAdNavigatesAtOnce() {
        MainActivity activity = startHome();
        waitUntil(() -> MainActivity.mInterstitialAd != null);
        // Clearing the ad and setting adsCont to adsShow puts the next tap at the threshold with
        // nothing to show.
        MainActivity.mInterstitialAd = null;
        Constants.adsCont = Constants.adsShow;
        tapAndReturn(activity, R.id.btnLaoLotto, R.string.lao_lotto);
    }
}
