package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.R;

/**
 * One row per exercise of a workout: its name and its time in seconds, which the user can edit.
 * Edits are written back into times, by position.
 */
public class WorkoutTimeAdapter extends BaseAdapter {

    private Context context;
    private String[] labels;
    private String[] times;

    public WorkoutTimeAdapter(Context context, String[] labels, String[] times) {
        this.context = context;
        this.labels = labels;
        this.times = times;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int i) {
        return labels[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rows are not recycled, so each EditText's watcher stays bound to its own position.
     */
    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_workout_time, viewGroup, false);
        ((TextView) rowView.findViewById(R.id.tvTitle)).setText(labels[pos]);
        EditText timeEdit = (EditText) rowView.findViewById(R.id.edTime);
        timeEdit.setText(times[pos]);
        timeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                times[pos] = s.toString();
            }
        });
        return rowView;
    }

    /**
     * The times in seconds, by position. A time that can't be read as a whole number counts as 30.
     */
    public int[] parseTimes() {
        int[] result = new int[times.length];
        for (int i = 0; i < times.length; i++) {
            try {
                result[i] = Integer.parseInt(times[i].trim());
            } catch (NumberFormatException e) {
                result[i] = 30;
            }
        }
        return result;
    }

}
