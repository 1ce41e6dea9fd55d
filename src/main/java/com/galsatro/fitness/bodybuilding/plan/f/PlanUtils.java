/*
 * Static helpers shared by a workout and diet planner: they read bundled JSON assets into model
 * lists, record finished workout and diet days as booleans in SharedPreferences, format dates, and
 * launch store, share and email intents. The public static fields workoutType and workoutLevel act
 * as process-wide selection state. getWorkoutJsonPath, markWorkoutDayDone, getWorkoutDayStates and
 * the name lookups all branch on them, so a caller must set both before calling those. Workout
 * completion is stored as day_N in a preferences file picked from the type and level pair. Diet
 * completion is stored as diet_day_N in the default preferences, and both readers report indexes 0
 * to 29.
 */
package com.galsatro.fitness.bodybuilding.plan.f;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.d.ExerciseDay;
import com.galsatro.fitness.bodybuilding.plan.d.PlanInfo;
import com.galsatro.fitness.bodybuilding.plan.d.PlanSummary;
import com.galsatro.fitness.bodybuilding.plan.d.ProgressRecord;
import com.galsatro.fitness.bodybuilding.plan.d.ReminderSetting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so any value set here is seen by every caller in the process.
 */
public class PlanUtils {

    /**
     * Dates as dd-MM-yyyy strings that isDateSaved compares against. The field starts null, and
     * isDateSaved returns false until a caller assigns a list.
     */
    public static ArrayList<String> savedDates;

    /**
     * These flags default to true and are read by no method in this class.
     */
    public static boolean adsEnabled = true;
    public static boolean exerciseVoiceEnabled = true;
    public static boolean countdownVoiceEnabled = true;
    /**
     * Starts as an empty list. loadDietPlan returns a new list and does not fill this one, so a
     * caller must store its result here if other code reads this field.
     */
    public static ArrayList<PlanInfo> dietDays = new ArrayList<PlanInfo>();

    /**
     * Both stay null until a caller assigns them; loadAllExercises returns its list without
     * setting exercises.
     */
    public static ArrayList<PlanSummary> exercises;
    public static ArrayList<ExerciseDay> workouts;

    // Body part: 11111 full body, 22222 abs, 33333 arms, 44444 butt, 55555 legs
    public static int workoutType = 0;
    // Level: 55555 beginner, 66666 intermediate, 77777 hard
    public static int workoutLevel = 0;

    /**
     * Maps the current workoutType and workoutLevel pair to an asset path under body_workout/. For
     * example, type 33333 with level 66666 gives body_workout/arms_medium.json. An unknown type,
     * or a level outside 55555, 66666 and 77777, returns the empty string.
     */
    public static String getWorkoutJsonPath() {
        String path = "";
        switch (PlanUtils.workoutType) {
            case 11111: {
                if (PlanUtils.workoutLevel == 55555) {
                    path = "body_workout/full_beginner.json";
                } else if (PlanUtils.workoutLevel == 66666) {
                    path = "body_workout/full_medium.json";
                } else if (PlanUtils.workoutLevel == 77777) {
                    path = "body_workout/full_hard.json";
                }
                break;
            }
            case 22222: {
                if (PlanUtils.workoutLevel == 55555) {
                    path = "body_workout/abs_beginner.json";
                } else if (PlanUtils.workoutLevel == 66666) {
                    path = "body_workout/abs_medium.json";
                } else if (PlanUtils.workoutLevel == 77777) {
                    path = "body_workout/abs_hard.json";
                }
                break;
            }
            case 33333: {
                if (PlanUtils.workoutLevel == 55555) {
                    path = "body_workout/arms_beginner.json";
                } else if (PlanUtils.workoutLevel == 66666) {
                    path = "body_workout/arms_medium.json";
                } else if (PlanUtils.workoutLevel == 77777) {
                    path = "body_workout/arms_hard.json";
                }
                break;
            }
            case 44444: {
                if (PlanUtils.workoutLevel == 55555) {
                    path = "body_workout/butt_beginner.json";
                } else if (PlanUtils.workoutLevel == 66666) {
                    path = "body_workout/butt_medium.json";
                } else if (PlanUtils.workoutLevel == 77777) {
                    path = "body_workout/butt_hard.json";
                }
                break;
            }
            case 55555: {
                if (PlanUtils.workoutLevel == 55555) {
                    path = "body_workout/legs_beginner.json";
                } else if (PlanUtils.workoutLevel == 66666) {
                    path = "body_workout/legs_medium.json";
                } else if (PlanUtils.workoutLevel == 77777) {
                    path = "body_workout/legs_hard.json";
                }
                break;
            }
        }

        return path;
    }

