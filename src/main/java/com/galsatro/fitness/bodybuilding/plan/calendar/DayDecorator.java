package com.galsatro.fitness.bodybuilding.plan.calendar;

/**
 * Run on each day as CustomCalendarView draws it, to style that day.
 */
public interface DayDecorator {

    void decorate(DayView dayView);
}
