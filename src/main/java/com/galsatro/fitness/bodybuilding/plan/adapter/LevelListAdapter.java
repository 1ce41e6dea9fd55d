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
 * One row per entry of dayNumbers. completed is indexed by the same position, so it must be at
 * least as long as dayNumbers.
 */
public class LevelListAdapter extends BaseAdapter {

    private Context context;
    private int[] dayNumbers;
    private boolean[] completed;

    public LevelListAdapter(Context context, int[] dayNumbers, boolean[] completed) {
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
        // Always null; rows are read straight from the arrays by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Reuses the row's holder through setTag and getTag. A completed row only shows the check
     * icon, so its number text is cleared; rows that are not completed show their number.
     */
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        View rowView = view;
        LevelViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_level_list, viewGroup, false);

            viewHolder = new LevelViewHolder();
            viewHolder.dayName = (TextView) rowView.findViewById(R.id.tv_day_name);
            viewHolder.completeIcon = (ImageView) rowView.findViewById(R.id.iv_complete);

            rowView.setTag(viewHolder);

        } else {
            viewHolder = (LevelViewHolder) rowView.getTag();
        }

        if (this.completed[pos]) {
            viewHolder.dayName.setText("");
            viewHolder.completeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dayName.setText(dayNumbers[pos] + "");
            viewHolder.completeIcon.setVisibility(View.GONE);
        }

        return rowView;

    }

    static class LevelViewHolder {
        TextView dayName;
        ImageView completeIcon;
    }

}
