/*
 * Shows a month calendar that highlights days with saved workouts and lists the workouts recorded
 * for a tapped day. onCreate loads the workout list and the saved date strings into static fields
 * of PlanUtils, and both the day decorator and the date listener set up in onViewCreated read
 * those fields later. A tapped date is formatted with PlanUtils.formatDate and compared, ignoring
 * case, with the saved date strings and with each workout's name. Every matching workout becomes
 * an inflated row in the event container, numbered by round.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.calendar.CalendarListener;
import com.galsatro.fitness.bodybuilding.plan.calendar.CustomCalendarView;
import com.galsatro.fitness.bodybuilding.plan.calendar.DayDecorator;
import com.galsatro.fitness.bodybuilding.plan.calendar.DayView;
import com.galsatro.fitness.bodybuilding.plan.e.CalendarStorage;
import com.galsatro.fitness.bodybuilding.plan.e.SavedDateStorage;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarFragment extends Fragment {

    /**
     * Holds the rows for the currently selected day and is cleared on every selection.
     */
    private LinearLayout eventContainer;
    private CalendarStorage calendarStorage;
    private SavedDateStorage savedDateStorage;
    private CustomCalendarView calendarView;
    private TextView tvCurrentDate;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups need the view inflated in onCreateView, which the fragment lifecycle runs
        // before this method.
        calendarView = (CustomCalendarView) view.findViewById(R.id.calendar_view);
        eventContainer = (LinearLayout) view.findViewById(R.id.llParentEvent);
        tvCurrentDate = (TextView) view.findViewById(R.id.tvCurrentDate);
        final TextView tvNoData = (TextView) view.findViewById(R.id.tvNodata);

        Calendar currentCalendar = Calendar.getInstance(Locale.getDefault());
        // Weeks start on Monday, and days belonging to neighbouring months are hidden.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setShowOverflowDate(false);
        calendarView.refreshCalendar(currentCalendar);
        calendarView.setCalendarListener(new CalendarListener() {
            @Override
            public void onDateSelected(Date date) {
                tvCurrentDate.setVisibility(View.VISIBLE);
                tvCurrentDate.setText(PlanUtils.formatDate(date));
                // Clearing first stops rows from a previously tapped day from staying under the
                // new date.
                eventContainer.removeAllViews();
                try {
                    if (PlanUtils.isDateSaved(date)) {
                        tvNoData.setVisibility(View.GONE);
                        // round restarts at 0 for each saved-date entry equal to the tapped date,
                        // so a date stored twice lists its workouts twice, with each run numbered
                        // from 1.
                        for (int i = 0; i < PlanUtils.savedDates.size(); i++) {

                            String itemEventDate = PlanUtils.savedDates.get(i);

                            if (itemEventDate.equalsIgnoreCase(PlanUtils.formatDate(date))) {
                                int round = 0;
                                for (int workoutIndex = 0; workoutIndex < PlanUtils.workouts.size(); workoutIndex++) {
                                    // A workout belongs to the day when its name equals the saved
                                    // date string, ignoring case; round counts the matches, so the
                                    // first shows Round 1 and the second Round 2.
                                    if (PlanUtils.workouts.get(workoutIndex).getName().equalsIgnoreCase(itemEventDate)) {
                                        round++;
                                        addSavedEntryView(workoutIndex, round);
                                    }
                                }
                            }
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception ends the listing and is only printed, so the container may
                    // keep the rows that were added before it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDateUnselected(Date date) {
            }

        });
        List<DayDecorator> decorators = new ArrayList<>();
        decorators.add(new SavedDayDecorator());
        calendarView.setDecorators(decorators);
        // Refreshing again after the decorators are installed redraws the days so that saved days
        // get their colour.
        calendarView.refreshCalendar(currentCalendar);
    }

    /**
     * position indexes PlanUtils.workouts and round is the number shown on the row; the row is
     * inflated without attaching so that its layout params come from the container, then it is
     * added explicitly.
     */
    public void addSavedEntryView(int position, int round) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.item_list_event_saved_day, eventContainer, false);
        TextView tvCurrentWorkout = (TextView) v.findViewById(R.id.tvCurrentWorkout);
        TextView tvCurrentLevel = (TextView) v.findViewById(R.id.tvCurrentLevel);
        TextView tvRound = (TextView) v.findViewById(R.id.tvRound);
        TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
        tvCurrentWorkout.setText(PlanUtils.workouts.get(position).getNotes());
        String level = PlanUtils.workouts.get(position).getReps();
        String day = PlanUtils.workouts.get(position).getDate();
        // Without a level value the level line is hidden instead of showing null text.
        if (level != null) {
            tvCurrentLevel.setVisibility(View.VISIBLE);
            tvCurrentLevel.setText(level + " - Day " + day);
        } else
            tvCurrentLevel.setVisibility(View.GONE);
        // The type and duration fields are shown as the start and end times.
        String startTime = PlanUtils.workouts.get(position).getType();
        String endTime = PlanUtils.workouts.get(position).getDuration();
        tvRound.setText("Round " + round);
        tvTime.setText("Start time: " + startTime + "   End time: " + endTime);
        eventContainer.addView(v);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedDateStorage = new SavedDateStorage();
        calendarStorage = new CalendarStorage();
        // Runs before any view exists, so the static lists are filled before the decorator and the
        // date listener read them.
        loadSavedData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_fragment, container, false);
    }

    private void loadSavedData() {
        // These are assignments to static fields, so the loaded lists are shared with any other
        // code that reads PlanUtils.
        PlanUtils.workouts = calendarStorage.loadCalendar(getActivity());
        PlanUtils.savedDates = savedDateStorage.loadSavedDates(getActivity());
    }

    private class SavedDayDecorator implements DayDecorator {

        @Override
        public void decorate(DayView dayView) {
            Date date = dayView.getDate();
            // Days whose date PlanUtils reports as saved are painted with the saved-day colour.
            if (PlanUtils.isDateSaved(date)) {
                dayView.setBackgroundColor(getResources().getColor(R.color.saved_day_color));
            }
        }
    }

}
