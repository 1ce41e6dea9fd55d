/*
 * Pairs a day name with a count. Only the count can be read back.
 */
package com.galsatro.fitness.bodybuilding.plan.d;

public class ReminderSetting {
    private String dayName;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }
}
