/*
 * Builds a month calendar out of plain child views. refreshCalendar clears everything, then adds a
 * title, a weekday header that starts at firstDayOfWeek, and rows of DayViews. The rows run from
 * the week holding the 1st through the week in which the month ends. The first-weekday, overflow
 * and decorator settings are read only by the next refreshCalendar, while the listener is read on
 * each tap. Every DayView gets this view as its click listener, and onClick keeps exactly one day
 * bolded as the selection.
 */
package com.galsatro.fitness.bodybuilding.plan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month: its title, a row of weekday names, then one row of DayViews a week. Each
 * DayDecorator runs on each day as it is drawn, and a tap on a day tells the CalendarListener.
 */
public class CustomCalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Expects a Calendar constant from SUNDAY (1) to SATURDAY (7). Both the header and the
     * first-row offset use this 1 to 7 arithmetic.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener calendarListener;
    private List<DayDecorator> decorators;
    /**
     * The day currently shown in bold; null when nothing is selected.
     */
    private DayView selectedDayView;

    public CustomCalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    /**
     * Whether the days of the months before and after show in the first and last weeks.
     */
    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    /**
     * Draws the month of the given calendar anew; no day is selected afterwards.
     */
    public void refreshCalendar(Calendar calendar) {
        removeAllViews();
        // The old DayViews are removed just above, so the reference is dropped. Otherwise the next
        // tap would un-bold a detached view and report its date as unselected.
        selectedDayView = null;
        Locale locale = getResources().getConfiguration().locale;

        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(0, 24, 0, 24);
        title.setText(new SimpleDateFormat("MMMM yyyy", locale).format(calendar.getTime()));
        addView(title);

        // getShortWeekdays is indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
        LinearLayout row = addRow();
        for (int i = 0; i < 7; i++) {
            TextView weekday = new TextView(getContext());
            weekday.setGravity(Gravity.CENTER);
            // Rotates the weekday names to start at firstDayOfWeek. For example, with MONDAY (2):
            // i=0 gives (1+0)%7+1=2, Monday, and i=6 gives (1+6)%7+1=1, Sunday.
            weekday.setText(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1]);
            row.addView(weekday, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        int month = calendar.get(Calendar.MONTH);
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // Steps back from the 1st to the nearest firstDayOfWeek on or before it. For example, if
        // the 1st is a Wednesday (4) and weeks start on Monday (2), (4-2+7)%7=2, so the first row
        // starts two days earlier. If the 1st is a Sunday (1), (1-2+7)%7=6.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        // Always draws at least one full week. The month is checked only after a whole row, so the
        // last row may end with days of the next month. A month that ends on the last weekday
        // stops cleanly, because day is then already the 1st of the next month.
        do {
            row = addRow();
            for (int i = 0; i < 7; i++) {
                DayView dayView = new DayView(getContext(), day.getTime());
                // Days outside the month are grey. INVISIBLE rather than GONE keeps their cells,
                // so the columns stay aligned.
                if (day.get(Calendar.MONTH) != month) {
                    dayView.setTextColor(Color.GRAY);
                    dayView.setVisibility(showOverflowDate ? VISIBLE : INVISIBLE);
                }
                dayView.setOnClickListener(this);
                // Decorators run after the default styling, so they can override the grey colour
                // or the visibility.
                if (decorators != null) {
                    for (DayDecorator decorator : decorators) {
                        decorator.decorate(dayView);
                    }
                }
                // Zero width with weight 1 gives seven equal columns.
                row.addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } while (day.get(Calendar.MONTH) == month);
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onClick(View v) {
        // The previous day is reported unselected before the new one is reported selected. Tapping
        // the selected day again reports that same date unselected, then selected.
        if (selectedDayView != null) {
            selectedDayView.setTypeface(Typeface.DEFAULT);
            if (calendarListener != null) {
                calendarListener.onDateUnselected(selectedDayView.getDate());
            }
        }
        // The cast holds because refreshCalendar sets this listener only on DayViews.
        selectedDayView = (DayView) v;
        selectedDayView.setTypeface(Typeface.DEFAULT_BOLD);
        if (calendarListener != null) {
            calendarListener.onDateSelected(selectedDayView.getDate());
        }
    }
}
