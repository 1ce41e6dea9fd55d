/*
 * Computes body mass index from the entered weight and height when the done button is tapped, and
 * shows the rounded value with a weight band. The click handler hides the keyboard, requires age,
 * height and weight to be non-blank, parses them, rejects any value at or below zero with a toast,
 * then divides kilograms by the square of the height in metres. Each failed check returns before
 * either result view changes, so earlier results stay on screen.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import java.text.DecimalFormat;

public class BmiFragment extends Fragment {
    /**
     * Looks up the field under the given root and parses its whole text with Double.valueOf; the
     * caller first checks that the text is not blank.
     */
    private Double readNumber(int resId, View root) {
        EditText edit = (EditText) root.findViewById(resId);
        return Double.valueOf(edit.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.bmi_fragment, container, false);
        final TextView bmi = (TextView) rootView.findViewById(R.id.bmi_index);
        final EditText edAge = (EditText) rootView.findViewById(R.id.edAge);
        final EditText edWeight = (EditText) rootView.findViewById(R.id.edWeight);
        final EditText edHeight = (EditText) rootView.findViewById(R.id.edHeight);
        LinearLayout btDone = (LinearLayout) rootView.findViewById(R.id.btDone);
        final TextView calc_tv_type = (TextView) rootView.findViewById(R.id.calc_tv_type);

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanUtils.hideKeyboard(getActivity());
                // Blank or whitespace-only fields count as empty; fields are checked in age,
                // height, weight order, so only the first missing one is reported.
                if (edAge.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Age", Toast.LENGTH_SHORT).show();
                } else if (edHeight.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Height", Toast.LENGTH_SHORT).show();
                } else if (edWeight.getText().toString().trim().length() <= 0) {
                    Toast.makeText(getActivity(), "Please enter your Weight", Toast.LENGTH_SHORT).show();
                } else {
                    Double weight = readNumber(R.id.edWeight, rootView);
                    Double heightInCm = readNumber(R.id.edHeight, rootView);
                    int age = Integer.valueOf(((EditText) rootView.findViewById(R.id.edAge)).getText().toString());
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
                    // Height is entered in centimetres; for example 175 becomes 1.75, which
                    // squares to 3.0625, so 70 kg gives a BMI of about 22.86.
                    double heightInMeter = heightInCm / 100;
                    Double result = weight / Math.pow(heightInMeter, 2);
                    // calculate type and set the string
                    String bmiType;
                    // Bands have exclusive upper bounds: 19.99 is Under Weight, 20 up to below 25
                    // is Normal, 25 up to below 30 is Over Weight, and exactly 30 or more is
                    // Obese.
                    if (result < 20) {
                        bmiType = "Under Weight";
                    } else if (result < 25) {
                        bmiType = "Normal";
                    } else if (result < 30) {
                        bmiType = "Over Weight";
                    } else {
                        bmiType = "Obese";
                    }


                    if (bmi != null) {
                        // Shows at most two decimals, so 22.857 becomes 22.86; the null checks
                        // skip any result view that findViewById did not find in the layout.
                        bmi.setText(new DecimalFormat("##.##").format(result));
                    }
                    if (calc_tv_type != null)
                        calc_tv_type.setText(bmiType);
                }
            }
        });
        return rootView;
    }
}
