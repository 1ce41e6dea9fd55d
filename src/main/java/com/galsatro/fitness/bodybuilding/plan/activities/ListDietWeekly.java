/*
 * Lists the weekly diet plans from a string array resource and opens DietDetail in plan mode for
 * the tapped row. The tapped position goes to DietDetail as "idPosition" with "isMode" set to
 * "isDietPlan"; there it selects the plan page numbered one higher. A banner ad loads when ads are
 * enabled, and the pause, resume and destroy callbacks pass on to it only once it exists.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.adapter.DietListAdapter;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

/**
 * This class is used to show the main
 * screen of the diet .
 */
public class ListDietWeekly extends AppCompatActivity {
    /**
     * Null until loadAds runs, which happens only when ads are enabled.
     */
    private AdView adView;
    private AdRequest adRequest;


    private DietListAdapter adapter;
    private ListView listView;
    /**
     * One row per plan; the row position is the index sent to DietDetail.
     */
    private String[] dietPlanNames;

    /**
     * This method is used to show the ads for this activity
     */
    public void loadAds() {
        adView = (AdView) this.findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources()
                        .getString(R.string.id_device_test))
                .build();
        // Failed loads retry the same request; a loaded ad reveals its frame with a slide-in from
        // the bottom.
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
                frameLayout.startAnimation(AnimationUtils
                        .makeInChildBottomAnimation(
                                adView.getContext()));
            }
        });
        adView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        // Slides out to the right, reversing the left slide used when a plan is opened.
        super.onBackPressed();

        //Override the effect of transition
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Do the same things like another main activities
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_diet_weekly);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get String array
        dietPlanNames = getResources()
                .getStringArray(R.array.str_list_dietplan);

        listView = (ListView) findViewById(R.id.lvGyms);

        if (PlanUtils.adsEnabled) {
            loadAds();
        }


        adapter = new DietListAdapter(this,
                R.layout.item_list_diet, dietPlanNames);
        listView.setAdapter(adapter);

        // A single intent is built once and reused for every tap; putExtra replaces the earlier
        // values, so each launch carries only the latest position.
        final Intent intent = new Intent(this, DietDetail.class);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView,
                                    View view, int position, long id) {
                // Zero-based row index, e.g. the first row sends 0 and DietDetail loads plan page
                // w1.
                intent.putExtra("idPosition", position);
                intent.putExtra("isMode", "isDietPlan");
                startActivity(intent);
                // Left-slide pair for opening; DietDetail plays the right-slide pair when the user
                // goes back.
                overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);

            }
        });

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
        // The Up arrow goes through onBackPressed so it gets the same transition.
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
