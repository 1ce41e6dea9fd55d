/*
 * Shows a list of exercises in which each row is an icon and a title, taken from two parallel
 * arrays at the same position.
 */
package com.galsatro.fitness.bodybuilding.plan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.R;

public class ExerciseListAdapter extends ArrayAdapter<String> {

    private Context context;
    private int layoutRes;
    private String[] names;
    private int[] images;

    public ExerciseListAdapter(Context context, int layoutRes, String[] names, int[] images) {

        // Handing names to ArrayAdapter makes the row count equal to names.length, so images must
        // hold at least that many drawable ids.
        super(context, layoutRes, names);

        this.context = context;
        this.layoutRes = layoutRes;
        this.names = names;
        this.images = images;

    }

    /**
     * Rows are inflated from item_list_exers when no view is recycled; otherwise the tagged holder
     * is reused. Title and icon are reset on every call, so a recycled row shows the current
     * position.
     */
    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        View rowView = view;
        ExerciseViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_list_exers, viewGroup, false);
            viewHolder = new ExerciseViewHolder();
            viewHolder.icon = (ImageView) rowView.findViewById(R.id.iv1);
            viewHolder.title = (TextView) rowView.findViewById(R.id.tvTitle);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ExerciseViewHolder) rowView.getTag();
        }

        viewHolder.title.setText(names[pos]);
        viewHolder.icon.setImageResource(images[pos]);

        return rowView;

    }

    /**
     * Holds a row's views and is attached to the row through setTag.
     */
    static class ExerciseViewHolder {
        TextView title;
        ImageView icon;
    }

}
