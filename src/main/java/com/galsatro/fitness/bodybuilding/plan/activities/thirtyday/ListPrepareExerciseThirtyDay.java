/*
 * Previews one day of the selected plan before its workout starts, reading the zero-based day from
 * the idPosition extra. The plan loaded through PlanUtils arrives as a flat list of exercise
 * records plus a list of per-day counts, and this day's records are found by summing the counts of
 * all earlier days. A day with no exercises is shown as a rest day, and leaving it marks the day
 * done. Otherwise the exercise names, ids and detail strings are built, listed, and handed to
 * MainWorkoutThirtyDayActivity by the Start button. Load failures end the screen with an error
 * toast.
 */
package com.galsatro.fitness.bodybuilding.plan.activities.thirtyday;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.adapter.PrepareExercisesAdapter;
import com.galsatro.fitness.bodybuilding.plan.d.ProgressRecord;
import com.galsatro.fitness.bodybuilding.plan.d.ReminderSetting;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.util.ArrayList;

public class ListPrepareExerciseThirtyDay extends AppCompatActivity {

    /**
     * Per-exercise arrays for the current day, all sized to the day's exercise count and filled in
     * the same order.
     */
    private String[] exerciseNames;
    private String[] exerciseDetails;
    private int[] exerciseIds;

    private ListView exerciseListView;
    private PrepareExercisesAdapter exerciseAdapter;

    /**
     * Zero-based day from the idPosition extra; shown to the user as dayIndex + 1.
     */
    private int dayIndex = 0;
    /**
     * Offset of this day's first record in the flat progressRecords list; stays 0 for day 1.
     */
    private int startIndex = 0;
    /**
     * Set in onCreate for a day with no exercises; onBackPressed uses it to mark the day done.
     */
    private boolean isRestDay = false;
    private InterstitialAdHelper interstitialHelper = null;

