/*
 * Holds app-wide constants: a starting request code, the exercise and rest durations, a zero value
 * named NONE, and the preference key for each workout and level.
 */
package com.galsatro.fitness.bodybuilding.plan.f;

public class PreferenceKeys {
    public static int REQUEST_CODE_FIRST = 2000;
    /**
     * The names mark these as milliseconds: 31000 is 31 seconds and 11000 is 11 seconds.
     */
    public static int EXERCISE_TIME_MILLIS = 31000;
    public static int REST_TIME_MILLIS = 11000;
    public static int NONE = 0;
    /**
     * Fifteen keys cover five body areas, each with beginner, intermediate and hard in that order.
     * So index = area * 3 + level: butt intermediate is 3 * 3 + 1 = 10.
     */
    public static String[] DAY_PREFERENCE_KEYS = {
            "preference_day_fullbody_beginner",
            "preference_day_fullbody_intermediate",
            "preference_day_fullbody_hard",
            "preference_day_abs_beginner",
            "preference_day_abs_intermediate",
            "preference_day_abs_hard",
            "preference_day_arms_beginner",
            "preference_day_arms_intermediate",
            "preference_day_arms_hard",
            "preference_day_butt_beginner",
            "preference_day_butt_intermediate",
            "preference_day_butt_hard",
            "preference_day_leg_beginner",
            "preference_day_leg_intermediate",
            "preference_day_leg_hard"
    };


}
