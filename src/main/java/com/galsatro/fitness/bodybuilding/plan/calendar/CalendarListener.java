package com.galsatro.fitness.bodybuilding.plan.calendar;

import java.util.Date;

/**
 * Told when the user taps a day of a CustomCalendarView, and which day was selected before.
 */
public interface CalendarListener {

    void onDateSelected(Date date);

    void onDateUnselected(Date date);
}
