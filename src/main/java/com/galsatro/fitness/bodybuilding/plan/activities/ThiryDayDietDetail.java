/*
 * Shows the breakfast, lunch and dinner of one day of a 30-day diet, picked by the "diet_position"
 * extra that ThiryDayDietPlan sends. Each meal field in PlanUtils.dietDays holds the name of a
 * string resource, which is looked up at runtime and shown. The save button records the day
 * through PlanUtils.markDietDayDone and then leaves as a back press would. A banner ad is set up
 * only when PlanUtils.adsEnabled is on, and the lifecycle methods pass pause, resume and destroy
 * on to it when it exists.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

public class ThiryDayDietDetail extends AppCompatActivity {
    /**
     * Zero-based index into PlanUtils.dietDays; it stays 0 when the intent has no extras, so day 1
     * is shown.
     */
    private int dietPosition;
    private FloatingActionButton saveFab;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * The one AdRequest built here is reused for every retry; the ad container is made visible and
     * slid in from the bottom only after an ad has loaded.
     */
    public void setupAds() {
        adView = (AdView) findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test)).build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Each failed load starts another load at once with the same request.
                adView.loadAd(adRequest);
            }
            @Override
            public void onAdLoaded() {
                final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
            }
        });
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing screen slides out to the right, mirroring the
        // slide-left used when it opened.
        overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thiryday_diet_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tvBreakFast = (TextView) findViewById(R.id.tvBreakFast);
        TextView tvLunch = (TextView) findViewById(R.id.tvLunch);
        TextView tvDinner = (TextView) findViewById(R.id.tvDinner);
        saveFab = (FloatingActionButton) findViewById(R.id.fabSave);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dietPosition = bundle.getInt("diet_position", 0);
        }
        // The title is one-based: position 4 shows "Day 5".
        getSupportActionBar().setTitle("Day " + (dietPosition + 1));
        // Any exception, such as a position past the end of dietDays or an unknown resource name,
        // is printed, and the text views after the failing one stay unset.
        try {
            tvBreakFast.setText(getStringByName(PlanUtils.dietDays.get(dietPosition).getBreakfast()));
            tvLunch.setText(getStringByName(PlanUtils.dietDays.get(dietPosition).getLunch()));
            tvDinner.setText(getStringByName(PlanUtils.dietDays.get(dietPosition).getDinner()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PlanUtils.adsEnabled) {
            setupAds();
        }
        saveFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mark this day as done
                PlanUtils.markDietDayDone(ThiryDayDietDetail.this,dietPosition);
                // ThiryDayDietPlan re-reads the day states in onResume, so the new mark shows on
                // the grid once this screen closes.
                onBackPressed();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null when ads were off in onCreate, because setupAds never ran.
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar Up arrow goes through onBackPressed so it gets the same slide animation.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(menuItem);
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
    /**
     * Resolves a string resource by name in the app package; an unknown name gives id 0, and
     * getString then throws, which the try block in onCreate catches.
     */
    private String getStringByName(String name) {
        String packageName = getPackageName();
        return getString(getResources().getIdentifier(name, "string",
                packageName));
    }
}
