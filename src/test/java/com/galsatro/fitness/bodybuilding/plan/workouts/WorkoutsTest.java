/*
 * Drives the app's workout and instruction screens end to end under Robolectric. Each test starts
 * the main activity, switches its tabs and clicks tiles, then follows each started activity and
 * checks views, intent extras, spoken text, media player states and stored records. openWorkout
 * and openInstructions share one sequence: pick a tab, settle, click a tile, follow the new
 * activity. Time is advanced in whole seconds to carry a workout through its rest and exercise
 * countdowns. The voice test writes static PlanUtils flags.
 */
package com.galsatro.fitness.bodybuilding.plan.workouts;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.galsatro.fitness.bodybuilding.plan.AppTestBase;
import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.CommonWorkouts;
import com.galsatro.fitness.bodybuilding.plan.activities.Complete;
import com.galsatro.fitness.bodybuilding.plan.activities.InstructionDetailActivity;
import com.galsatro.fitness.bodybuilding.plan.activities.ListPrepareExercise;
import com.galsatro.fitness.bodybuilding.plan.activities.MainInstructionActivity;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.fragment.AnatomyFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.WorkoutsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutsTest extends AppTestBase {

    /**
     * Anatomy tab tiles, in the same order as the titles and arrays of the first test, so index i
     * lines up across all three.
     */
    private static final int[] WORKOUT_TILES = {R.id.anato1, R.id.anato2, R.id.anato3, R.id.anato4,
            R.id.anato5, R.id.anato6, R.id.anato7, R.id.anato8};
    /**
     * Instruction tab tiles; index i is also the pager page and the current_mode that the matching
     * tile is expected to open.
     */
    private static final int[] INSTRUCTION_TILES = {R.id.frame_01, R.id.frame_02, R.id.frame_03,
            R.id.frame_04, R.id.frame_05, R.id.frame_06, R.id.frame_07, R.id.frame_08};
    /**
     * Per-category resource arrays, ordered like INSTRUCTION_TILES; each entry parses to an index
     * into td_action_name.
     */
    private static final int[] CATEGORY_ARRAYS = {R.array.str_title_general, R.array.str_title_abs,
            R.array.str_title_arms, R.array.str_title_butt, R.array.str_title_chest, R.array.str_title_legs,
            R.array.str_title_warmup, R.array.str_title_stretching};

    /**
     * Selects tab 1, settles the looper, clicks the tile inside AnatomyFragment's view and returns
     * the exercise list activity that the click started.
     */
    private static ListPrepareExercise openWorkout(MainActivity main, int tile) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Runs pending work so the newly selected page is in place before its fragment is looked
        // up.
        idle();
        fragment(main, AnatomyFragment.class).getView().findViewById(tile).performClick();
        return follow(main, ListPrepareExercise.class);
    }

    /**
     * Same sequence as openWorkout, but on tab 2 with WorkoutsFragment, returning the instruction
     * pager activity.
     */
    private static MainInstructionActivity openInstructions(MainActivity main, int tile) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        fragment(main, WorkoutsFragment.class).getView().findViewById(tile).performClick();
        return follow(main, MainInstructionActivity.class);
    }

    /**
     * Scans every attached fragment for the one whose arguments carry this current_mode. Fragments
     * without arguments are skipped. If none matches, the test fails and the message names the
     * mode. The root view is cast to ListView, so each page's layout must be a bare list.
     */
    private static ListView categoryList(MainInstructionActivity activity, int mode) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("current_mode") == mode) {
                return (ListView) f.getView();
            }
        }
        throw new AssertionError("no page for category " + mode);
    }

    /**
     * Reads the title of the toolbar menu item currPose, which shows progress as position/total,
     * for example 1/5.
     */
    private static String counter(CommonWorkouts workout) {
        return String.valueOf(((Toolbar) workout.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.currPose).getTitle());
    }

    /**
     * For every tile, checks the screen title and that the row count equals its resource array's
     * length. The last row must name the exercise at the last array entry and show a default time
     * of 30.
     */
    @Test
    public void eachWorkoutTileListsItsExercisesAtThirtySecondsEach() {
        MainActivity main = startApp();
        String[] titles = {"7 minute workout", "5 minute workout", "Sexy legs", "Butt workout",
                "Legs and chest", "Upper body", "Warm up", "Stretching"};
        int[] arrays = {R.array.str_seven_minute, R.array.str_five_minute, R.array.str_sexy_legs,
                R.array.str_title_plan_butt, R.array.str_title_leg_chest, R.array.str_title_upper,
                R.array.str_title_warmup, R.array.str_title_stretching};
        String[] names = main.getResources().getStringArray(R.array.td_action_name);
        for (int i = 0; i < WORKOUT_TILES.length; i++) {
            ListPrepareExercise list = openWorkout(main, WORKOUT_TILES[i]);
            assertEquals(titles[i], title(list));
            String[] ids = main.getResources().getStringArray(arrays[i]);
            ListView rows = list.findViewById(R.id.lvExercise);
            assertEquals(ids.length, rows.getAdapter().getCount());
            // Only the last row is built, with no recycled view; that is enough to test both the
            // index lookup and the default time.
            View row = rows.getAdapter().getView(ids.length - 1, null, rows);
            assertEquals(names[Integer.parseInt(ids[ids.length - 1])], text(row, R.id.tvTitle));
            assertEquals("30", text(row, R.id.edTime));
        }
    }

    /**
     * Sets 45 seconds on the first row of the five-exercise tile and clears the second.
     */
    @Test
    public void aChangedTimeReachesTheWorkoutAndAnUnreadableOneCountsAsThirtySeconds() {
        ListPrepareExercise list = openWorkout(startApp(), R.id.anato2);
        ListView rows = list.findViewById(R.id.lvExercise);
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.edTime)).setText("45");
        ((EditText) rows.getAdapter().getView(1, null, rows).findViewById(R.id.edTime)).setText("");
        click(list, R.id.btn_start);
        CommonWorkouts workout = follow(list, CommonWorkouts.class);
        // The extra holds one time per exercise, in order: 45 as typed, then 30 for the cleared
        // row and 30 for each untouched row.
        assertArrayEquals(new int[]{45, 30, 30, 30, 30}, workout.getIntent().getIntArrayExtra("time_array"));
        // Twelve seconds pass the opening rest, so the exercise bar's maximum now reflects the
        // first exercise's 45 seconds. Another 45 seconds bring the next rest.
        idleSeconds(12);
        assertEquals(45, ((ProgressBar) workout.findViewById(R.id.timerprogressBar_work_start)).getMax());
        idleSeconds(45);
        assertTrue(shown(workout, R.id.ll_rest_time_view));
    }

    @Test
    public void aWorkoutAlternatesRestAndExercisesThenIsSavedAndCompletePlaysItsSound() {
        ListPrepareExercise list = openWorkout(startApp(), R.id.anato2); // jacks, squats, push-ups, crunches, plank
        click(list, R.id.btn_start);
        CommonWorkouts workout = follow(list, CommonWorkouts.class);
        // A workout opens in rest, previews the first exercise and counts 1/5.
        assertTrue(shown(workout, R.id.ll_rest_time_view));
        assertEquals("Take a rest", title(workout));
        assertEquals("Jumping Jacks", text(workout, R.id.tvNextPoses));
        assertEquals("1/5", counter(workout));

        idleSeconds(12);
        assertTrue(shown(workout, R.id.ll_work_start_view));
        assertFalse(shown(workout, R.id.ll_rest_time_view));
        assertEquals("Jumping Jacks", title(workout));
        click(workout, R.id.fabDone); // Done ends an exercise early
        // After Done, the next rest previews the second exercise and the counter moves to 2/5.
        assertEquals("Squats", text(workout, R.id.tvNextPoses));
        assertEquals("2/5", counter(workout));
        click(workout, R.id.fabStart); // Start skips the rest
        assertEquals("Squats", title(workout));
        // Thirty-two seconds outlast the 30-second Squats, so the rest before Push-ups is showing.
        idleSeconds(32);
        assertEquals("Push-ups", text(workout, R.id.tvNextPoses));
        // Each pass skips a rest and ends an exercise early: Push-ups, then Crunches, leaving the
        // rest before Plank at 5/5.
        for (int i = 0; i < 2; i++) {
            click(workout, R.id.fabStart);
            click(workout, R.id.fabDone);
        }
        assertEquals("5/5", counter(workout));
        // Starts Plank; 30 seconds use up its time, yet no next activity has started.
        click(workout, R.id.fabStart);
        idleSeconds(30);
        assertNull(shadowOf(workout).getNextStartedActivity());

        // Registered only now, so the last captured player is the one made as the workout ends; it
        // must be playing.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        idleSeconds(2); // the last countdown ends the workout
        Complete complete = follow(workout, Complete.class);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        // Finishing stores today's date as the only saved date, and a first calendar record named
        // by that date, noting the workout title and holding no reps.
        String today = PlanUtils.getTodayDate();
        assertEquals(Collections.singletonList(today), new SavedDateStorage().loadSavedDates(complete));
        ExerciseDay record = new CalendarStorage().loadCalendar(complete).get(0);
        assertEquals(today, record.getName());
        assertEquals("5 minute workout", record.getNotes());
        assertNull(record.getReps());
        click(complete, R.id.fabDone);
        assertTrue(complete.isFinishing());
    }

    /**
     * Runs once with both voice flags off and once with both on, each on a fresh app start.
     */
    @Test
    public void voiceAndTickSoundFollowTheirSettingsAndLeavingReleasesEverySound() {
        for (boolean on : new boolean[]{false, true}) {
            MainActivity main = startApp();
            // The flags are set after startup but before the workout opens, so this run's workout
            // sees them.
            PlanUtils.exerciseVoiceEnabled = on;
            PlanUtils.countdownVoiceEnabled = on;
            ListPrepareExercise list = openWorkout(main, R.id.anato2);
            click(list, R.id.btn_start);
            follow(list, CommonWorkouts.class);
            List<ShadowMediaPlayer> ticks = new ArrayList<>();
            // Registered after the workout starts, so only players made during its countdowns are
            // counted. With the flags off, none appear in the first five seconds.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> ticks.add(shadow));
            idleSeconds(5); // rest: the exercise is announced at 9 and 8 seconds left
            List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
            // With voice on, "next pose" is spoken and then the exercise name; with it off,
            // nothing is spoken.
            assertEquals(on ? Arrays.asList("next pose", "Jumping Jacks") : Collections.emptyList(), spoken);
            assertEquals(on, !ticks.isEmpty());
            idleSeconds(40); // the exercise's whistle and ticks, then the next rest's finish sound
            // Taking the activity held by controller through pause, stop and destroy must leave
            // every captured player in END, the state a released MediaPlayer reaches.
            controller.pause().stop().destroy();
            for (ShadowMediaPlayer sound : ticks) assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    /**
     * Each tile should open the pager on its own index among 8 tabs. The selected tab must carry
     * the category name. That page's list must match its array's length and first exercise name.
     */
    @Test
    public void eachInstructionTileOpensItsCategoryTabListingItsExercises() {
        MainActivity main = startApp();
        String[] names = main.getResources().getStringArray(R.array.td_action_name);
        String[] categories = {"Full body", "Abs", "Arms", "Butt", "Chest", "Legs", "Warm up", "Stretching"};
        for (int i = 0; i < INSTRUCTION_TILES.length; i++) {
            MainInstructionActivity instructions = openInstructions(main, INSTRUCTION_TILES[i]);
            assertEquals(i, ((ViewPager) instructions.findViewById(R.id.pager)).getCurrentItem());
            TabLayout tabs = instructions.findViewById(R.id.tab_layout);
            assertEquals(8, tabs.getTabCount());
            assertEquals(categories[i], tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
            String[] ids = main.getResources().getStringArray(CATEGORY_ARRAYS[i]);
            ListView list = categoryList(instructions, i);
            assertEquals(ids.length, list.getAdapter().getCount());
            // The adapter's item is the exercise name string itself.
            assertEquals(names[Integer.parseInt(ids[0])], list.getAdapter().getItem(0));
        }
    }

    @Test
    public void aRowOpensItsInstructionAndPagingStopsAtBothEnds() throws Exception {
        // frame_02 is the Abs tile, so its list is the page with mode 1.
        MainInstructionActivity instructions = openInstructions(startApp(), R.id.frame_02);
        // Clicking row 0 opens that exercise's detail; its text comes from entry 10 of
        // td_action_introduce, as asserted below.
        categoryList(instructions, 1).performItemClick(null, 0, 0);
        InstructionDetailActivity detail = follow(instructions, InstructionDetailActivity.class);
        String[] intros = detail.getResources().getStringArray(R.array.td_action_introduce);
        assertEquals("Crunches", title(detail));
        assertEquals(intros[10], text(detail, R.id.tvDiscription));
        // The detail screen pages through the category's 8 exercises, starting at 1 with Previous
        // hidden.
        assertEquals("1", text(detail, R.id.tvCurrentGym));
        assertEquals("8", text(detail, R.id.tvTotalGym));
        assertFalse(shown(detail, R.id.btPreviousPage));
        // Opening the asset throws if exercise 10's gif is missing under total/, which fails the
        // test; hence throws Exception.
        detail.getAssets().open("total/" + PlanUtils.exercises.get(10).getGifName()).close();

        click(detail, R.id.btNextPage);
        assertEquals("2", text(detail, R.id.tvCurrentGym));
        assertEquals("Bicycle Crunches", title(detail));
        assertTrue(shown(detail, R.id.btPreviousPage));
        // Seven more clicks from page 2 would reach 9 of 8. The count is expected to stay at 8,
        // with Next hidden on the last page.
        for (int i = 0; i < 7; i++) click(detail, R.id.btNextPage);
        assertEquals("8", text(detail, R.id.tvCurrentGym));
        assertEquals("Sit-ups", title(detail));
        assertFalse(shown(detail, R.id.btNextPage));
        // Stepping back from the last page shows Next again.
        click(detail, R.id.btPreviousPage);
        assertEquals("7", text(detail, R.id.tvCurrentGym));
        assertTrue(shown(detail, R.id.btNextPage));
    }
}
