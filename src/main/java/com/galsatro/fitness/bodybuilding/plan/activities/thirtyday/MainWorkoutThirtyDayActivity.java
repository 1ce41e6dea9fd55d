/*
 * Runs one day of a thirty-day workout as alternating rest and exercise phases, then records the
 * day as done. onCreate reads the day number, the exercise ids and their per-position amounts from
 * the launching intent, and begins with a rest. startRest and startExercise each switch the
 * visible panel through setPhase, and both share one countDownTimer; its onFinish moves on to the
 * other phase. Timed amounts move on by themselves, while rep amounts wait for the done button,
 * and the start button cuts a rest short. exerciseIndex is the shared cursor, raised once per
 * exercise, and completeDay stores the record and opens the completion screen.
 */
package com.galsatro.fitness.bodybuilding.plan.activities.thirtyday;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.activities.Complete;
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.f.PreferenceKeys;
import com.galsatro.fitness.bodybuilding.plan.view.GIFView;

import java.util.Locale;

public class MainWorkoutThirtyDayActivity extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    //<editor-fold desc="UI Helper">
    /**
     * Shows the given text as the title of the current pose menu item.
     *
     * @param title
     */
    private void setPoseTitle(String title) {
        // menu is only set in onCreateOptionsMenu, so calls made before the menu is inflated, such
        // as the first startRest from onCreate, change nothing.
        if (menu != null)
            menu.findItem(R.id.currPose).setTitle(title);
    }

    /**
     * QUEUE_FLUSH drops whatever is still being spoken, so a newer cue such as a countdown number
     * cuts off the one before it.
     */
    private void speak(String msg) {
        if (textToSpeech != null)
            textToSpeech.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void bindViews() {
        timerText = (TextView) findViewById(R.id.tvTimer);
        gifView = (GIFView) findViewById(R.id.viewGif);
        nextPosesText = (TextView) findViewById(R.id.tvNextPoses);
        frequencyText = (TextView) findViewById(R.id.num_freq);
        doneButton = (FloatingActionButton) findViewById(R.id.fabDone);
        FloatingActionButton startButton = (FloatingActionButton) findViewById(R.id.fabStart);
        timerProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar);
        workStartTimerText = (TextView) findViewById(R.id.tvTimer_work_start);
        exerciseGifView = (GIFView) findViewById(R.id.viewExerciseGif);
        workingFrequencyText = (TextView) findViewById(R.id.num_freq_working);
        descriptionText = (TextView) findViewById(R.id.tvDiscription);
        workStartProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar_work_start);
        workingTimerLayout = (FrameLayout) findViewById(R.id.timer_woking_layout);
        restTimeView = (ViewGroup) findViewById(R.id.rest_time_view);
        workingView = (ViewGroup) findViewById(R.id.working_view);

        adFrame = (FrameLayout) findViewById(R.id.frame_adview);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        // Both buttons share onClick, which dispatches on the view id; the start button needs no
        // field because nothing else touches it.
        doneButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    private void completeDay() {
        // Stops the running phase timer first so its onFinish cannot start another phase while the
        // activity is closing.
        if (countDownTimer != null)
            countDownTimer.cancel();

        // The record is filled exactly as assigned here: duration gets the current time, date gets
        // the one-based day number (dayNumber 4 gives "5"), and name gets today's date.
        workoutRecord.setDuration(PlanUtils.getCurrentTime());
        workoutRecord.setDate(String.valueOf(dayNumber + 1));
        workoutRecord.setName(PlanUtils.getTodayDate());
        String current = PlanUtils.getTodayDate();
        String last = PlanUtils.getSavedDate(context);
        PlanUtils.saveCalendarDate(context, current);
        // Today's date is added to savedDateStorage only when no date was saved before or the
        // saved one differs from today, so finishing a second time on the same day does not add it
        // again.
        if (last == null) {
            savedDateStorage.addSavedDate(context, current);
        } else if (last != null && !last.equals(current)) {
            savedDateStorage.addSavedDate(context, current);
        }
        PlanUtils.markWorkoutDayDone(context, dayNumber);
        calendarStorage.addCalendarEntry(context, workoutRecord);

        // Opens Complete and then finishes, so going back from the completion screen does not land
        // on the finished workout.
        Intent intent = new Intent(this, Complete.class);
        startActivity(intent);

        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        finish();
    }
    //</editor-fold>

    //<editor-fold desc="TIMER">
    public void startTimer(final int milis, final TextView textTimer, final ProgressBar progressBar, final int index, final int lastTick) {
        // One-second ticks; startExercise passes one spare second so that, with the truncation
        // below, the first shown value is about the full exercise length.
        countDownTimer = new CountDownTimer(milis, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 8700 ms shows 8.
                int seconds = (int) (millisUntilFinished / 1000);
                if (progressBar != null)
                    progressBar.setProgress(seconds);

                // Pads to two digits, e.g. 7 becomes "07".
                String timerString = (seconds < 10) ? ("0" + seconds) : ("" + seconds);
                if (textTimer != null)
                    textTimer.setText(timerString);

                try {
                    if (PlanUtils.exerciseVoiceEnabled) {
                        // In rest the cues sit at fixed seconds 9 and 8 and name the upcoming
                        // exercise through the captured index; lastTick is not read in this
                        // branch.
                        if (phase == 33333) { //rest
                            if (seconds == 9)
                                speak("next pose");
                            else if (seconds == 8) {
                                speak("" + PlanUtils.exercises.get(exerciseIds[index]).getName());
                            }
                        } else if (phase == 44444) { //do exercise
                            // For a timed exercise lastTick is time - 1, so a 30 second exercise
                            // says "do exercise" at 29 and the exercise name at 28.
                            if (seconds == lastTick)
                                speak("do exercise");
                            else if (seconds == lastTick - 1)
                                speak("" + PlanUtils.exercises.get(exerciseIds[index]).getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainWorkoutThirtyDayActivity.this.finish();
                }

                // Above three seconds a tick plays only when countdown voice is on, and stopTick
                // releases the previous tick player first so one stays alive. From three down,
                // spoken numbers replace the tick once speech is ready; otherwise the tick plays
                // whatever the setting.
                if (seconds > 3) {
                    if (PlanUtils.countdownVoiceEnabled) {
                        stopTick();
                        playTick();
                    }
                } else if (speechReady) {
                    if (seconds == 3)
                        speak("three");
                    if (seconds == 2)
                        speak("two");
                    if (seconds == 1)
                        speak("one");
                } else {
                    stopTick();
                    playTick();
                }
            }

            public void onFinish() {
                String timerString = "00:00";
                if (textTimer != null)
                    textTimer.setText(timerString);

                //save records
                boolean isCompleted = (index >= (exerciseCount - 1)) && (phase == 44444);
                if (isCompleted) {
                    completeDay();
                } else {

                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    try {
                        if (phase == 44444) {
                            // Refreshes the pose counter, which now reads the next exercise's
                            // position because startExercise already raised exerciseIndex.
                            onPrepareOptionsMenu(menu);
                            startRest();
                        } else {
                            startExercise();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainWorkoutThirtyDayActivity.this.finish();
                    }
                }
            }

        };
        if (countDownTimer != null)
            countDownTimer.start();
    }

    /**
     * 33333 marks rest and 44444 marks exercise; exactly one of the two panels is shown for the
     * matching code.
     */
    public void setPhase(int p) { //store the phase and change the visibility of views
        phase = p;
        if (restTimeView != null)
            restTimeView.setVisibility((p == 33333) ? View.VISIBLE : View.GONE); //rest
        if (workingView != null)
            workingView.setVisibility(p == 44444 ? View.VISIBLE : View.GONE); //working out
    }

    /**
     * Shows the exercise at exerciseIndex with its animation, title and description, then raises
     * exerciseIndex at the end, so afterwards it points at the next exercise. onClick's completion
     * test and the pose counter rely on this order.
     */
    public void startExercise() {
        setPhase(44444);

        if (exerciseGifView != null) {
            try {
                exerciseGifView.stopGif();
                exerciseGifView.destroyDrawingCache();
                // Animations come from the asset folder under "total/", named by the exercise
                // looked up through its id.
                exerciseGifView.setGifResource("asset:total/" + PlanUtils.exercises.get(exerciseIds[exerciseIndex]).getGifName());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        try {
            // Titles come from PlanUtils.exercises and descriptions from actionIntroductions, both
            // indexed by the exercise id, while amounts are indexed by position.
            getSupportActionBar().setTitle(PlanUtils.exercises.get(exerciseIds[exerciseIndex]).getName());
            if (descriptionText != null)
                descriptionText.setText(actionIntroductions[exerciseIds[exerciseIndex]]);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops the rest timer, which is still running when the start button skips the rest.
        if (countDownTimer != null)
            countDownTimer.cancel();

        playWhistle();

        String amount = exerciseTimes[exerciseIndex];
        // An amount containing "s" is timed and runs a timer; any other amount is a repetition
        // count, no timer runs, and the phase waits for the done button.
        if (amount.contains("s")) { //time
            if (workingTimerLayout != null)
                workingTimerLayout.setVisibility(View.VISIBLE);

            if (workingFrequencyText != null)
                workingFrequencyText.setVisibility(View.GONE);

            // Drops the last two characters and parses the rest as an integer, so for "30 s" the
            // timer runs 31000 ms, the bar max is 30 and lastTick is 29.
            String timeString = amount.substring(0, amount.length() - 2);
            int time = Integer.parseInt(timeString);
            if (workStartProgressBar != null)
                workStartProgressBar.setMax(time);

            startTimer(time * 1000 + 1000, workStartTimerText, workStartProgressBar, exerciseIndex, time - 1);
        } else { //rep
            if (workingTimerLayout != null)
                workingTimerLayout.setVisibility(View.GONE);

            if (workingFrequencyText != null) {
                workingFrequencyText.setVisibility(View.VISIBLE);
                // Shows the name with its count, e.g. an amount of "12" reads as the name followed
                // by " x12".
                workingFrequencyText.setText("" + actionNames[exerciseIds[exerciseIndex]] + " x" + exerciseTimes[exerciseIndex]);
            }

            // With no timer to give voice cues, a rep exercise gets one combined spoken cue with
            // the count and name.
            if (PlanUtils.exerciseVoiceEnabled)
                speak("do exercise" + "     " + exerciseTimes[exerciseIndex] + "     " + actionNames[exerciseIds[exerciseIndex]]);
        }
        exerciseIndex++;
    }

    /**
     * Runs between exercises and at the start. It shows the exercise at exerciseIndex, which
     * startExercise has already advanced, with its animation, amount and name, then starts the
     * rest timer; when that finishes, onFinish starts the exercise on its own.
     */
    public void startRest() { //show current + rest timer + number of repeat + next poses
        setPhase(33333);

        if (gifView != null) {
            try {
                gifView.stopGif();
                gifView.destroyDrawingCache();
                gifView.setGifResource("asset:total/" + PlanUtils.exercises.get(exerciseIds[exerciseIndex]).getGifName());
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle((
                    getResources().getString(R.string.take_a_rest)
            ));
        String frequency = "";
        // Timed amounts are shown as they are and repetition counts get an "x" prefix, e.g. "12"
        // becomes "x12".
        if (exerciseTimes != null && exerciseTimes.length > 0 &&
                exerciseTimes[exerciseIndex].contains("s")) { //time
            frequency = exerciseTimes[exerciseIndex];
        } else { //rep
            frequency = "x" + exerciseTimes[exerciseIndex];
        }
        if (frequencyText != null)
            frequencyText.setText(frequency);

        try {
            if (nextPosesText != null)
                nextPosesText.setText(PlanUtils.exercises.get(exerciseIds[exerciseIndex]).getName());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (countDownTimer != null)
            countDownTimer.cancel();

        playFinish();

        //now, start timer for REST
        startTimer(PreferenceKeys.REST_TIME_MILLIS, timerText, timerProgressBar, exerciseIndex, 9);
    }
    //</editor-fold>

    //<editor-fold desc="Ring & Whistle">

    public void playTick() {
        // Makes a new player on each call; stopTick must release the previous one first, as onTick
        // does. MediaPlayer.create returns null when it fails, hence the check.
        tickPlayer = MediaPlayer.create(this, R.raw.tick);
        if (tickPlayer != null)
            tickPlayer.start();
    }

    public void playWhistle() {
        // Releases the previous whistle before making another, so players do not pile up across
        // exercises.
        if (whistlePlayer != null) {
            whistlePlayer.stop();
            whistlePlayer.release();
        }

        whistlePlayer = MediaPlayer.create(this, R.raw.whistle_sound);
        whistlePlayer.start();
    }

    public void playFinish() {
        try {
            // Same release-then-recreate pattern as the whistle, with failures from stop or
            // release printed and ignored.
            if (finishPlayer != null) {
                finishPlayer.stop();
                finishPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishPlayer = MediaPlayer.create(this, R.raw.finish);
        if (finishPlayer != null)
            finishPlayer.start();
    }

    /**
     * The same tick player can be stopped again by onDestroy after onTick already released it, so
     * exceptions from stop or release are printed and ignored.
     */
    public void stopTick() {
        try {
            if (tickPlayer != null) {
                tickPlayer.stop();
                tickPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>

    //<editor-fold desc="override">
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, the opposite of completeDay's left slide.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    public void onInit(int status) {

        // Spoken countdown is used only when speechReady is true. Speech is set to US English at
        // 0.8 rate, and missing or unsupported language data leaves it false, so onTick falls back
        // to the tick sound.
        if (status == TextToSpeech.SUCCESS) {
            if (textToSpeech == null)
                textToSpeech = new TextToSpeech(this, this);
            int result = textToSpeech.setLanguage(Locale.US);
            textToSpeech.setSpeechRate(0.8f);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                speechReady = false;
            else
                speechReady = true;

        } else
            speechReady = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabStart:
                // Start acts only during rest: it cancels the rest timer and begins the exercise
                // at once.
                if (phase == 33333) {
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    startExercise();
                }
                break;
            case R.id.fabDone:
                // Done acts only while exercising, and it also cuts a timed exercise short because
                // startRest cancels that timer. exerciseIndex was already raised, so with five
                // exercises, pressing done on the fifth sees 5 and completes the day.
                if (phase == 44444) {
                    if (exerciseIndex >= exerciseCount) {
                        completeDay();
                    } else {
                        // The interstitial shows when exerciseIndex is 3, after the third
                        // exercise, and only if onCreate created the helper.
                        if (interstitialHelper != null && exerciseIndex == 3)
                            interstitialHelper.showAd();
                        onPrepareOptionsMenu(menu);
                        startRest();
                    }
                }
                break;
            default:
                break;
        }
    }
    //</editor-fold>

    private String[] actionNames, actionIntroductions;
    /**
     * The single active phase timer; each new phase cancels it and replaces it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Position in exerciseIds and exerciseTimes of the next exercise to start; starts at 0 and is
     * raised only by startExercise.
     */
    private int exerciseIndex = 0;
    private TextToSpeech textToSpeech;
    private boolean speechReady = false;
    private int dayNumber = 0;
    private int[] exerciseIds;
    private int exerciseCount = 0;
    private String[] exerciseTimes;
    private SavedDateStorage savedDateStorage;
    private CalendarStorage calendarStorage;
    private ExerciseDay workoutRecord;
    private Context context;
    private MediaPlayer whistlePlayer, finishPlayer, tickPlayer;
    private Menu menu;
    private TextView timerText, nextPosesText, frequencyText;
    /**
     * Current phase code, 33333 for rest or 44444 for exercise; the start and done buttons check
     * it.
     */
    private int phase = 33333;
    private TextView workingFrequencyText, descriptionText, workStartTimerText;
    private ProgressBar timerProgressBar;
    private FrameLayout workingTimerLayout;
    private ProgressBar workStartProgressBar;
    private GIFView gifView, exerciseGifView;
    private ViewGroup restTimeView, workingView;
    FloatingActionButton doneButton;
    private InterstitialAdHelper interstitialHelper = null;

    private ScrollView scrollView;
    private FrameLayout adFrame;
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_workout_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the screen awake while the timers run unattended.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindViews();

        context = this;
        actionNames = getResources().getStringArray(R.array.td_action_name);
        actionIntroductions = getResources().getStringArray(R.array.td_action_introduce);
        // Speech setup is asynchronous; until onInit sets speechReady, the last three seconds use
        // the tick sound.
        textToSpeech = new TextToSpeech(this, this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The intent must carry "exerciseID"; its length sets the number of exercises, and
            // "arrTimes" holds one amount per position.
            dayNumber = extras.getInt("idDay", 0);
            exerciseIds = extras.getIntArray("exerciseID");
            exerciseTimes = extras.getStringArray("arrTimes");
        }
        exerciseCount = exerciseIds.length;

        // The interstitial helper is created once, only for the listed workout types and day
        // numbers.
        if (interstitialHelper == null
                && (PlanUtils.workoutType == 44444
                || PlanUtils.workoutType == 22222
                || PlanUtils.workoutType == 55555)
                &&
                (dayNumber == 5 || dayNumber == 11 || dayNumber == 15 || dayNumber == 23 || dayNumber == 29))
            interstitialHelper = new InterstitialAdHelper(this);

        savedDateStorage = new SavedDateStorage();
        calendarStorage = new CalendarStorage();
        workoutRecord = new ExerciseDay();
        // Record fields are set as assigned; completeDay fills the rest.
        workoutRecord.setType(PlanUtils.getCurrentTime());
        workoutRecord.setNotes(PlanUtils.getWorkoutName(this));
        workoutRecord.setReps(PlanUtils.getLevelLabel(this));

        // Every day begins with a rest before the first exercise, at exerciseIndex 0.
        startRest();
        if (PlanUtils.adsEnabled)
            loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_workout, menu);
        // Kept so setPoseTitle can update the pose counter later.
        this.menu = menu;
        return true;
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (exerciseGifView != null) {
            exerciseGifView.stopGif();
            exerciseGifView.destroyDrawingCache();
        }
        if (gifView != null) {
            gifView.stopGif();
            gifView.destroyDrawingCache();
        }
        super.onDestroy();

        // Cancelling the timer stops a pending onFinish from starting a phase or completing the
        // day after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();

        try {
            if (whistlePlayer != null) {
                whistlePlayer.stop();
                whistlePlayer.release();
            }
            if (finishPlayer != null) {
                finishPlayer.stop();
                finishPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopTick();

        if (adView != null)
            adView.destroy();

        if (workoutRecord != null)
            workoutRecord = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Shows the one-based position out of the total, e.g. exerciseIndex 2 of 6 reads "3/6";
        // onClick and onFinish also call this by hand before each rest.
        setPoseTitle((exerciseIndex + 1) + "/" + exerciseCount);
        return super.onPrepareOptionsMenu(menu);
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

    public void loadAd() {
        // Requests a banner marked for the test device. A failed load is retried at once with the
        // same request, and a successful load shows the ad frame with a slide-in animation from
        // the bottom.
        adView = (AdView) findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device_test))
                .build();

        if (adView != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (adView != null)
                        adView.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded() {
                    if (adFrame != null) {
                        adFrame.setVisibility(View.VISIBLE);
                        adFrame.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
                    }
                }
            });
        }

        if (adView != null)
            adView.loadAd(adRequest);
    }
}
