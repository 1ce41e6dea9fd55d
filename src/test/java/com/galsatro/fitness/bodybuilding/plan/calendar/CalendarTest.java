/*
 * Checks the month calendar screen reached from the drawer. Tests seed storage first, marking
 * today as a saved date and adding workout records through CalendarStorage, then open the screen,
 * find day cells by date and tap them. The helpers read the month view as a title row, a weekday
 * header row and then week rows of DayView cells. The checks cover the layout, the saved-day
 * colour, the per-day workout list and the empty case.
 */
package com.galsatro.fitness.bodybuilding.plan.calendar;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.AppTestBase;
import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CalendarTest extends AppTestBase {

    /**
     * Read once when the class loads and used as the reference date by every test here.
     */
    private static final Calendar TODAY = Calendar.getInstance();

    private static MainActivity openCalendar() {
        MainActivity main = startApp();
        drawer(main, R.id.nav_calendar);
        return main;
    }

    private static List<DayView> days(MainActivity main) {
        List<DayView> days = new ArrayList<>();
        ViewGroup month = main.findViewById(R.id.calendar_view);
        // Rows 0 and 1 hold the month title and the weekday header, as the first test checks, so
        // week rows start at 2; every cell is kept, including hidden ones from other months.
        for (int row = 2; row < month.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) month.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) days.add((DayView) week.getChildAt(i));
        }
        return days;
    }

    private static DayView day(MainActivity main, Calendar date) {
        for (DayView day : days(main)) {
            // Compares formatted dates rather than Date values, so the time of day in either one
            // does not matter, and skips the hidden cells that belong to other months.
            if (day.getVisibility() == View.VISIBLE && PlanUtils.formatDate(day.getDate()).equals(PlanUtils.formatDate(date.getTime()))) {
                return day;
            }
        }
        throw new AssertionError("day not shown");
    }

    private static Calendar otherDayThisMonth() {
        Calendar other = (Calendar) TODAY.clone();
        // Picks the 1st, or the 2nd when today is the 1st, so the day differs from today and stays
        // in its month: on the 15th it returns the 1st, and on the 1st it returns the 2nd.
        other.set(Calendar.DAY_OF_MONTH, TODAY.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        return other;
    }

    private static void saveWorkout(String start, String end, String name, String level, String day) {
        ExerciseDay record = new ExerciseDay();
        // The record is keyed by today's date; the remaining setters carry start time, end time,
        // workout name, level and day number, as the row text checked later shows.
        record.setName(PlanUtils.getTodayDate());
        record.setType(start);
        record.setDuration(end);
        record.setNotes(name);
        record.setReps(level);
        record.setDate(day);
        new CalendarStorage().addCalendarEntry(RuntimeEnvironment.getApplication(), record);
    }

    @Test
    public void theMonthOfTodayStartsOnMondayHidesOtherMonthsAndMarksSavedDays() {
        new SavedDateStorage().addSavedDate(RuntimeEnvironment.getApplication(), PlanUtils.getTodayDate());
        MainActivity main = openCalendar();
        ViewGroup month = main.findViewById(R.id.calendar_view);
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(TODAY.getTime()), ((TextView) month.getChildAt(0)).getText());
        assertEquals("Mon", ((TextView) ((ViewGroup) month.getChildAt(1)).getChildAt(0)).getText());

        List<DayView> days = days(main);
        Calendar first = Calendar.getInstance();
        first.setTime(days.get(0).getDate());
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        int shown = 0;
        for (DayView day : days) {
            Calendar date = Calendar.getInstance();
            date.setTime(day.getDate());
            boolean thisMonth = date.get(Calendar.MONTH) == TODAY.get(Calendar.MONTH);
            // A cell is visible exactly when its date lies in today's month.
            assertEquals(thisMonth, day.getVisibility() == View.VISIBLE);
            if (thisMonth) shown++;
        }
        // The visible count must equal the month's length, such as 28 in a non-leap February.
        assertEquals(TODAY.getActualMaximum(Calendar.DAY_OF_MONTH), shown);

        int savedColor = main.getResources().getColor(R.color.saved_day_color);
        assertEquals(savedColor, ((ColorDrawable) day(main, TODAY).getBackground()).getColor());
        // The other day was never saved, so it has no background at all.
        assertNull(day(main, otherDayThisMonth()).getBackground());
    }

    @Test
    public void aTapOnASavedDayListsItsWorkoutsAndADayWithNothingShowsNoData() {
        new SavedDateStorage().addSavedDate(RuntimeEnvironment.getApplication(), PlanUtils.getTodayDate());
        // A null level and day number hide the level line of that row, as checked below.
        saveWorkout("08:00:00", "08:10:00", "5 minute workout", null, null);
        saveWorkout("18:00:00", "18:20:00", "Full body workout", "Beginner", "3");
        MainActivity main = openCalendar();

        day(main, TODAY).performClick();
        assertTrue(shown(main, R.id.tvCurrentDate));
        assertEquals(PlanUtils.getTodayDate(), text(main, R.id.tvCurrentDate));
        assertFalse(shown(main, R.id.tvNodata));
        LinearLayout rows = main.findViewById(R.id.llParentEvent);
        // Rows follow the order in which the records were added, numbered from Round 1.
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Round 1", text(first, R.id.tvRound));
        assertEquals("5 minute workout", text(first, R.id.tvCurrentWorkout));
        assertEquals(View.GONE, first.findViewById(R.id.tvCurrentLevel).getVisibility());
        assertEquals("Start time: 08:00:00   End time: 08:10:00", text(first, R.id.tvTime));
        View second = rows.getChildAt(1);
        assertEquals("Round 2", text(second, R.id.tvRound));
        // Level and day number are joined into one line, here from "Beginner" and "3".
        assertEquals("Beginner - Day 3", text(second, R.id.tvCurrentLevel));

        day(main, otherDayThisMonth()).performClick();
        assertTrue(shown(main, R.id.tvNodata));
        // The row list is emptied on the new tap, so the rows of the previous day do not remain.
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void withNoSavedDataTheCalendarStillOpensAndTodayHasNoData() {
        MainActivity main = openCalendar();
        day(main, TODAY).performClick();
        assertTrue(shown(main, R.id.tvNodata));
    }
}
