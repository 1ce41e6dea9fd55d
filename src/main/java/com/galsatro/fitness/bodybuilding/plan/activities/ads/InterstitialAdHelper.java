/*
 * Keeps one full-screen ad loaded for the activities that use it. Loading starts in the
 * constructor only when PlanUtils.adsEnabled is on; after each close a new ad is requested, and
 * after a failed load another try is made after a delay. showAd shows the ad whenever one is
 * loaded, while maybeShowAd shows it only on even counts of its calls. Both check adsEnabled
 * again, so turning ads off later stops ads from showing.
 */
package com.galsatro.fitness.bodybuilding.plan.activities.ads;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

public class InterstitialAdHelper {
    private Context context;
    private InterstitialAd interstitial;
    /**
     * Starts at 1, so maybeShowAd's first call skips, the second shows, the third skips, and so
     * on.
     */
    private int showCounter = 1;
    private int interval = 1;

    public InterstitialAdHelper(Context context) {
        super();
        this.context = context;
        if (PlanUtils.adsEnabled) {
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.ad_unit_id_fullscreen));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next ad as soon as one is closed, so a later show call can find one
                // ready.
                interstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // retry after a delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                    }
                }, 10000);
            }
        });
        interstitial.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    // shows the ad on every second call only
    public void maybeShowAd() {
        if (PlanUtils.adsEnabled) {
            if (showCounter % 2 == 0) {
                // interstitial is null when ads were off at construction, and isLoaded is false
                // until a load completes; in both cases nothing is shown.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        }
        // The counter advances even when nothing is shown, so the parity follows calls, not ads
        // shown.
        showCounter++;
    }

    /**
     * Shows on every call that finds a loaded ad, with no call counting.
     */
    public void showAd(){
        if (PlanUtils.adsEnabled) {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            }
        }
    }
}