    /**
     * Built once in setupAds and reused for every retry.
     */
    private AdRequest adRequest;
    /**
     * Loads the banner and shows its frame with a slide-in animation once an ad arrives. After a
     * failed load it tries again ten seconds later, checking adView first; onDestroy sets adView
     * to null, so a retry that fires after the screen has closed does nothing.
     */
    public void setupAds() {
        adView = (AdView) findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test))
                .build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(adView != null){
                            adView.loadAd(adRequest);
                        }
                    }
                }, 10000L);
            }
            @Override
            public void onAdLoaded() {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
            }
        });
        if(adView != null){
            adView.loadAd(adRequest);
        }
    }
    private AdView adView;
    @Override
    public void onBackPressed() {
        // Leaving a rest day by any route counts as finishing it, because the Finished button and
        // the toolbar arrow both call this method. Workout days are not marked here.
        if(isRestDay)
            PlanUtils.markWorkoutDayDone(this,dayIndex);

        super.onBackPressed();
        overridePendingTransition( R.anim.anim_slide_in_right, R.anim.anim_slide_out_right );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_exercise_prepare);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout rest_day_notice = (LinearLayout) findViewById(R.id.tvRestDay);
        LinearLayout workout_notice = (LinearLayout) findViewById(R.id.ll_listPrepare);
        TextView text_start_btn = (TextView) findViewById(R.id.tv_btn_start);
        Button btnStart = (Button) findViewById(R.id.btn_start);
        TextView tvDay = (TextView) findViewById(R.id.tvDayExercise);

        // Without extras the day stays 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            dayIndex = bundle.getInt("idPosition", 0);
        }

        getSupportActionBar().setTitle(PlanUtils.getWorkoutTypeName(this));
        getSupportActionBar().setSubtitle(PlanUtils.getLevelName(this));
        tvDay.setText(getResources().getString(R.string.str_day) + " " + (dayIndex + 1));

        // Both lists start empty and are filled in place by loadWorkoutPlan from the path given by
        // PlanUtils.getWorkoutJsonPath.
        ArrayList<ProgressRecord> progressRecords = new ArrayList<ProgressRecord>();
        ArrayList<ReminderSetting> planDays = new ArrayList<ReminderSetting>();

        /*
        Get progressRecords, planDays of current choosing workout program
         */
        PlanUtils.loadWorkoutPlan(this, progressRecords, planDays, PlanUtils.getWorkoutJsonPath());

        // If either list comes back empty, the screen is closed and the load error toast is shown.
        if (progressRecords != null && progressRecords.size() > 0 && planDays != null
                && planDays.size() > 0) {
        } else {
            this.finish();
            Toast.makeText(this, getResources().getString(R.string.error_load_data), Toast.LENGTH_SHORT).show();
        }

        int totalExercise = 0;
        try {
            // Each planDays entry holds one day's exercise count, indexed by day. A failed
            // lookup leaves the count at 0, which is treated as a rest day.
            totalExercise = planDays.get(dayIndex).getCount();
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
            Toast.makeText(this, getResources().getString(R.string.error_load_data), Toast.LENGTH_SHORT).show();
        }

        // A rest day swaps the exercise list for the rest notice and turns Start into a Finished
        // button that leaves through onBackPressed, which marks the day done. No banner or
        // interstitial is set up on this path.
        if(totalExercise <= 0) {// just rest!
            isRestDay = true;
            rest_day_notice.setVisibility(View.VISIBLE);
            workout_notice.setVisibility(View.GONE);
            text_start_btn.setText(getResources().getString(R.string.finished_string));
            btnStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        else {
            /*
             Prepare data, names, details of exercises for showing on exercisesListView
             */
            exerciseNames = new String[totalExercise];
            exerciseDetails = new String[totalExercise];
            exerciseIds = new int[totalExercise];

            // Example: with day counts 3, 4 and 5 and dayIndex 2, startIndex becomes 3 + 4 = 7,
            // and records 7 to 11 are read into slots 0 to 4.
            try {
                for (int i = 0; i < dayIndex; i++) {// start index of exercisesListView for current day
                    startIndex += planDays.get(i).getCount();
                }
                int cnt = 0;
                for (int i = startIndex; i < startIndex + totalExercise; i++) {
                    // The record's exercise id must be a numeric key into PlanUtils.exercises. A
                    // non-numeric value throws and closes the screen.
                    int id = Integer.parseInt(progressRecords.get(i).getExerciseId());
                    // cnt maps the flat record index back to a slot counted from 0 in this day's
                    // arrays.
                    exerciseIds[cnt] = id;
                    exerciseNames[cnt] = PlanUtils.exercises.get(id).getName();
                    // The shown detail is the record's reps followed by the exercise unit,
                    // separated by a space.
                    exerciseDetails[cnt] = progressRecords.get(i).getReps() + " "
                            + PlanUtils.exercises.get(id).getUnit();
                    cnt++;
                }
            }
            catch(Exception e){
                // Any lookup or parse failure ends the screen with the load error toast.
                e.printStackTrace();
                this.finish();
                Toast.makeText(this, getResources().getString(R.string.error_load_data), Toast.LENGTH_SHORT).show();
            }

            // Ads are set up only for workout days.
            if(PlanUtils.adsEnabled)
                setupAds();

            if(interstitialHelper == null) {
                interstitialHelper = new InterstitialAdHelper(this);
            }
        /*
         Show exercises list view for user to preview before go to main exercise screen.
         */
            exerciseListView = (ListView) findViewById(R.id.lvExercise);
            // Each list row pairs an exercise name with its reps-and-unit detail.
            exerciseAdapter = new PrepareExercisesAdapter(this, exerciseNames, exerciseDetails);
            exerciseListView.setAdapter(exerciseAdapter);

            btnStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // exerciseIds and exerciseDetails go as parallel arrays under exerciseID and
                    // arrTimes, along with the day index as idDay.
                    Intent iMainExercise = new Intent(ListPrepareExerciseThirtyDay.this, MainWorkoutThirtyDayActivity.class);
                    iMainExercise.putExtra("idDay", dayIndex);
                    iMainExercise.putExtra("exerciseID", exerciseIds);
                    iMainExercise.putExtra("arrTimes", exerciseDetails);
                    startActivity(iMainExercise);
                    overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

                    // This preview is finished so that backing out of the workout returns to the
                    // day grid rather than here.
                    finish();
                    // An interstitial shows after starting a day with an even zero-based index,
                    // that is days 1, 3, 5 and so on as numbered on screen.
                    if ((dayIndex % 2) == 0) {
                        if (interstitialHelper != null)
                            interstitialHelper.showAd();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(adView != null){
            adView.destroy();
            // adView is cleared after destroy so that the delayed retry in setupAds skips loading.
            adView = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow reuses onBackPressed, so on a rest day it also marks the day done.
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
        // adView stays null on rest days and when ads are disabled, so the banner is paused only
        // when it was set up.
        if (adView != null)
            adView.pause();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
}
