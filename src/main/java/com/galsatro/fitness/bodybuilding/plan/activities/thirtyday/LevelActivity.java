/*
 * Shows the thirty days of the selected plan in a grid and lets the user open a day's exercise
 * preview, either by tapping an unlocked day or by pressing Start to jump to the first unfinished
 * day. findFirstUnfinishedDay fills the shared dayNumbers and dayCompleted arrays, which feed the
 * grid adapter and the unlock check in the item click, and its result becomes nextDay for the
 * Start button. onCreate builds the grid once, and onResume rebuilds it from freshly stored states
 * so that days finished on later screens appear done on return. Banner ads load only when
 * PlanUtils.adsEnabled is set, and an interstitial may show on leaving.
 */
package com.galsatro.fitness.bodybuilding.plan.activities.thirtyday;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.adapter.LevelListAdapter;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

public class LevelActivity extends AppCompatActivity {

    private GridView gridView;
    private LevelListAdapter levelAdapter;
    /**
     * Day labels 1 to 30 for the grid, rebuilt on every state reload.
     */
    private int[] dayNumbers;
    /**
     * Stored done flag per day, indexed from 0; the adapter and the item click unlock check both
     * read it.
     */
    private boolean[] dayCompleted;
    /**
     * Zero-based index of the first unfinished day; the Start button sends it as idPosition.
     */
    private int nextDay = 0;
    private InterstitialAdHelper interstitialHelper = null;

    /**
     * Returns the first index whose stored state is false, or 0 when every day is done or no
     * states are stored. For example, states true, true, false give 2, so Start opens day 3. It
     * also refills both shared arrays, so it must run before an adapter is built from them.
     */
    private int findFirstUnfinishedDay() {
        dayNumbers = new int[30];

        for (int i = 0; i < 30; i++) {
            dayNumbers[i] = i + 1;
        }
        // The adapter and the unlock check in the item click both index into the stored states.
        dayCompleted = PlanUtils.getWorkoutDayStates(this);

        if (dayCompleted != null) {
            for (int i = 0; i < dayCompleted.length; i++) {
                if (!dayCompleted[i])
                    return i;
            }
            // When every day is done, the result falls back to index 0 rather than pointing past
            // the end.
            return 0;
        } else
            return 0;
    }

    private AdView adView;
    /**
     * Loads the bottom banner; the frame holding it becomes visible with a slide-in animation only
     * once an ad has loaded. A failed load requests again straight from the listener, with no
     * delay.
     */
    public void setupAds() {
        adView = (AdView) findViewById(R.id.adView_mainActivity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if(adView != null){
                    adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test))
                            .build());
                }
            }
            @Override
            public void onAdLoaded() {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
            }
        });
        if(adView != null){
            adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test))
                    .build());
        }
    }
    @Override
    public void onBackPressed() {
        // The right-slide transition is set after super.onBackPressed, which finishes the
        // activity, so the transition applies to this exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

        // An interstitial follows leaving only for these two type and level pairs; the level codes
        // are the same ones onCreate maps to subtitles.
        if((PlanUtils.workoutType == 22222 && PlanUtils.workoutLevel == 66666)
                || (PlanUtils.workoutType == 44444 && PlanUtils.workoutLevel == 55555)) {
            if (interstitialHelper != null)
                interstitialHelper.showAd();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_thirty_day);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button btnStart = (Button) findViewById(R.id.btn_start);

        getSupportActionBar().setTitle(PlanUtils.getWorkoutTypeName(this));
        String str = "";
        // A level code matching none of the three branches leaves the subtitle empty.
        if(PlanUtils.workoutLevel == 55555) {
            str = getResources().getString(R.string.level_beginner);
        } else if(PlanUtils.workoutLevel == 66666){
            str = getResources().getString(R.string.level_intermediate);
        } else if(PlanUtils.workoutLevel == 77777){
            str = getResources().getString(R.string.level_advanced);
        }
        getSupportActionBar().setSubtitle(str);

        if(interstitialHelper == null) {
            interstitialHelper = new InterstitialAdHelper(this);
        }

        // Must run before the adapter is created below, because it fills dayNumbers and
        // dayCompleted.
        nextDay = findFirstUnfinishedDay();

        /*
        Display list exercise by day via gridView.
         */

        gridView = (GridView) findViewById(R.id.gridview);
        levelAdapter = new LevelListAdapter(this, dayNumbers, dayCompleted);
        gridView.setAdapter(levelAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Day 1 is always open; a later day opens only when the day directly before it is
                // stored as done, so tapping position 5 needs dayCompleted[4]. The position is
                // passed on as a zero-based day index.
                if ((position > 0 && dayCompleted[position - 1]) || position == 0) {
                    Intent iMainExercise = new Intent(LevelActivity.this, ListPrepareExerciseThirtyDay.class);
                    iMainExercise.putExtra("idPosition", position);
                    startActivity(iMainExercise);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                } else {
                    Toast.makeText(LevelActivity.this, getResources().getString(R.string.complete_pre_days), Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent iMainExercise = new Intent(LevelActivity.this, ListPrepareExerciseThirtyDay.class);
                // No lock check is needed here, since nextDay is the first unfinished day and so
                // every day before it is done.
                iMainExercise.putExtra("idPosition", nextDay);
                startActivity(iMainExercise);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        // When ads are off, adView stays null and the lifecycle methods below skip it.
        if(PlanUtils.adsEnabled)
            setupAds();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(adView != null){
            adView.destroy();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar up arrow goes through onBackPressed, so it gets the same transition and
        // interstitial.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adView != null) {
            adView.pause();
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onResume() {

        // Reloads stored states on every return, since the screens opened from here may have
        // marked a day done. A new adapter is built because the arrays were replaced, and nextDay
        // moves forward for Start.
        nextDay = findFirstUnfinishedDay();
        levelAdapter = new LevelListAdapter(this, dayNumbers, dayCompleted);
        gridView.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();

        super.onResume();
        if(adView != null) {
            adView.resume();
        }
    }
}
