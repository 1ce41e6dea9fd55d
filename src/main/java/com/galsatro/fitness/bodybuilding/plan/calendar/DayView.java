/*
 * A centred calendar cell that keeps its Date for getDate and shows only the day of the month,
 * without a leading zero, for example "7".
 */
package com.galsatro.fitness.bodybuilding.plan.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One day of CustomCalendarView, showing its day of the month.
 */
public class DayView extends TextView {

    /**
     * Fixed at construction. CustomCalendarView passes it to the listener on each tap.
     */
    private Date date;

    public DayView(Context context, Date date) {
        super(context);
        this.date = date;
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        // With no locale given, SimpleDateFormat formats with the default locale.
        setText(new SimpleDateFormat("d").format(date));
    }

    public Date getDate() {
        return date;
    }
}
