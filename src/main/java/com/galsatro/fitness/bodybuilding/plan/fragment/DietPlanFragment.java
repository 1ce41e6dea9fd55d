/*
 * Builds the diet screen by inflating fragment_diet_plan and wiring each tappable area to open
 * another activity with a left slide transition. Six image frames and six buttons are paired by
 * number. Each pair opens the same DietDetail intent with idPosition 1 to 6 and mode "isDiet".
 * Four tip rows use a second DietDetail intent with positions 1 to 4 and mode "isTips". Three
 * further rows open the BMI calculator, the weekly diet list and the thirty-day diet plan. All
 * listeners are registered in onCreateView, so they share the Intent objects created there and the
 * ad helper stored in the field.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.BmiCalculatorActivity;
import com.galsatro.fitness.bodybuilding.plan.activities.DietDetail;
import com.galsatro.fitness.bodybuilding.plan.activities.ListDietWeekly;
import com.galsatro.fitness.bodybuilding.plan.activities.ThiryDayDietPlan;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;

/**
 * DietPlanFragment Class
 */
public class DietPlanFragment extends Fragment {

    /**
     * Starts null and is assigned in onCreateView before any listener is registered, so a click
     * handler only ever sees the helper built for the current view.
     */
    private InterstitialAdHelper interstitialHelper = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself; container is passed only so the root gets the right layout parameters.
        View view = inflater.inflate(R.layout.fragment_diet_plan, container, false);
        // The six bgNN frames and the six btN buttons below are paired by number: a frame and a
        // button with the same number send the same idPosition to DietDetail.
        FrameLayout layout01 = (FrameLayout) view.findViewById(R.id.bg01);
        FrameLayout layout02 = (FrameLayout) view.findViewById(R.id.bg02);
        FrameLayout layout03 = (FrameLayout) view.findViewById(R.id.bg03);
        FrameLayout layout04 = (FrameLayout) view.findViewById(R.id.bg04);
        FrameLayout layout05 = (FrameLayout) view.findViewById(R.id.bg05);
        FrameLayout layout06 = (FrameLayout) view.findViewById(R.id.bg06);

        Button bt1 = (Button) view.findViewById(R.id.bt1);
        Button bt2 = (Button) view.findViewById(R.id.bt2);
        Button bt3 = (Button) view.findViewById(R.id.bt3);
        Button bt4 = (Button) view.findViewById(R.id.bt4);
        Button bt5 = (Button) view.findViewById(R.id.bt5);
        Button bt6 = (Button) view.findViewById(R.id.bt6);

        // These three rows each open a different activity, unlike the frames, buttons and tip
        // rows, which all open DietDetail.
        LinearLayout bmiCalButton = (LinearLayout) view.findViewById(R.id.btBmiCal);
        LinearLayout dietPlanButton = (LinearLayout) view.findViewById(R.id.btDietPlan);
        LinearLayout thirtyDayDietPlanButton = (LinearLayout) view.findViewById(R.id.btThiryDayDietPlan);

        // Tip rows; their listeners use tipsIntent rather than intent, so a tip click never
        // changes the extras held by the diet intent.
        LinearLayout btn01 = (LinearLayout) view.findViewById(R.id.btTips1);
        LinearLayout btn02 = (LinearLayout) view.findViewById(R.id.btTips2);
        LinearLayout btn03 = (LinearLayout) view.findViewById(R.id.btTips3);
        LinearLayout btn04 = (LinearLayout) view.findViewById(R.id.btTips4);

        // Built from the hosting activity each time the view is created, replacing any helper left
        // over from an earlier view.
        interstitialHelper = new InterstitialAdHelper(getActivity());

        // One Intent object is shared by all twelve frame and button listeners. Because it is
        // reused, each listener must set both extras before startActivity, or the idPosition from
        // the previous click would still be in it. For example, tapping bg03 and then bt5 sends 3,
        // then overwrites it with 5.
        final Intent intent = new Intent(getActivity(), DietDetail.class);
        final Intent bmiIntent = new Intent(getActivity(), BmiCalculatorActivity.class);
        final Intent listDiet = new Intent(getActivity(), ListDietWeekly.class);

        bmiCalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every navigation in this fragment calls overridePendingTransition right after
                // startActivity, which is when the platform applies the custom enter and exit
                // animations to that launch.
                startActivity(bmiIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        dietPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested before the weekly list is started. This is the
                // only route in the fragment that asks for an ad.
                if (interstitialHelper != null) {
                    interstitialHelper.showAd();
                }
                startActivity(listDiet);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        thirtyDayDietPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other routes, a fresh Intent is made on every click, and it carries
                // no extras.
                final Intent dietPlan = new Intent(getActivity(), ThiryDayDietPlan.class);
                startActivity(dietPlan);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
// click on image
        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frame 1 sends position 1; frames 2 to 6 below repeat this pattern with their own
                // number and the same mode.
                intent.putExtra("idPosition", 1);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 2);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 3);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 4);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 5);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 6);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });


//        click on button
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same extras as frame bg01, so the button and the image lead to the same
                // DietDetail page.
                intent.putExtra("idPosition", 1);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 2);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 3);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 4);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        bt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 5);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        bt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("idPosition", 6);
                intent.putExtra("isMode", "isDiet");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });


        // A second DietDetail intent kept apart from intent. Diets and tips reuse the same
        // idPosition numbers, so only the isMode extra tells tip 1 apart from diet 1.
        final Intent tipsIntent = new Intent(getActivity(), DietDetail.class);
// Tips diet
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both extras are set again on every click, for the same reason as with the shared
                // diet intent.
                tipsIntent.putExtra("idPosition", 1);
                tipsIntent.putExtra("isMode", "isTips");
                startActivity(tipsIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsIntent.putExtra("idPosition", 2);
                tipsIntent.putExtra("isMode", "isTips");
                startActivity(tipsIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        btn03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsIntent.putExtra("idPosition", 3);
                tipsIntent.putExtra("isMode", "isTips");
                startActivity(tipsIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        btn04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsIntent.putExtra("idPosition", 4);
                tipsIntent.putExtra("isMode", "isTips");
                startActivity(tipsIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        // The returned view carries all the listeners attached above; apart from
        // interstitialHelper, nothing is kept on the fragment between calls.
        return view;
    }
}
