/*
 * Runs a timed workout session as an alternating rest and exercise cycle driven by one
 * CountDownTimer. onCreate picks a list of exercise indices from the workout id in the launching
 * intent, fills in per-exercise durations, and calls startRest. Each timer's onFinish then calls
 * startExercise or startRest in turn, and after the last exercise finishWorkout stores the result
 * and opens the completion screen. currentIndex, phase and timer are shared by these steps, and
 * each step cancels the previous timer before it starts a new one. Text-to-speech and short sound
 * clips announce the poses and the last seconds.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.f.PreferenceKeys;
import com.galsatro.fitness.bodybuilding.plan.view.GIFView;

import java.util.Locale;

public class CommonWorkouts extends AppCompatActivity implements TextToSpeech.OnInitListener, View.OnClickListener {
	private SavedDateStorage savedDateStorage;
	private CalendarStorage calendarStorage;
	/**
	 * Read from the "idWorkouts" extra; it picks the exercise list and the ad behaviour, and it is
	 * passed on to the completion screen.
	 */
	private int workoutId = 0;
	/**
	 * Holds numeric strings; each is parsed to an index into PlanUtils.exercises and into
	 * exerciseNames and exerciseDescriptions.
	 */
	private String[] exerciseTitles;
	private String[] exerciseNames;
	private String[] exerciseDescriptions;
	/**
	 * Work duration in seconds for each position in exerciseTitles; when the intent supplies it,
	 * it must have at least exerciseCount entries.
	 */
	private int[] exerciseTimes;
	private GIFView restGifView;
	private ViewGroup restView;
	private ViewGroup workStartView;
	private GIFView exerciseGifView;
	private Menu optionsMenu;
	private TextView timerText;
	private TextView workTimerText;
	private TextView descriptionText;
	private TextView totalText;
	private TextView nextPosesText;
	private ProgressBar restProgressBar;
	private ProgressBar workProgressBar;
	private TextToSpeech tts;
	/**
	 * onCreate replaces this with the length of exerciseTitles.
	 */
	private int exerciseCount = 12;
	/**
	 * Position in exerciseTitles of the next exercise to run. startExercise advances it after
	 * starting its timer, so during an exercise it already points one past the running one.
	 */
	private int currentIndex = 0;
	private String[] warmupGifPaths = { "asset:Warmup/w0.gif", "asset:Legs/d20.gif", 
			"asset:Arms/b12.gif", "asset:Warmup/w1.gif", "asset:Warmup/w2.gif", "asset:Warmup/w3.gif", "asset:Warmup/w4.gif", "asset:Warmup/w5.gif"};
	private String[] warmupAltGifPaths = {  "asset:Arms/b12.gif","asset:Warmup/w6.gif", "asset:Legs/d12.gif", "asset:Warmup/w7.gif", "asset:Warmup/w8.gif", "asset:Warmup/w9.gif", "asset:Warmup/w10.gif", "asset:Warmup/w4.gif", "asset:Warmup/w11.gif", "asset:Warmup/w12.gif", "asset:Warmup/w13.gif"};
	private String[] generalGifPaths = { "asset:General/e1.gif", "asset:General/e2.gif",
		    "asset:General/e3.gif", "asset:General/e4.gif", "asset:Legs/d3.gif", "asset:Legs/d4.gif",
		    "asset:General/e9.gif", "asset:Abs/a3.gif", "asset:Abs/a4.gif",
		    "asset:Legs/d6.gif", "asset:Chest/c2.gif", "asset:Abs/a5.gif",
		    "asset:Abs/a17.gif" };
	private String[] chestArmsGifPaths = {"asset:Chest/c4.gif", "asset:Abs/a3.gif", "asset:Abs/a8.gif",
			"asset:Arms/b3.gif",	"asset:Abs/a17.gif", "asset:Chest/c4.gif","asset:Abs/a3.gif" };
	private String[] legGifPaths = { 
			"asset:Legs/d6.gif", "asset:Legs/d7.gif", "asset:Legs/d10.gif",
			"asset:Legs/d3.gif", "asset:Legs/d17.gif", "asset:Legs/d18.gif" };
	private String[] absGifPaths = { 
			"asset:General/e3.gif", "asset:Abs/a9.gif", "asset:Abs/a3.gif",
			"asset:Chest/c7.gif", "asset:Arms/b9.gif", "asset:Chest/c4.gif" };
	private String[] legBackGifPaths = { "asset:Legs/d11.gif", "asset:Warmup/ge49.gif",
			"asset:Warmup/ge19.gif", "asset:Warmup/ge39.gif", "asset:General/e8.gif",
			"asset:Legs/d13.gif", "asset:Legs/d14.gif" };
	private String[] stretchGifPaths = { 
			"asset:General/e5.gif", "asset:Legs/d7.gif", 
			"asset:General/e3.gif", "asset:Arms/b4.gif" };
	/**
	 * Set by onInit; while false, the last three seconds use tick sounds instead of spoken
	 * numbers.
	 */
	private boolean ttsReady = false;
	/**
	 * Only one countdown runs at a time; every step cancels it before replacing it.
	 */
	private CountDownTimer timer;
	/**
	 * Filled during the session and stored in calendar storage by finishWorkout.
	 */
	private ExerciseDay workProgress;
	private Context context;
	private MediaPlayer whistlePlayer;
	private MediaPlayer finishPlayer;
	private MediaPlayer tickPlayer;
	private MediaPlayer announcePlayer;
	FloatingActionButton doneButton;
	FloatingActionButton startButton;
	private AdView adView;
	private FrameLayout adFrame;
	private ScrollView scrollView;
	// 11111 = rest stage, 22222 = workout stage
	private int phase = 11111;
	/**
	 * onCreate creates this only for ids 9, 10, 6 and 7, and finishWorkout shows its ad only for
	 * ids 9, 13 and 7, so only ids 9 and 7 reach showAd there.
	 */
	private InterstitialAdHelper interstitialHelper = null;
	
	/**
	 * set options menu title
	 * @param title menu item title
	 */
	private void setMenuTitle(String title) {
		// optionsMenu stays null until onCreateOptionsMenu runs, which can come after the first
		// startRest, so early calls change nothing.
		if (optionsMenu != null) {
			MenuItem menuItem = optionsMenu.findItem(R.id.currPose);
			menuItem.setTitle(title);
		}
	}
	
	/**
	 * speak exercise name
	 * @param text speak text
	 */
	private void speak(String text) {
		if (tts != null) {
			// QUEUE_FLUSH drops any utterance still queued, so each new cue cuts off the previous
			// one.
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}
	
	/**
	 * finish the workout
	 */
	private void finishWorkout() {
		// stop the timer
		if (timer != null) timer.cancel();
		// Stamps the entry with the current time and today's date before it is stored below.
		workProgress.setDuration(PlanUtils.getCurrentTime());
		workProgress.setName(PlanUtils.getTodayDate());
		
		String todaySavedDate = PlanUtils.getTodayDate();
		String lastSavedDate = PlanUtils.getSavedDate(context);
		
		// save the finish the workout date
		PlanUtils.saveCalendarDate(context, todaySavedDate);
		
		// record the last date 
		if (lastSavedDate == null) {
			savedDateStorage.addSavedDate(context, todaySavedDate);
		}
		else if (lastSavedDate != null && !lastSavedDate.equals(todaySavedDate)) {
			savedDateStorage.addSavedDate(context, todaySavedDate);
		}
		
		// save the finished workout into store
		calendarStorage.addCalendarEntry(context, workProgress);
		
		// when the training is complete
		Intent intent = new Intent(this, Complete.class);
		// pass complete id to the complete interface
		intent.putExtra("isComplete", workoutId);

		// Complete reads workoutId from the "isComplete" extra to decide on its own ad.
		startActivity(intent);
		overridePendingTransition(R.anim.anim_slide_in_left,
				R.anim.anim_slide_out_left);
		
		// if the workout ID fulfill the requirement, show an interstitial ad
		if ((workoutId == 9 || workoutId == 13 || workoutId == 7) && interstitialHelper != null) interstitialHelper.showAd();
		// Closes this screen so that going back from Complete does not return to the finished
		// session.
		finish();
	}
	
	/**
	 * a timer, for exercise and rest
	 * @param millisInFuture total milliseconds of the countdown
	 * @param timerLabel	text/label to be updated
	 * @param timerBar		progress bar to be updated
	 * @param index			current exercise index
	 * @param announceTime  will start announce at this time if it is speaking mode
	 */
	public void startCountdown(final int millisInFuture, final TextView timerLabel,
			final ProgressBar timerBar, final int index, final int announceTime) {

		// Ticks once a second; the same anonymous timer serves both phases, with index and
		// announceTime fixed when it is created.
		timer = new CountDownTimer(millisInFuture, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 8700 ms remaining shows as 8.
				final int seconds = (int) (millisUntilFinished / 1000);

				// update the count down time during every tick
				if (timerBar != null) {
					timerBar.setProgress(seconds);
				}
				// Pads to two digits, so 7 becomes "07".
				final String secondsText = seconds < 10 ? "0" + seconds : ""
						+ seconds;
				if (timerLabel != null)
					timerLabel.setText(secondsText);
				// announce the pose if it is speaking mode
				if(PlanUtils.exerciseVoiceEnabled) {
					// The phase is found by comparing the total duration with the preference
					// constants, so an exercise whose duration differs from EXERCISE_TIME_MILLIS
					// gets no pose announcement.
					if (millisInFuture  == PreferenceKeys.REST_TIME_MILLIS) {
						// During rest the cues are fixed at 9 and 8 seconds: "next pose", then the
						// name of the exercise at index, which is the upcoming one.
						if (seconds == 9) {
							speak("next pose");
						}
						else if (seconds == 8) {
							speak(PlanUtils.exercises.get(Integer.parseInt(exerciseTitles[index])).getName());
						}
					}
					else if (millisInFuture  == PreferenceKeys.EXERCISE_TIME_MILLIS) {
						// With working = 30, startExercise passes 28, so "do exercise" is spoken
						// at 28 s and the name at 27 s.
						if (seconds == announceTime) {
							speak("do exercise");
						}
						else if (seconds == announceTime - 1) {
							speak(PlanUtils.exercises.get(Integer.parseInt(exerciseTitles[index])).getName());
						}
					}
				}
				
				// play the announce voice when time is up
				if (seconds > 3) {
					if(PlanUtils.countdownVoiceEnabled) {
						stopTick();
                        playTick();
					}
				}
				else {
					// In the last three seconds, spoken numbers replace the tick when
					// text-to-speech is ready. Otherwise ticks play even if the countdown voice
					// setting is off.
					if(ttsReady) {
						stopAnnounce();
						if (seconds == 3) {
							speak("three");
						}
						if (seconds == 2) {
							speak("two");
						}
						if (seconds == 1) {
							speak("one");
						}
					}
					else {
						stopTick();
                        playTick();	
					}
				}
			}

			@Override
			public void onFinish() {
				
				if (timerLabel != null)
					timerLabel.setText("00:00");

				// After an exercise, index is the position of the exercise just run, because
				// currentIndex was advanced separately. The workout ends only when that exercise
				// was the last. With 12 exercises, index 11 is not below 11, so finishWorkout runs
				// instead of another rest. A rest phase always leads on to startExercise.
				if (index < exerciseCount - 1 || phase != 22222) {
					// release the count down timer
					if (timer != null)
						timer.cancel();
					
					try {
						if (phase == 22222) {
							// start rest
							onPrepareOptionsMenu(optionsMenu);
							startRest();
						}
						else {
							startExercise();
						}
					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}
				}
				else {
					finishWorkout();
				}
			}
		};
		if (timer != null) timer.start();
	}
	
	/**
	 * set current phase
	 * @param phase
	 */
	public void setPhase(int phase) {
		// Only 11111 and 22222 show a panel; any other value hides both.
		this.phase = phase;
		if(restView != null) restView.setVisibility(phase == 11111 ? View.VISIBLE:View.GONE);
		if(workStartView != null) workStartView.setVisibility(phase == 22222 ? View.VISIBLE:View.GONE);
	}
	/**
	 * start the exercise
	 */
	public void startExercise() {
		// start work view
		setPhase(22222);
		// update work view
		try {
			// A failure in this block is only logged, and the whistle and countdown below still
			// start.
			int currentId = Integer.parseInt(exerciseTitles[currentIndex]);
			if (exerciseGifView != null) {
                exerciseGifView.releaseGif();
                exerciseGifView.destroyDrawingCache();
				exerciseGifView.setGifResource("asset:total/" + PlanUtils.exercises.get(currentId).getGifName());
			}
			
			getSupportActionBar().setTitle(
					exerciseNames[currentId]);
			if (descriptionText != null)
				descriptionText.setText(exerciseDescriptions[currentId]);
			
			// release timer
			if (timer != null)
				timer.cancel();
			// Releases the player from the previous exercise before playWhistle replaces the
			// field.
			if (whistlePlayer != null) {
				whistlePlayer.stop();
				whistlePlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// play the whistle sound
		playWhistle();
		int working = exerciseTimes[currentIndex];

		if (workProgressBar != null)
			workProgressBar.setMax(working);

		// One extra second lets the first truncated tick value match working. announceTime is set
		// two seconds below working.
		startCountdown(working * 1000 + 1000, workTimerText,
				workProgressBar, currentIndex, working - 2);
		// Advanced after the timer has captured the current index, so the following rest previews
		// the next exercise.
		currentIndex++;
	}
	
	/*
	 * start rest
	 */
	public void startRest() {
		setPhase(11111);
		// update relax view
		try {
			// Here currentIndex is the upcoming exercise; on the call from onCreate it is 0.
			int nextIndex = Integer.parseInt(exerciseTitles[currentIndex]);
			
			if (restGifView != null) {
                restGifView.releaseGif();
                restGifView.destroyDrawingCache();
				restGifView.setGifResource("asset:total/" + PlanUtils.exercises.get(nextIndex).getGifName());
			}
			if (getSupportActionBar() != null)
				getSupportActionBar().setTitle(
						getResources().getString(
								R.string.take_a_rest));
			if (nextPosesText != null) {
				nextPosesText.setText(PlanUtils.exercises.get(nextIndex).getName());
			}
			// release timer
			if (timer != null) timer.cancel();
			if (finishPlayer != null) {
				finishPlayer.stop();
				finishPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// play the finish sound
		playFinish();
		// Every rest uses REST_TIME_MILLIS, and the rest progress bar's maximum is not set here.
		startCountdown(PreferenceKeys.REST_TIME_MILLIS, timerText, restProgressBar,
				currentIndex, 9);
	}
	
	/**
	 * play the tick sound
	 */
	public void playTick() {
		// A new player is created on each call, so the previous one must be released first; onTick
		// does this by calling stopTick before each playTick.
		tickPlayer = MediaPlayer.create(this, R.raw.tick);
		if (tickPlayer != null) tickPlayer.start();
	}
	
	/**
	 * play the whistle sound
	 */
	public void playWhistle() {
		whistlePlayer = MediaPlayer.create(this, R.raw.whistle_sound);
		if (whistlePlayer != null) whistlePlayer.start();
	}

	/**
	 * play the finish sound
	 */
	public void playFinish() {
		finishPlayer = MediaPlayer.create(this, R.raw.finish);
		if (finishPlayer != null) finishPlayer.start();
	}
	
	/**
	 * stop playing the tick sound
	 */
	public void stopTick() {
		try {
			// A player is stopped and released here whether or not it is still playing.
			if (tickPlayer != null) {
				tickPlayer.stop();
				tickPlayer.release();
			} 
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_slide_in_right,
				R.anim.anim_slide_out_right);
	}
	
	@Override
	public void onClick(View v) {
		int clickId = v.getId();
        switch (clickId) {
	    // During the rest phase, the start button skips the remaining rest.
	    case R.id.fabStart:
	    	if(phase == 11111) {
	    		if (timer != null) timer.cancel();
	    		startExercise();
	    	}
	    	break;
	    // The done button ends the current exercise early. Because currentIndex was already
	    // advanced, a value of exerciseCount means the last exercise is running, so the workout
	    // finishes; otherwise the next rest begins.
	    case R.id.fabDone:
	    	if(phase == 22222) {
	    		if (currentIndex >= exerciseCount) finishWorkout();
	    		else {
	    			onPrepareOptionsMenu(optionsMenu);
		    		startRest();
	    		}
	    	}
	    	break;
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_workouts);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Keeps the display on for the whole timed session.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		timerText = (TextView) findViewById(R.id.tvTimer);
		restGifView = (GIFView) findViewById(R.id.viewGif);
		nextPosesText = (TextView) findViewById(R.id.tvNextPoses);
		doneButton = (FloatingActionButton) findViewById(R.id.fabDone);
		startButton = (FloatingActionButton) findViewById(R.id.fabStart);
		restProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar);
		workTimerText = (TextView) findViewById(R.id.tvTimer_work_start);
		exerciseGifView = (GIFView) findViewById(R.id.viewExerciseGif);
		totalText = (TextView) findViewById(R.id.tvTotalGym);
		descriptionText = (TextView) findViewById(R.id.tvDiscription);
		workProgressBar = (ProgressBar) findViewById(R.id.timerprogressBar_work_start);
		restView = (ViewGroup) findViewById(R.id.ll_rest_time_view);
		workStartView = (ViewGroup) findViewById(R.id.ll_work_start_view);
		adFrame = (FrameLayout) findViewById(R.id.frame_adview);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		
		context = this;	
		
		doneButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		// get exercise names and descriptions
		exerciseNames = getResources().getStringArray(R.array.td_action_name);
		exerciseDescriptions = getResources().getStringArray(
				R.array.td_action_introduce);
		
		// TTS
		tts = new TextToSpeech(this, this);
		
		// get workout id and set up the parameters respectively
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// get workout ID and exercise time
			workoutId = b.getInt("idWorkouts", 0);
			exerciseTimes = b.getIntArray("time_array");
		}
		
		// load the exercise list for the workout
		switch (workoutId) {
		case 6:
			exerciseTitles = getResources().getStringArray(
					R.array.str_title_warmup);
			break;
		case 7:
			exerciseTitles = getResources().getStringArray(
					R.array.str_title_stretching);
			break;
		case 8:
			exerciseTitles = getResources().getStringArray(
					R.array.str_seven_minute);
			break;
		case 9:
			exerciseTitles = getResources().getStringArray(
					R.array.str_five_minute);
			break;
		case 10:
			exerciseTitles = getResources().getStringArray(
					R.array.str_sexy_legs);
			break;
		case 11:
			exerciseTitles = getResources().getStringArray(
					R.array.str_title_plan_butt);
			break;
		case 12:
			exerciseTitles = getResources().getStringArray(
					R.array.str_title_leg_chest);
			break;
			
		case 13:
			exerciseTitles = getResources().getStringArray(R.array.str_title_upper);
			break;
		default:
			break;
		}
		
		// get exercise count
		exerciseCount = exerciseTitles.length;
		
		// A missing or empty time array falls back to 30 seconds for every exercise, so 12
		// exercises get twelve entries of 30.
		if (exerciseTimes == null || exerciseTimes.length <= 0) {
			// default to 30 seconds per exercise
			exerciseTimes = new int[exerciseCount];
			for (int i = 0; i < exerciseCount; i++) {
				exerciseTimes[i] = 30;
			}
		}
		
		savedDateStorage = new SavedDateStorage();
		calendarStorage = new CalendarStorage();
		// set up work progress
		workProgress = new ExerciseDay();
		workProgress.setType(PlanUtils.getCurrentTime());
		workProgress.setNotes(PlanUtils.getWorkoutTitle(this, workoutId));
		// start with a rest before the first exercise
		startRest();
		// set a default interstitial helper if the workout is what we want
		if ((workoutId == 9 || workoutId == 10 || workoutId == 6 || workoutId == 7) && interstitialHelper == null) {
			interstitialHelper = new InterstitialAdHelper(this);
		}
		if (PlanUtils.adsEnabled)	loadAd();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_workout, menu);
		// Kept so that later steps can rewrite the progress title.
		optionsMenu = menu;
		return true;
	}

	@Override
	protected void onDestroy() {
		if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
		if (exerciseGifView != null) {
            exerciseGifView.releaseGif();
            exerciseGifView.destroyDrawingCache();
        }
		if (restGifView != null) {
            restGifView.releaseGif();
            restGifView.destroyDrawingCache();
        }
		
		super.onDestroy();
		
		// Cancelling the timer stops any further onTick or onFinish calls after destruction.
		if (timer != null) timer.cancel();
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
		stopAnnounce();
		// destroy advertisement
		if (adView != null) adView.destroy();
		adView = null;
	}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
            // tts is normally already set by onCreate; this only recreates it when the field is
            // null.
            if(tts == null) tts = new TextToSpeech(this, this);
            // ttsReady becomes true only when initialisation succeeded and US English data is
            // available.
            int result = tts.setLanguage(Locale.US);                
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED ) {
                ttsReady = false;
            }else {
                ttsReady = true;
            }          
        }
        else {
            ttsReady = false;    
        }
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pause advertisement
		if (adView != null) adView.pause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Shows progress counted from one: currentIndex 1 of 12 gives "2/12".
		setMenuTitle((currentIndex + 1) +"/" + exerciseCount);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// resume advertisement
		if (adView != null) adView.resume();
	}
	
	/**
	 * stop the announce like 1, 2, 3
	 */
	public void stopAnnounce() {
		try {
			// Stops and releases announcePlayer only while it is playing.
			if (announcePlayer != null && announcePlayer.isPlaying() ) {
				announcePlayer.stop();
				announcePlayer.release();
			} 
		} catch (Exception e1) {
			e1.printStackTrace();
				
		}
	}
	
	/**
	 * load ads
	 */
	public void loadAd() {		
		adView = (AdView) findViewById(R.id.adView_mainActivity);
		if (adView != null) {
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int reason) {
					// retry loading the ad after a delay
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (adView != null)
							  adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test)).build());	
						}
					}, 10000);
				}
	
				@Override
				public void onAdLoaded() {
					// The ad frame is revealed with a slide-in animation only once an ad has
					// loaded.
					if (adFrame != null) {
						adFrame.setVisibility(View.VISIBLE);
						adFrame.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
					}
				}
			});
		}
		// Create an ad request with the test device id.
		if (adView != null) {
			adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test)).build());
		}			
	}
}
