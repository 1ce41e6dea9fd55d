/*
 * Stores every ExerciseDay as one Gson JSON array string under the key CALENDAR_SAVED, in a
 * private SharedPreferences file of the same name. Adding an entry loads the whole list, appends
 * to it and rewrites the whole string.
 */
package com.galsatro.fitness.bodybuilding.plan.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarStorage {

    public ArrayList<ExerciseDay> loadCalendar(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "CALENDAR_SAVED", Context.MODE_PRIVATE);
        // Returns null rather than an empty list when nothing has been saved yet, so callers must
        // check for null.
        if (preferences.contains("CALENDAR_SAVED")) {
            String string = preferences.getString("CALENDAR_SAVED", null);
            // The fixed-size Arrays.asList result is copied into a new ArrayList so it can grow,
            // because addCalendarEntry appends to it.
            ArrayList<ExerciseDay> RoutineList = new ArrayList<>(Arrays.asList(new Gson().fromJson(string,
                    ExerciseDay[].class)));
            return RoutineList;
        } else {
            return null;
        }
    }

    public void addCalendarEntry(Context context, ExerciseDay workoutDay) {
        List<ExerciseDay> savedCalendarList = loadCalendar(context);
        if (savedCalendarList == null) {
            savedCalendarList = new ArrayList<>();
        }
        // Duplicates are not checked, so adding the same entry twice stores it twice.
        savedCalendarList.add(workoutDay);
        saveCalendar(context, savedCalendarList);
    }

    /**
     * Converts our Java Objects to JSON string, and save to
     * the SharedPreferences.
     *
     * @param exerciseDays the calendar entries to save
     */
    public void saveCalendar(Context context, List<ExerciseDay> exerciseDays) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "CALENDAR_SAVED",
                Context.MODE_PRIVATE)
                .edit();
        String fullbodyRoutinString = new Gson().toJson(exerciseDays);
        editor.putString("CALENDAR_SAVED", fullbodyRoutinString);
        // commit writes synchronously and blocks the caller until the write is done. Its boolean
        // result is ignored.
        editor.commit();
    }
}
