/*
 * Supplies one grid cell per diet day, labelled "Day " plus the day's number, with a check icon
 * shown only for completed days.
 */
package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.R;

/**
 * dayNumbers and completed are parallel arrays indexed by position; the length of dayNumbers alone
 * sets the cell count, so completed must be at least as long.
 */
public class DietGridAdapter extends BaseAdapter {

    private Context context;
    private int[] dayNumbers;
    private boolean[] completed;

    public DietGridAdapter(Context context, int[] dayNumbers, boolean[] completed) {
        this.context = context;
        this.dayNumbers = dayNumbers;
        this.completed = completed;
    }

    @Override
    public int getCount() {
        return dayNumbers.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A new cell is inflated only when no recycled view is passed in; a recycled cell reuses the
     * holder stored in its tag. The icon and the label are both set on every call, so a recycled
     * cell never keeps another day's state. For example, dayNumbers {1, 2, 3} with completed
     * {false, true, false} gives the cells Day 1, Day 2 with the check, and Day 3.
     */
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        View rowView = view;
        DietViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_grid_diet_plan, viewGroup, false);

            viewHolder = new DietViewHolder();
            viewHolder.dayName = (TextView) rowView.findViewById(R.id.tv_day_name);
            viewHolder.dayLabel = (TextView) rowView.findViewById(R.id.tvDay);
            viewHolder.completeIcon = (ImageView) rowView.findViewById(R.id.iv_complete);

            rowView.setTag(viewHolder);

        } else {
            viewHolder = (DietViewHolder) rowView.getTag();
        }

        if (this.completed[pos]) {
            viewHolder.completeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.completeIcon.setVisibility(View.GONE);
        }

        viewHolder.dayLabel.setText("Day " + dayNumbers[pos]);

        return rowView;
    }

    /**
     * Caches a cell's views so that findViewById runs only once per inflated cell.
     */
    static class DietViewHolder {
        TextView dayName;
        TextView dayLabel;
        ImageView completeIcon;
    }

}