    /**
     * Reads total/all_exercise.json whole into one string and turns each array element into a
     * PlanSummary holding id, name, unit and gif name. The method returns null if reading or
     * parsing throws, so callers must check for null. An empty JSON array yields an empty list.
     */
    public static ArrayList<PlanSummary> loadAllExercises(Context context) {
        ArrayList<PlanSummary> exercises = new ArrayList<PlanSummary>();

        String json;
        try {
            InputStream is = context.getAssets().open("total/all_exercise.json");

            // The buffer is sized from available(), and a single read() fills it, so the asset is
            // taken in one pass.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8, so non-ASCII exercise names keep their characters.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                PlanSummary exercise = new PlanSummary();
                // Each element needs exerID, nameExercise, unit and imageName. One missing key
                // throws JSONException, and the call then returns null, discarding elements
                // already parsed.
                exercise.setId(obj.getString("exerID"));
                exercise.setName(obj.getString("nameExercise"));
                exercise.setUnit(obj.getString("unit"));

                exercise.setGifName(obj.getString("imageName"));


                exercises.add(exercise);
            }

            return exercises;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Closes the soft keyboard for the view that currently has focus. It does nothing when the
     * activity is null, the input service is unavailable, or no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        // Hide keyboard
        if (activity != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                if (activity.getCurrentFocus() != null) {
                    // The focused view's window token tells the input manager which window's
                    // keyboard to close; flag 0 adds no conditions.
                    inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Sets diet_day_<day> to true in the default preferences. getDietDayStates reads the same keys
     * but only for days 0 to 29, so a day outside that range is stored yet never reported.
     */
    public static void markDietDayDone(Context context, int day) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("diet_day_" + day, true);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Keeps a single date string under saved_date_cal and overwrites any earlier one; getSavedDate
     * reads it back.
     */
    public static void saveCalendarDate(Context context, String date) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("saved_date_cal", date);
        editor.apply();
    }

    /**
     * Appends to the caller's two lists instead of returning them: one ReminderSetting per JSON
     * element goes into days, and one ProgressRecord per exercise goes into records. Each record
     * repeats its day's name and that day's exercise count. So a day with 3 exercises adds 1 entry
     * to days and 3 to records, each with count 3. The lists are not cleared first, so a second
     * call appends a second copy.
     */
    public static void loadWorkoutPlan(Context context, ArrayList<ProgressRecord> records, ArrayList<ReminderSetting> days, String jsonFile) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If reading failed, json is still null here. Parsing it then throws, the catch blocks
            // absorb the exception, and both lists stay as they were.
            JSONArray array = new JSONArray(json);

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // The day name is read once and copied into every record of that day, which lets
                // callers group records by day.
                String exerciseDay = obj.getString("name");
                JSONArray subArray = obj.getJSONArray("exercise");

                // One ReminderSetting per day, added before that day's exercises. Days and
                // records therefore come out in the same day order as the file.
                ReminderSetting workoutDay = new ReminderSetting();
                workoutDay.setDayName(obj.getString("name"));
                workoutDay.setCount(subArray.length());
                days.add(workoutDay);

                for (int j = 0; j < subArray.length(); j++) {
                    JSONObject subObj = subArray.getJSONObject(j);

                    ProgressRecord workoutExercise = new ProgressRecord();
                    workoutExercise.setDayName(exerciseDay);
                    workoutExercise.setCount(subArray.length());

                    // exerciseID and repnum are both read as strings; reps are not converted to a
                    // number.
                    workoutExercise.setExerciseId(subObj.getString("exerciseID"));


                    workoutExercise.setReps(subObj.getString("repnum"));

                    records.add(workoutExercise);
                }
            }
        } catch (JSONException e) {
            // A malformed element stops parsing, but entries added before it stay. days can then
            // hold a day whose records are only partly present.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats date as dd-MM-yyyy in the default time zone and looks for an equal entry in
     * savedDates, ignoring case. The time of day is dropped, so any two instants on the same
     * calendar day match. Returns false when savedDates is null or empty.
     */
    public static boolean isDateSaved(Date date) {
        boolean isFound = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        if (savedDates != null && savedDates.size() > 0) {
            for (int i = 0; i < savedDates.size(); i++) {
                String saveDate = sdf.format(date);
                if (saveDate.equalsIgnoreCase(savedDates.get(i))) {
                    isFound = true;
                    break;
                }
            }
        }
        return isFound;
    }

    /**
     * Uses the same dd-MM-yyyy pattern as formatDate and isDateSaved, so today's string compares
     * equal to saved entries for the same day.
     */
    public static String getTodayDate() {
        Date currentCal = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(currentCal);
    }

    /**
     * The pattern is two-digit day, two-digit month and four-digit year, so day 5 of month 3
     * starts with 05-03.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(date);
    }

    /**
     * Reads diet/diet_plan.json line by line and joins the lines without separators. It expects an
     * object whose data array holds one entry per day. A JSON error returns the days built so far
     * rather than null, and a file with no days gives an empty list.
     */
    public static ArrayList<PlanInfo> loadDietPlan(Context context) {

        StringBuffer sb = new StringBuffer();

        BufferedReader r = null;
        try {
            // InputStreamReader is built without a charset, so the platform default decodes the
            // file.
            r = new BufferedReader(new InputStreamReader(context.getAssets().open("diet/diet_plan.json")));
            String str;
            while ((str = r.readLine()) != null) {
                sb.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                r.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ArrayList<PlanInfo> diets = new ArrayList<PlanInfo>();
        String json = sb.toString();

        try {
            JSONObject objMain = new JSONObject(json);
            JSONArray array = objMain.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                PlanInfo day = new PlanInfo();
                day.setDay(obj.getString("day"));

                JSONArray arrayFood = obj.getJSONArray("menu");
                for (int j = 0; j < arrayFood.length(); j++) {
                    JSONObject objFood = arrayFood.getJSONObject(j);
                    // Menu items are matched by position: index 0 is breakfast, 1 is lunch and 2
                    // is dinner, each taking title_key and desc_key. Further items are ignored,
                    // and missing ones leave those meals unset.
                    if (j == 0) {
                        day.setBreakfast(objFood.getString("title_key"));
                        day.setBreakfastDescription(objFood.getString("desc_key"));
                    } else if (j == 1) {
                        day.setLunch(objFood.getString("title_key"));
                        day.setLunchDescription(objFood.getString("desc_key"));
                    } else if (j == 2) {
                        day.setDinner(objFood.getString("title_key"));
                        day.setDinnerDescription(objFood.getString("desc_key"));
                    }
                }


                diets.add(day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return diets;
    }

    /**
     * Sets day_<day> to true in the preferences file chosen from the type and level pair, using
     * the same names getWorkoutDayStates reads. A null context does nothing. An unmatched pair
     * falls back to the empty name here and in getWorkoutDayStates, so the two still agree.
     * resetAllWorkoutDays only clears files listed in PreferenceKeys.DAY_PREFERENCE_KEYS, so a new
     * name added here must be added there to be reset.
     */
    public static void markWorkoutDayDone(Context context, int day) {
        if (context != null) {
            SharedPreferences dayPref = null;
            String prefName = "";

            // The body part names here must match getWorkoutDayStates exactly; note that the legs
            // files use leg, not legs.
            switch (PlanUtils.workoutType) {
                case 11111: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_fullbody_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_fullbody_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_fullbody_hard";
                    }
                    break;
                }
                case 22222: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_abs_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_abs_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_abs_hard";
                    }
                    break;
                }
                case 33333: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_arms_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_arms_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_arms_hard";
                    }
                    break;
                }
                case 44444: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_butt_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_butt_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_butt_hard";
                    }
                    break;
                }
                case 55555: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_leg_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_leg_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_leg_hard";
                    }
                    break;
                }
            }

            dayPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = dayPref.edit();
            editor.putBoolean("day_" + day, true);

            editor.apply();
        }
    }

    /**
     * Current time on the 24-hour clock as HH:mm:ss in the default time zone, for example
     * 14:05:09.
     */
    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    /**
     * Unlike the other lookups, this one uses the type argument rather than workoutType. It maps
     * codes 6 to 13 to string resources, and any other value, including the 11111-style body part
     * codes, returns the empty string.
     */
    public static String getWorkoutTitle(Context context, int type) {
        String workoutTitle = "";
        switch (type) {
            case 6: {
                workoutTitle = context.getResources().getString(R.string.warmup_string);
                break;
            }
            case 7: {
                workoutTitle = context.getResources().getString(R.string.stretching);
                break;
            }
            case 8: {
                workoutTitle = context.getResources().getString(R.string.workout_seven_minute);
                break;
            }
            case 9: {
                workoutTitle = context.getResources().getString(R.string.workout_five_minute);
                break;
            }
            case 10: {
                workoutTitle = context.getResources().getString(R.string.workout_sexy_legs);
                break;
            }
            case 11: {
                workoutTitle = context.getResources().getString(R.string.workout_butt);
                break;
            }
            case 12: {
                workoutTitle = context.getResources().getString(R.string.workout_leg_chest);
                break;
            }
            case 13: {
                workoutTitle = context.getResources().getString(R.string.workout_upper_body);
                break;
            }


        }
        return workoutTitle;
    }

    /**
     * Index i of the result holds diet_day_i, for i from 0 to 29; a key never written reads as
     * false.
     */
    public static boolean[] getDietDayStates(Context context) {
        SharedPreferences dayPref;
        dayPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean[] dayStatus = new boolean[30];
        for (int i = 0; i < dayStatus.length; i++) {
            dayStatus[i] = dayPref.getBoolean("diet_day_" + i, false);
        }
        return dayStatus;
    }

    /**
     * Writes false for days 0 to 29 instead of removing the keys; getDietDayStates treats an
     * absent key and false the same way.
     */
    public static void resetDietDays(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        for (int i = 0; i < 30; i++) {
            editor.putBoolean("diet_day_" + i, false);
            editor.apply();
        }
    }

    /**
     * Only workoutType is consulted, and an unmatched type returns the empty string.
     */
    public static String getWorkoutTypeName(Context context) {
        String workoutName = "";
        switch (PlanUtils.workoutType) {
            case 11111: {
                workoutName = context.getResources().getString(R.string.full_body_workout);
                break;
            }
            case 22222: {
                workoutName = context.getResources().getString(R.string.abs_workout_string);

                break;
            }
            case 33333: {
                workoutName = context.getResources().getString(R.string.arms_workout_string);

                break;
            }
            case 44444: {
                workoutName = context.getResources().getString(R.string.butt_workout_string);

                break;
            }
            case 55555: {
                workoutName = context.getResources().getString(R.string.legs_workout_string);

                break;
            }
        }

        return workoutName;
    }

    /**
     * Only workoutLevel is consulted, and the 77777 code maps to the advanced label.
     */
    public static String getLevelName(Context context) {
        String levelName = "";
        switch (PlanUtils.workoutLevel) {
            case 55555: {
                levelName = context.getResources().getString(R.string.level_beginner);
                break;
            }
            case 66666: {
                levelName = context.getResources().getString(R.string.level_intermediate);
                break;
            }
            case 77777: {
                levelName = context.getResources().getString(R.string.level_advanced);
                break;
            }
        }
        return levelName;
    }

    /**
     * Returns null, not an empty array, when context is null; otherwise it always returns 30
     * entries. For example, after markWorkoutDayDone(context, 4) under the same type and level,
     * index 4 is true.
     */
    public static boolean[] getWorkoutDayStates(Context context) {
        if (context == null) return null;
            SharedPreferences dayPref = null;

            String prefName;

            switch (PlanUtils.workoutType) {
                case 11111: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_fullbody_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_fullbody_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_fullbody_hard";
                    }else prefName = "";
                    break;
                }
                case 22222: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_abs_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_abs_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_abs_hard";
                    }else prefName = "";
                    break;
                }
                case 33333: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_arms_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_arms_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_arms_hard";
                    }else prefName = "";
                    break;
                }
                case 44444: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_butt_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_butt_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_butt_hard";
                    }else prefName = "";
                    break;
                }
                case 55555: {
                    if (PlanUtils.workoutLevel == 55555) {
                        prefName = "preference_day_leg_beginner";
                    } else if (PlanUtils.workoutLevel == 66666) {
                        prefName = "preference_day_leg_intermediate";
                    } else if (PlanUtils.workoutLevel == 77777) {
                        prefName = "preference_day_leg_hard";
                    }else prefName = "";
                    break;
                }
                default:
                    prefName = "";
                    break;
            }

            // MODE_PRIVATE limits the file to this app, and the file is created empty if it does
            // not exist yet, so every day reads false.
            dayPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

            boolean[] dayStatus = new boolean[30];
            for (int i = 0; i < dayStatus.length; i++) {
                dayStatus[i] = dayPref.getBoolean("day_" + i, false);
            }
            return dayStatus;
    }

    /**
     * Opens this package's store listing through an ACTION_VIEW intent, so the store app or a
     * browser handles it.
     */
    public static void openAppStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Opens the developer's store page with ACTION_VIEW; the page address is fixed rather than
     * built from the package.
     */
    public static void openDeveloperPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        context.startActivity(intent);
    }

    /**
     * Builds an email draft with a fixed recipient, the app name as subject and an empty body,
     * then shows a chooser with an empty title so the user picks the mail app.
     */
    public static void sendFeedbackEmail(Context context) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");

        context.startActivity(Intent.createChooser(intent, ""));

    }

    /**
     * Shares plain text made of the content_share_app string, a newline and this package's store
     * link; the subject is left empty.
     */
    public static void shareApp(Context context) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = context.getResources().getString(R.string.content_share_app) + " \nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * For each preferences file named in PreferenceKeys.DAY_PREFERENCE_KEYS, sets day_0 to day_29
     * to false. commit() writes synchronously, so the values are on disk when the call returns. An
     * exception ends the loop silently and leaves later files unchanged.
     */
    public static void resetAllWorkoutDays(Context context) {
        try {
            for (int i = 0; i < PreferenceKeys.DAY_PREFERENCE_KEYS.length; i++) {
                SharedPreferences dayPref = context.getSharedPreferences(PreferenceKeys.DAY_PREFERENCE_KEYS[i], Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = dayPref.edit();
                for (int j = 0; j < 30; j++) {
                    editor.putBoolean("day_" + j, false);
                    editor.commit();
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * For every workoutType, it returns the same string as getWorkoutTypeName.
     */
    public static String getWorkoutName(Context context) {
        String workoutName = "";
        switch (PlanUtils.workoutType) {
            case 11111: {
                workoutName = context.getResources().getString(R.string.full_body_workout);
                break;
            }
            case 22222: {
                workoutName = context.getResources().getString(R.string.abs_workout_string);

                break;
            }
            case 33333: {
                workoutName = context.getResources().getString(R.string.arms_workout_string);

                break;
            }
            case 44444: {
                workoutName = context.getResources().getString(R.string.butt_workout_string);

                break;
            }
            case 55555: {
                workoutName = context.getResources().getString(R.string.legs_workout_string);

                break;
            }
        }

        return workoutName;
    }

    /**
     * For every workoutLevel, it returns the same string as getLevelName.
     */
    public static String getLevelLabel(Context context) {
        String levelName = "";

        switch (PlanUtils.workoutLevel) {
            case 55555: {
                levelName = context.getResources().getString(R.string.level_beginner);
                break;
            }
            case 66666: {
                levelName = context.getResources().getString(R.string.level_intermediate);
                break;
            }
            case 77777: {
                levelName = context.getResources().getString(R.string.level_advanced);
                break;
            }
        }
        return levelName;
    }

    /**
     * Returns null until saveCalendarDate has stored a value.
     */
    public static String getSavedDate(Context c) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
        return settings.getString("saved_date_cal", null);

    }

}
