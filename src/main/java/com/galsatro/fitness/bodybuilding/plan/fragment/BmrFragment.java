/*
 * Estimates basal metabolic rate and daily calorie needs from age, weight, height, gender and an
 * activity level chosen in a spinner. The spinner listener stores the chosen position in a field
 * that the done button's handler reads later. The handler validates the fields the same way as the
 * index screen, maps the checked gender button's label to a Gender constant, asks it for the BMR
 * and scales that by the activity factor. It writes results only once every check passes,
 * including the check that an activity level other than the prompt is chosen.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.d.Gender;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.text.DecimalFormat;

public class BmrFragment extends Fragment {
    /**
     * Position 0 is a prompt rather than a level; positions 1 to 5 must stay in this order because
     * the click handler maps each position to a fixed multiplier.
     */
    String[] activityLevels = {"Select Activity level", "Sedentary", "Lightly Active", "Moderately Active", "Very Active", "Extremely Active"};
    /**
     * Shared between the spinner listener and the click handler; it stays 0, the prompt, until the
     * spinner reports a selection.
     */
    private int selectedActivity = 0;

    private Double readNumber(int resId, View root) {
        EditText edit = (EditText) root.findViewById(resId);
        return Double.valueOf(edit.getText().toString());
    }

    /**
     * Records the spinner position only; nothing is computed until the done button is tapped.
     */
    private class ActivityLevelListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedActivity = position;
        }

        /**
         * Leaves the last stored position unchanged.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bmr_fragment, container, false);
        final TextView bmr = (TextView) rootView.findViewById(R.id.bmi_index);
        final TextView calorie = (TextView) rootView.findViewById(R.id.calo_index);
        final EditText edAge = (EditText) rootView.findViewById(R.id.edAge);
        final EditText edWeight = (EditText) rootView.findViewById(R.id.edWeight);
        final EditText edHeight = (EditText) rootView.findViewById(R.id.edHeight);
        LinearLayout btDone = (LinearLayout) rootView.findViewById(R.id.btDone);
        Spinner activitySpinner = (Spinner) rootView.findViewById(R.id.spinner1);
        ArrayAdapter<String> activityAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, activityLevels);
        // Dropdown rows use the platform single-choice layout, so the open list marks the current
        // level.
        activityAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        activitySpinner.setAdapter(activityAdapter);
        activitySpinner.setOnItemSelectedListener(new ActivityLevelListener());

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.hideKeyboard(getActivity());
                // Whitespace-only input counts as missing; only the first empty field in age,
                // height, weight order is reported.
                if (edAge.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Age", Toast.LENGTH_SHORT).show();
                } else if (edHeight.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Height", Toast.LENGTH_SHORT).show();
                } else if (edWeight.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Weight", Toast.LENGTH_SHORT).show();
                } else {
                    Double weight = readNumber(R.id.edWeight, rootView);
                    Double heightInCm = readNumber(R.id.edHeight, rootView);
                    Integer age = Integer.valueOf(((EditText) rootView.findViewById(R.id.edAge)).getText().toString());
                    // Values at or below zero stop the handler before any result view is touched.
                    if (age <= 0) {
                        Toast.makeText(getActivity(), "Your Age is invalid", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (heightInCm <= 0) {
                        Toast.makeText(getActivity(), "Your Height is invalid", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (weight <= 0) {
                        Toast.makeText(getActivity(), "Your Weight is invalid", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    RadioGroup genderGroup = (RadioGroup) rootView.findViewById(R.id.gender);
                    // Finds the button that the group reports as checked, then uses its visible
                    // label as the gender name.
                    RadioButton genderBtn = (RadioButton) rootView.findViewById(genderGroup.getCheckedRadioButtonId());
                    String genderStr = (String) genderBtn.getText();
                    // Enum valueOf needs the label to match a Gender constant name exactly,
                    // including case, or it throws IllegalArgumentException.
                    Gender gender = Gender.valueOf(genderStr);
                    Double result = gender.calculateBmr(weight, heightInCm, age);
                    // daily calories: BMR times the activity level's factor
                    int caloResult = 0;
                    // Multipliers rise by 0.2 per level from 1.2 to 2; the cast to int truncates,
                    // so a BMR of 1500.7 at Sedentary gives 1800.84 and stores 1800, while
                    // Moderately Active on 1500 gives 2400.
                    switch (selectedActivity) {
                        case 1:
                            caloResult = (int) (result * 1.2);
                            break;
                        case 2:
                            caloResult = (int) (result * 1.4);
                            break;
                        case 3:
                            caloResult = (int) (result * 1.6);
                            break;
                        case 4:
                            caloResult = (int) (result * 1.8);
                            break;
                        case 5:
                            caloResult = (int) (result * 2);
                            break;
                    }

                    // Checked after the switch, so at the prompt position caloResult stays 0, but
                    // this return keeps both it and the BMR from being displayed.
                    if (selectedActivity == 0) {
                        Toast.makeText(getActivity(), "Please select your activity level", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The BMR keeps one decimal, so 1523.46 shows as 1523.5; calories are shown as
                    // a whole number.
                    bmr.setText(new DecimalFormat("#.#").format(result));
                    calorie.setText("" + caloResult);
                }
            }
        });
        return rootView;
    }
}
