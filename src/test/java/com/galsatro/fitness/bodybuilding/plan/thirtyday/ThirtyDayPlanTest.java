/*
 * Walks the thirty-day plans from body part tile to finished day. openLevel taps a body part tile
 * on ThirtyDayFragment and a level in the dialog it shows, then follows to the 30-day grid.
 * openDay marks earlier days done so the chosen day is open, then follows to its exercise list.
 * The workout tests advance the clock with idleSeconds and press the start and done buttons,
 * checking which view shows, when the Complete screen starts and what is saved for the calendar
 * afterwards. The last test loads every plan file directly through PlanUtils.
 */
package com.galsatro.fitness.bodybuilding.plan.thirtyday;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galsatro.fitness.bodybuilding.plan.AppTestBase;
import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.Complete;
import com.galsatro.fitness.bodybuilding.plan.activities.thirtyday.LevelActivity;
import com.galsatro.fitness.bodybuilding.plan.activities.thirtyday.ListPrepareExerciseThirtyDay;
import com.galsatro.fitness.bodybuilding.plan.activities.thirtyday.MainWorkoutThirtyDayActivity;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.d.ProgressRecord;
import com.galsatro.fitness.bodybuilding.plan.d.ReminderSetting;
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.fragment.ThirtyDayFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ThirtyDayPlanTest extends AppTestBase {

    /**
     * Tiles in the order of the part names the first test expects.
     */
    private static final int[] PARTS = {R.id.frame_01, R.id.frame_02, R.id.frame_03, R.id.frame_04, R.id.frame_05};
    private static final int[] LEVELS = {R.id.btBeginnerLevel, R.id.btIntermediateLevel, R.id.btAdvancedLevel};

    private static LevelActivity openLevel(MainActivity main, int part, int level) {
        fragment(main, ThirtyDayFragment.class).getView().findViewById(part).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(level).performClick();
        // Dismissing the dialog keeps it from lingering over the next step.
        dialog.dismiss();
        return follow(main, LevelActivity.class);
    }

    /** Full body, beginner, the day at index day: the screen that lists its exercises. */
    private static ListPrepareExerciseThirtyDay openDay(int day) {
        LevelActivity level = openLevel(startApp(), R.id.frame_01, R.id.btBeginnerLevel);
        // A day opens only once the day before it is done, as a later test checks, so every
        // earlier day is marked first.
        for (int i = 0; i < day; i++) PlanUtils.markWorkoutDayDone(level, i);
        // Pausing and resuming the level screen makes the grid reload the done states.
        controller.pause().resume();
        ((GridView) level.findViewById(R.id.gridview)).performItemClick(null, day, day);
        return follow(level, ListPrepareExerciseThirtyDay.class);
    }

    @Test
    public void eachBodyPartOpensItsLevelDialogAndEachLevelItsThirtyDays() {
        MainActivity main = startApp();
        String[] parts = {"Full body workout", "Abs workout", "Arms workout", "Butt workout", "Legs workout"};
        String[] levels = {"Beginner", "Intermediate", "Advanced"};
        for (int p = 0; p < PARTS.length; p++) {
            for (int l = 0; l < LEVELS.length; l++) {
                fragment(main, ThirtyDayFragment.class).getView().findViewById(PARTS[p]).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The title view is looked up inside the dialog's content.
                assertEquals(parts[p], text(dialog.findViewById(android.R.id.content), R.id.tvTitleWorkout));
                dialog.findViewById(LEVELS[l]).performClick();
                dialog.dismiss();
                LevelActivity level = follow(main, LevelActivity.class);
                assertEquals(parts[p], title(level));
                assertEquals(levels[l], ((Toolbar) level.findViewById(R.id.toolbar)).getSubtitle());
                assertEquals(30, ((GridView) level.findViewById(R.id.gridview)).getAdapter().getCount());
            }
        }
    }

    @Test
    public void aDayOpensOnlyAfterTheDayBeforeIsDoneAndStartTakesTheFirstOpenDay() {
        LevelActivity level = openLevel(startApp(), R.id.frame_03, R.id.btAdvancedLevel);
        ActivityController<? extends Activity> levelScreen = controller;
        GridView grid = level.findViewById(R.id.gridview);
        // Day index 1 is still locked because day 0 is not done, so there is a toast and no new
        // screen.
        grid.performItemClick(null, 1, 1);
        assertEquals("Please complete the previous days first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(level).getNextStartedActivity());
        grid.performItemClick(null, 0, 0);
        // The grid position travels to the exercise list as idPosition.
        assertEquals(0, follow(level, ListPrepareExerciseThirtyDay.class).getIntent().getIntExtra("idPosition", -1));

        PlanUtils.markWorkoutDayDone(level, 0);
        levelScreen.pause().resume();
        ListAdapter days = grid.getAdapter();
        // Passing day 1's tile as the recycled view checks that a done day clears the day name and
        // shows the check mark even then.
        View doneTile = days.getView(0, days.getView(1, null, grid), grid); // a reused tile
        assertEquals("", text(doneTile, R.id.tv_day_name));
        assertEquals(View.VISIBLE, doneTile.findViewById(R.id.iv_complete).getVisibility());
        click(level, R.id.btn_start);
        // Start skips the done day 0 and opens index 1.
        assertEquals(1, follow(level, ListPrepareExerciseThirtyDay.class).getIntent().getIntExtra("idPosition", -1));
        // Day index 2 stays locked because day 1 is not done yet.
        grid.performItemClick(null, 2, 2);
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void aDayListsItsExercisesAndARestDayIsDoneByLeavingIt() {
        ListPrepareExerciseThirtyDay day = openDay(0);
        assertEquals("Day 1", text(day, R.id.tvDayExercise));
        ListView list = day.findViewById(R.id.lvExercise);
        // Day 1 has four exercises; each row shows the name in text1 and the amount with its unit
        // in text2, "rep" for counted exercises and "s" for timed ones.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Burpees", text(row, android.R.id.text1));
        assertEquals("8 rep", text(row, android.R.id.text2));
        assertEquals("20 s", text(list.getAdapter().getView(0, null, list), android.R.id.text2));

        // Index 3 is a rest day: there is no exercise list, and the button reads Finished.
        ListPrepareExerciseThirtyDay rest = openDay(3);
        assertTrue(shown(rest, R.id.tvRestDay));
        assertFalse(shown(rest, R.id.ll_listPrepare));
        assertEquals("Finished", text(rest, R.id.tv_btn_start));
        assertFalse(PlanUtils.getWorkoutDayStates(rest)[3]);
        // Pressing it marks the rest day done and closes the screen without any workout.
        click(rest, R.id.btn_start);
        assertTrue(PlanUtils.getWorkoutDayStates(rest)[3]);
        assertTrue(rest.isFinishing());
    }

    @Test
    public void aWorkoutDayAlternatesRestAndExercisesThenIsDoneAndSavedForTheCalendar() {
        ListPrepareExerciseThirtyDay day = openDay(0);
        click(day, R.id.btn_start);
        MainWorkoutThirtyDayActivity workout = follow(day, MainWorkoutThirtyDayActivity.class);
        ActivityController<? extends Activity> workoutScreen = controller;
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Records every MediaPlayer created from here on, so their states can be checked once the
        // workout screen is gone.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));

        // The workout begins with a rest that names the first exercise and its amount.
        assertTrue(shown(workout, R.id.rest_time_view));
        assertFalse(shown(workout, R.id.working_view));
        assertEquals("Take a rest", title(workout));
        assertEquals("Jumping Jacks", text(workout, R.id.tvNextPoses));
        assertEquals("20 s", text(workout, R.id.num_freq));

        idleSeconds(12); // the 10 s rest ends: a timed exercise counts down
        assertTrue(shown(workout, R.id.working_view));
        assertEquals("Jumping Jacks", title(workout));
        assertTrue(shown(workout, R.id.timer_woking_layout));
        // The 20 s countdown plus some margin ends the exercise and returns to a rest that shows
        // the next amount.
        idleSeconds(22);
        assertTrue(shown(workout, R.id.rest_time_view));
        assertEquals("x8 rep", text(workout, R.id.num_freq));

        click(workout, R.id.fabStart); // Start skips the rest; a rep exercise waits for Done
        assertEquals("Burpees x8 rep", text(workout, R.id.num_freq_working));
        assertFalse(shown(workout, R.id.timer_woking_layout));
        // A minute later the rep exercise is still on screen, since Done is what ends it.
        idleSeconds(60);
        assertTrue(shown(workout, R.id.working_view));
        click(workout, R.id.fabDone);
        assertEquals("Mountain Climbers", text(workout, R.id.tvNextPoses));

        click(workout, R.id.fabStart);
        // Mountain Climbers is timed, so waiting moves on to the rest before Squats.
        idleSeconds(22);
        assertEquals("Squats", text(workout, R.id.tvNextPoses));
        click(workout, R.id.fabStart);
        // Before Done is pressed on the last exercise, no Complete screen has been started.
        assertNull(shadowOf(workout).getNextStartedActivity());
        click(workout, R.id.fabDone); // the last exercise ends the day
        // Copies the sounds made during the workout before Complete can create more.
        List<ShadowMediaPlayer> workoutSounds = new ArrayList<>(sounds);

        Complete complete = follow(workout, Complete.class);
        idleSeconds(1); // the last whistle has ended
        // Destroying the workout screen must leave each of its players in the END state.
        workoutScreen.pause().stop().destroy();
        for (ShadowMediaPlayer sound : workoutSounds) assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        complete.onBackPressed();
        assertTrue(complete.isFinishing());
        // Day index 0 is now done, and index 1 is not.
        assertTrue(PlanUtils.getWorkoutDayStates(workout)[0]);
        assertFalse(PlanUtils.getWorkoutDayStates(workout)[1]);
        String today = PlanUtils.getTodayDate();
        // Today is saved exactly once as a calendar date.
        assertEquals(Collections.singletonList(today), new SavedDateStorage().loadSavedDates(workout));
        ExerciseDay record = new CalendarStorage().loadCalendar(workout).get(0);
        assertEquals(today, record.getName());
        // The record holds the day number, 1 for index 0, with level and plan name in the same
        // fields that CalendarTest fills for its rows.
        assertEquals("1", record.getDate());
        assertEquals("Beginner", record.getReps());
        assertEquals("Full body workout", record.getNotes());
    }

    @Test
    public void aTimedLastExerciseEndsTheDayWhenItsCountdownEnds() {
        ListPrepareExerciseThirtyDay day = openDay(2); // its last exercise is a 20 s plank
        click(day, R.id.btn_start);
        MainWorkoutThirtyDayActivity workout = follow(day, MainWorkoutThirtyDayActivity.class);
        // Start skips the first rest, and the 22 s wait then lets the first exercise's countdown
        // run out.
        click(workout, R.id.fabStart);
        idleSeconds(22);
        // The next two exercises end by Start and Done, which leaves Plank as the last one.
        for (int i = 0; i < 2; i++) {
            click(workout, R.id.fabStart);
            click(workout, R.id.fabDone);
        }
        assertEquals("Plank", text(workout, R.id.tvNextPoses));
        click(workout, R.id.fabStart);
        idleSeconds(20);
        // Twenty seconds are not enough for the Complete screen to start; two more are.
        assertNull(shadowOf(workout).getNextStartedActivity());
        idleSeconds(2);
        follow(workout, Complete.class);
        // Ending by countdown marks day index 2 done, just as Done would.
        assertTrue(PlanUtils.getWorkoutDayStates(workout)[2]);
    }

    @Test
    public void everyPlanHasThirtyDaysOfKnownExercisesWithReadableAmounts() {
        MainActivity main = startApp();
        String[] names = main.getResources().getStringArray(R.array.td_action_name);
        String[] intros = main.getResources().getStringArray(R.array.td_action_introduce);
        // Loads every combination of these workoutType and workoutLevel values, 15 plans in all.
        for (int type : new int[]{11111, 22222, 33333, 44444, 55555}) {
            for (int level : new int[]{55555, 66666, 77777}) {
                PlanUtils.workoutType = type;
                PlanUtils.workoutLevel = level;
                ArrayList<ProgressRecord> records = new ArrayList<>();
                ArrayList<ReminderSetting> days = new ArrayList<>();
                // The plan path comes from the static type and level just set.
                PlanUtils.loadWorkoutPlan(main, records, days, PlanUtils.getWorkoutJsonPath());
                // The path is the failure message, so a broken plan file is named.
                assertEquals(PlanUtils.getWorkoutJsonPath(), 30, days.size());
                assertFalse(records.isEmpty());
                for (ProgressRecord record : records) {
                    int id = Integer.parseInt(record.getExerciseId());
                    // Each exercise id must index the name array, the introduction array and the
                    // exercise list.
                    assertTrue(id < names.length && id < intros.length && id < PlanUtils.exercises.size());
                    String amount = record.getReps() + " " + PlanUtils.exercises.get(id).getUnit();
                    // Builds the shown amount; for example, reps 20 with unit s gives "20 s". When
                    // the amount contains s, its last two characters are cut and "20" must parse;
                    // otherwise the reps alone must parse, such as "8". A NumberFormatException
                    // fails the test.
                    Integer.parseInt(amount.contains("s") ? amount.substring(0, amount.length() - 2) : record.getReps());
                }
            }
        }
    }
}
