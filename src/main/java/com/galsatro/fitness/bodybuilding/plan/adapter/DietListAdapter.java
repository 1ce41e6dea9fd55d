package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per weekly diet plan name; layoutRes is a layout whose root is a TextView.
 */
public class DietListAdapter extends ArrayAdapter<String> {

    public DietListAdapter(Context context, int layoutRes, String[] names) {
        super(context, layoutRes, names);
    }

}
