/*
 * Starts the app and checks its first screen and its navigation drawer. One test selects each of
 * the three tabs in turn and checks its label, the fragment behind it and that the page's last
 * tile is on screen. The other picks five drawer items in order and checks the fragment in the
 * container and the toolbar title after each one. Both tests keep their expectations in parallel
 * arrays indexed together.
 */
package com.galsatro.fitness.bodybuilding.plan;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.galsatro.fitness.bodybuilding.plan.fragment.AlarmFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.AnatomyFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.CalendarFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.DietPlanFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.MainFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.SettingsFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.ThirtyDayFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.WorkoutsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartAndDrawerTest extends AppTestBase {

    @Test
    public void startOpensWorkoutsWithThreeTabsEachShowingItsTiles() {
        MainActivity activity = startApp();
        assertEquals("Fitness Plan", title(activity));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"30 days", "Workouts", "Instruction"};
        Class<?>[] pages = {ThirtyDayFragment.class, AnatomyFragment.class, WorkoutsFragment.class};
        // The three arrays line up by index: tab i must carry names[i], show pages[i] and have
        // lastTiles[i] visible.
        int[] lastTiles = {R.id.frame_05, R.id.anato8, R.id.frame_08};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText());
            tabs.getTabAt(i).select();
            // Lets the tab change settle before the page fragment is looked up.
            idle();
            Fragment page = fragment(activity, pages[i].asSubclass(Fragment.class));
            // isShown is true only when the tile and every one of its ancestors are visible, so a
            // tile left on a hidden page fails here.
            assertTrue(page.getView().findViewById(lastTiles[i]).isShown());
        }
    }

    @Test
    public void eachDrawerItemSwapsTheScreenAndTitle() {
        MainActivity activity = startApp();
        int[] items = {R.id.nav_calendar, R.id.nav_diet_plan, R.id.nav_alarm, R.id.nav_setting, R.id.nav_workouts};
        Class<?>[] screens = {CalendarFragment.class, DietPlanFragment.class, AlarmFragment.class,
                SettingsFragment.class, MainFragment.class};
        // The last item goes back to the workouts screen, whose title matches the one checked at
        // start.
        String[] titles = {"Calendar", "Diet plan", "Reminder time setting", "Setting", "Fitness Plan"};
        for (int i = 0; i < items.length; i++) {
            drawer(activity, items[i]);
            assertTrue(screens[i].isInstance(
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
            assertEquals(titles[i], title(activity));
        }
    }
}
