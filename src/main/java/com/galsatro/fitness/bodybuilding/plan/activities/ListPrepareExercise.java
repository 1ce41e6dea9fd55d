/*
 * Shows a workout's exercises with a duration for each, which the user reviews before starting.
 * The "idExercise" extra picks a resource array of numeric action indices and the toolbar title.
 * Each index becomes an action name paired with a default time of "30", and both lists go to
 * WorkoutTimeAdapter. The start button reads the times back from the adapter and passes the
 * workout id and times to CommonWorkouts. It then closes this screen and, for three of the
 * workouts, shows an interstitial.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.adapter.WorkoutTimeAdapter;

/**
 * This class is used to modify exercise to workouts
 */
public class ListPrepareExercise extends AppCompatActivity {

    /**
     * Every action name; each titles entry is an index into this array.
     */
    private String[] actionNames;
    /**
     * labels and times are parallel lists, one entry per exercise, both sized from titles.
     */
    private String[] labels;
    private String[] times;
    private String[] titles;

    private ListView listView;
    private WorkoutTimeAdapter adapter;

    /**
     * Workout id from the extras, 0 when absent; the switch below handles 6 through 13.
     */
    private int workoutId = 0;

    private InterstitialAdHelper interstitialHelper = null;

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
        setContentView(R.layout.list_exercise_prepare);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get workout Id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workoutId = bundle.getInt("idExercise", 0);
        }
        listView = (ListView) findViewById(R.id.lvExercise);
        Button start = (Button) findViewById(R.id.btn_start);
        //get all action names
        actionNames = getResources()
                .getStringArray(R.array.td_action_name);

        String title = "";

        // Each handled id sets both the exercise array and the toolbar title; any other id leaves
        // titles unset and the title empty.
        switch (workoutId) {

            case 6:
                titles = getResources().getStringArray(R.array.str_title_warmup);
                title = getResources()
                        .getString(R.string.warmup_string);
                break;

            case 7:
                titles = getResources()
                        .getStringArray(R.array.str_title_stretching);
                title = getResources()
                        .getString(R.string.stretching);
                break;

            case 8:
                titles = getResources()
                        .getStringArray(R.array.str_seven_minute);
                title = getResources()
                        .getString(R.string.workout_seven_minute);
                break;

            case 9:
                titles = getResources()
                        .getStringArray(R.array.str_five_minute);
                title = getResources()
                        .getString(R.string.workout_five_minute);
                break;

            case 10:
                titles = getResources()
                        .getStringArray(R.array.str_sexy_legs);
                title = getResources()
                        .getString(R.string.workout_sexy_legs);
                break;

            case 11:
                titles = getResources().getStringArray(R.array.str_title_plan_butt);
                title = getResources().getString(R.string.workout_butt);
                break;
            case 12:
                titles = getResources().getStringArray(R.array.str_title_leg_chest);
                title = getResources().getString(R.string.workout_leg_chest);
                break;

            case 13:
                titles = getResources().getStringArray(R.array.str_title_upper);
                title = getResources().getString(R.string.workout_upper_body);
                break;

            default:
                break;
        }

        getSupportActionBar().setTitle(title);

        // labels and times are filled in one pass, e.g. an entry "5" gives the label
        // actionNames[5] and the time "30".
        labels = new String[titles.length];
        //By default period of time is 30 s
        times = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            times[i] = "30";
            labels[i] = actionNames[Integer.parseInt(titles[i])];
        }
        adapter = new WorkoutTimeAdapter(this, labels, times);
        listView.setAdapter(adapter);

        // Only the butt, upper-body and five-minute workouts get an interstitial, shown after
        // Start is pressed.
        if((workoutId == 11 //BUTT
                || workoutId == 13 //UPPER BODY
                || workoutId == 9  // 5 minutes workout
                )&& interstitialHelper == null){
            interstitialHelper = new InterstitialAdHelper(this);

        }

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Times as edited in the list; if the adapter returns null or an empty array, each
                // exercise falls back to 30 seconds, one value per label.
                int[] time = adapter.parseTimes();
                if ((time == null) || time.length <= 0) {
                    //Initialize
                    time = new int[labels.length];
                    for (int i = 0; i < labels.length; i++) {
                        time[i] = 30;
                    }
                }
                // CommonWorkouts receives the workout id under "idWorkouts" and the per-exercise
                // seconds under "time_array".
                Intent commonWorkoutIntent = new Intent(ListPrepareExercise.this,
                        CommonWorkouts.class);
                Bundle bundle = new Bundle();

                //the integer id of workout
                bundle.putInt("idWorkouts", workoutId);

                //And for parse times
                bundle.putIntArray("time_array", time);
                commonWorkoutIntent.putExtras(bundle);
                startActivity(commonWorkoutIntent);
                overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);
                // This screen closes once the workout starts, so going back from the workout does
                // not return here.
                finish();

                // The interstitial is shown after the workout is launched and this activity is
                // finishing.
                if(interstitialHelper != null) {
                    interstitialHelper.showAd();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow shares the back handling and its slide-out transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
