/*
 * Keeps a list of date strings as one Gson JSON array under the key SAVED_DATE, in a private
 * SharedPreferences file of the same name. addSavedDate reads the whole list, appends one date and
 * writes the whole list back.
 */
package com.galsatro.fitness.bodybuilding.plan.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavedDateStorage {

    public ArrayList<String> loadSavedDates(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "SAVED_DATE", Context.MODE_PRIVATE);
        // Gives null when the key was never written. Once saveDates has stored an empty list,
        // later loads return an empty list instead.
        if (sharedPreferences.contains("SAVED_DATE")) {
            String string = sharedPreferences.getString("SAVED_DATE", null);
            ArrayList<String> savedDate = new ArrayList<>(Arrays.asList(new Gson().fromJson(string,
                    String[].class)));
            return savedDate;
        } else {
            return null;
        }
    }

    public void addSavedDate(Context context, String savedDate) {
        List<String> savedDates = loadSavedDates(context);
        if (savedDates == null) {
            savedDates = new ArrayList<>();
        }
        // Dates are appended in call order without checking for duplicates or sorting.
        savedDates.add(savedDate);
        saveDates(context, savedDates);
    }

    /**
     * Converts our Java Objects to JSON string, and save to
     * the SharedPreferences.
     *
     * @param dates the dates to save
     */
    public void saveDates(Context context, List<String> dates) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "SAVED_DATE",
                Context.MODE_PRIVATE)
                .edit();
        String dateString = new Gson().toJson(dates);
        editor.putString("SAVED_DATE", dateString);
        // This write is synchronous on the calling thread, and a failed write goes unnoticed
        // because the result of commit is dropped.
        editor.commit();
    }
}
