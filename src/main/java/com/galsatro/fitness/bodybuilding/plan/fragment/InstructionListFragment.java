/*
 * Lists one category's exercises. newInstance stores the category index in the arguments under
 * "current_mode", so it survives fragment recreation. onCreateView maps that index to a string
 * array of numbers. Each number indexes td_action_name to give a display name. A tap starts
 * InstructionDetailActivity with the row position and the category, then slides in from the left.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.InstructionDetailActivity;

/**
 * One page of MainInstructionActivity: the exercises of one category, by name. A tap opens
 * InstructionDetailActivity on that exercise of that category.
 */
public class InstructionListFragment extends Fragment {

    /**
     * Exercise lists by category, in the tab order 0 full body through 7 stretching, the same
     * numbering InstructionDetailActivity uses for its mode.
     */
    private static final int[] CATEGORY_ARRAYS = {
            R.array.str_title_general, R.array.str_title_abs, R.array.str_title_arms,
            R.array.str_title_butt, R.array.str_title_chest, R.array.str_title_legs,
            R.array.str_title_warmup, R.array.str_title_stretching
    };

    /**
     * mode must be 0 to 7 to index CATEGORY_ARRAYS. Any other value throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    public static InstructionListFragment newInstance(int mode) {
        InstructionListFragment fragment = new InstructionListFragment();
        Bundle args = new Bundle();
        args.putInt("current_mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default 0 applies only when the key is missing; newInstance always sets it.
        final int mode = getArguments().getInt("current_mode", 0);
        // Each entry is a number written as text. For example, an entry "3" shows actionNames[3].
        // A non-numeric entry throws NumberFormatException, and an index beyond td_action_name
        // throws ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(CATEGORY_ARRAYS[mode]);
        String[] actionNames = getResources().getStringArray(R.array.td_action_name);
        String[] names = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            names[i] = actionNames[Integer.parseInt(titles[i])];
        }

        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InstructionDetailActivity.class);
                // The position within this category's list, not the td_action_name index. The
                // detail screen gets the category too, so it can resolve the exercise the same
                // way.
                intent.putExtra("instructions_position", position);
                intent.putExtra("current_mode", mode);
                startActivity(intent);
                // Must follow startActivity, so the slide animation applies to that transition.
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        return listView;
    }
}
