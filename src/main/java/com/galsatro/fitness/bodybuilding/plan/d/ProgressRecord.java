/*
 * Records reps and a count for one exercise on a named day. The exercise id and reps can be read
 * back, but the day name and count have setters only.
 */
package com.galsatro.fitness.bodybuilding.plan.d;

public class ProgressRecord {
    private String dayName;
    private String exerciseId;
    private String reps;
    private int count;

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getReps() {
        return reps;
    }

    public void setReps(String reps) {
        this.reps = reps;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }
}
