package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row per exercise of a 30-day plan day: its name, and under it its detail ("12 rep", "30 s").
 */
public class PrepareExercisesAdapter extends ArrayAdapter<String> {

    private String[] details;

    public PrepareExercisesAdapter(Context context, String[] names, String[] details) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, names);
        this.details = details;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        View rowView = super.getView(pos, view, viewGroup);
        ((TextView) rowView.findViewById(android.R.id.text2)).setText(details[pos]);
        return rowView;
    }

}
