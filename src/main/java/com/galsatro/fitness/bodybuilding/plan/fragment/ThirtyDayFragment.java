/*
 * Lists five workout types and, once one is tapped, asks for a level in a dialog before opening
 * LevelActivity. The choices are passed not as Intent extras but through the static fields
 * PlanUtils.workoutType and PlanUtils.workoutLevel. The order of calls is fixed. A frame click
 * first sets workoutType and then calls showLevelDialog. That method builds the dialog and takes
 * its title from PlanUtils.getWorkoutTypeName. A level click then sets workoutLevel before
 * starting LevelActivity.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.thirtyday.LevelActivity;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

/**
 * ThirtyDayFragment
 */
public class ThirtyDayFragment extends Fragment {

    /**
     * Holds the view inflated in onCreateView; onViewCreated looks up the frames through this
     * field, which refers to the same view passed in as its view parameter.
     */
    private View rootView;

    /**
     * method display dialog when choose exercise
     */
    public void showLevelDialog() {

        // A new dialog is built on every call, so each level listener captures and dismisses only
        // the dialog it belongs to.
        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature must be requested before setContentView; the platform rejects the
        // request once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.list_level_workout_dialog);

        LinearLayout beginnerLayout = (LinearLayout) dialog.findViewById(R.id.btBeginnerLevel);
        LinearLayout mediumLayout = (LinearLayout) dialog.findViewById(R.id.btIntermediateLevel);
        LinearLayout expertLayout = (LinearLayout) dialog.findViewById(R.id.btAdvancedLevel);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.tvTitleWorkout);
        // The title is computed each time the dialog opens, after the tapped frame has already
        // stored its workoutType.
        titleTextView.setText(PlanUtils.getWorkoutTypeName(getActivity()));

        beginnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // workoutLevel is written before LevelActivity is started, so it is already set
                // when that activity is created. The three level rows differ only in the number
                // they store here.
                PlanUtils.workoutLevel = 55555;
                final Intent intent = new Intent(getActivity(), LevelActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                // Dismissed after the launch so the dialog is not left over this fragment when the
                // user comes back.
                dialog.dismiss();
            }
        });

        mediumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutLevel = 66666;
                final Intent intent = new Intent(getActivity(), LevelActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                dialog.dismiss();
            }
        });

        expertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutLevel = 77777;
                final Intent intent = new Intent(getActivity(), LevelActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
                dialog.dismiss();
            }
        });

        if (dialog != null)
            dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, which only supplies layout parameters; the
        // fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fragment_list_thirty_day, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These lookups run in onViewCreated, after onCreateView has stored rootView, so the field
        // is already set here.
        FrameLayout frameLayout01 = (FrameLayout) rootView.findViewById(R.id.frame_01);
        FrameLayout frameLayout02 = (FrameLayout) rootView.findViewById(R.id.frame_02);
        FrameLayout frameLayout03 = (FrameLayout) rootView.findViewById(R.id.frame_03);
        FrameLayout frameLayout04 = (FrameLayout) rootView.findViewById(R.id.frame_04);
        FrameLayout frameLayout05 = (FrameLayout) rootView.findViewById(R.id.frame_05);

        frameLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each frame stores its own workoutType before opening the dialog. Tapping another
                // frame later simply overwrites the value, so only the most recent choice remains.
                PlanUtils.workoutType = 11111;
                showLevelDialog();
            }
        });
        frameLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutType = 22222;
                showLevelDialog();
            }
        });
        frameLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutType = 33333;
                showLevelDialog();
            }
        });
        frameLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutType = 44444;
                showLevelDialog();
            }
        });
        frameLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.workoutType = 55555;
                showLevelDialog();
            }
        });
    }
}
