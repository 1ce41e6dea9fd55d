/*
 * Shows the exercise instructions grouped into eight category tabs, each tab backed by a ViewPager
 * page from InstructionPagerAdapter. The "instructions_id" extra chooses the tab opened first. The
 * pager and tab bar are linked both ways: swiping changes the selected tab and tapping a tab moves
 * the pager. A banner ad loads when ads are enabled, and the pause, resume and destroy callbacks
 * pass on to it once it exists.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.adapter.InstructionPagerAdapter;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

/**
 * Shows the exercise instructions in tabs, one tab per workout category.
 */
public class MainInstructionActivity extends AppCompatActivity {

    /**
     * Zero-based tab index from the extras, 0 (the full-body tab) when absent; the tabs run from 0
     * to 7.
     */
    private int startPosition = 0;

    //Advertisement.
    private AdView adView;
    private AdRequest adRequest;

    /**
     * Method used for loading Advertisements for this
     */
    public void loadAds() {
        adView = (AdView) this.findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources()
                        .getString(R.string.id_device_test))
                .build();
        // Each failed load retries the same request; a loaded ad reveals its frame with a slide-in
        // from the bottom.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adView != null) {
                    adView.loadAd(adRequest);
                }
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
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //Override the effect of transition
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Do the same things like another main activities
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_instruction);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startPosition = bundle.getInt("instructions_id", 0);
        }

        // Category labels in tab order. The same array goes to the pager adapter as page titles,
        // which keeps each tab aligned with its page.
        String[] titles = {getResources().getString(R.string.full_body_string),
                getResources().getString(R.string.abs_string),
                getResources().getString(R.string.arms_string),
                getResources().getString(R.string.butt_string),
                getResources().getString(R.string.chest_string),
                getResources().getString(R.string.legs_string),
                getResources().getString(R.string.warmup_string),
                getResources().getString(R.string.stretching)};

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        //Add cool tabs
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[3]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[4]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[5]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[6]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[7]));

        // Fill gravity spreads the tabs evenly across the width of the bar.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        if (PlanUtils.adsEnabled) {
            loadAds();
        }

        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, eight, so pages and tabs match one to one.
        InstructionPagerAdapter adapter = new InstructionPagerAdapter(getSupportFragmentManager(), titles, tabLayout.getTabCount());
        pager.setAdapter(adapter);
        // Linking with the pager rebuilds the tabs from the adapter's page titles, which is why
        // the adapter receives the same titles array.
        tabLayout.setupWithViewPager(pager);
        // Set after the adapter is attached so the requested page exists, e.g. 5 opens the legs
        // tab.
        pager.setCurrentItem(startPosition);

        //Tab layout listener
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager to it; leaving or reselecting a tab needs no action.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            //Override methods
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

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
        // The Up arrow goes through onBackPressed so it gets the same slide-out transition.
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
