/*
 * Shows one bundled HTML diet page in a WebView, chosen from two intent extras: a mode string
 * picks the asset folder and toolbar title, and a position picks the page number. onCreate builds
 * the page URL and loads it, and starts a banner ad through loadAds when ads are enabled. It may
 * also create an interstitial helper, which onBackPressed shows as the activity closes. The pause,
 * resume and destroy callbacks pass on to the banner only once loadAds has created it.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

/**
 * This activity is used to show the diet tips or diet plans.
 */
public class DietDetail extends AppCompatActivity {


    /**
     * Set only by loadAds, so it stays null when ads are disabled; every lifecycle method checks
     * for that before using it.
     */
    private AdView adView;
    private AdRequest adRequest;

    /**
     * Zero-based position from the "idPosition" extra, 0 when absent; together with mode it picks
     * the page and decides whether an interstitial is prepared.
     */
    private int position = 0;
    private String mode = "";


    private InterstitialAdHelper interstitialHelper = null;
    private boolean dietPlanMode = false;

    /**
     * Method used to load Ads
     */
    public void loadAds() {
        adView = (AdView) this.findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources()
                        .getString(R.string.id_device_test))
                .build();
        // A failed load requests the same ad again; a successful one reveals the hidden ad frame
        // with a slide-in from the bottom.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {
                FrameLayout frameLayout = (FrameLayout)
                        findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(
                        AnimationUtils.makeInChildBottomAnimation(
                                adView.getContext()));
            }

        });
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //Override the effect of transition

        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);
        // Present only when onCreate met its position condition outside plan mode, so most pages
        // close with no interstitial.
        if (interstitialHelper != null) {
            interstitialHelper.showAd();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Do the same things like another main activities
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView tip = (WebView) findViewById(R.id.webView1);
        String title = "Diet";

        // The extras are optional; without them position stays 0 and mode stays empty, so none of
        // the branches below match and url stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("idPosition", 0);
            mode = bundle.getString("isMode", "");
        }

        tip.getSettings().setBuiltInZoomControls(true);
        String url = "";
        int index = position;
        if (mode.equals("isDiet")) {
            url = "file:///android_asset/diet/diet";
            title = "Diet Tips";
        } else if (mode.equals("isTips")) {
            url = "file:///android_asset/diet/tip";
            title = "Diet Tips";
        } else if (mode.equals("isDietPlan")) {
            dietPlanMode = true;
            url = "file:///android_asset/diet/plan/w";
            index = (position + 1);
            title = "Diet Plan";
        }

        getSupportActionBar().setTitle(title);

        // Pages are numbered from 1 to 7; slot 0 stays empty
        String[] separateUrl = new String[8];

        for (int j = 1; j <= 7; j++) {
            separateUrl[j] = url + j + ".html";
        }

        // In diet and tips modes index equals position, so position 2 loads page 2; in plan mode
        // it is already shifted by one.
        tip.loadUrl(separateUrl[index]);

        if(PlanUtils.adsEnabled){
            loadAds();
        }

        //load ads
        if (!dietPlanMode && (position == 2 || position == 4)){
            if(interstitialHelper == null) {
                interstitialHelper = new InterstitialAdHelper(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed, so it gets the same slide-out
        // transition and interstitial as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}
