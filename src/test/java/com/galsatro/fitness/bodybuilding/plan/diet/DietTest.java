/*
 * Checks the diet screens opened from the drawer's diet item. Tiles, buttons and tips on
 * DietPlanFragment each open DietDetail, and page() reads which HTML asset its web view loaded and
 * proves that the asset exists. A weekly list and a thirty-day grid open further screens. The BMI
 * and BMR calculators are driven through calculate(), which fills the three fields and returns the
 * toast text, so null means the input passed validation and a string is the first validation
 * message.
 */
package com.galsatro.fitness.bodybuilding.plan.diet;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galsatro.fitness.bodybuilding.plan.AppTestBase;
import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.BmiCalculatorActivity;
import com.galsatro.fitness.bodybuilding.plan.activities.DietDetail;
import com.galsatro.fitness.bodybuilding.plan.activities.ListDietWeekly;
import com.galsatro.fitness.bodybuilding.plan.activities.ThiryDayDietDetail;
import com.galsatro.fitness.bodybuilding.plan.activities.ThiryDayDietPlan;
import com.galsatro.fitness.bodybuilding.plan.fragment.BmiFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.BmrFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.DietPlanFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DietTest extends AppTestBase {

    private static MainActivity openDiet() {
        MainActivity main = startApp();
        drawer(main, R.id.nav_diet_plan);
        return main;
    }

    private static void tap(MainActivity main, int id) {
        // Looks the id up only within DietPlanFragment's view, so the tap always lands on that
        // screen.
        fragment(main, DietPlanFragment.class).getView().findViewById(id).performClick();
    }

    /** The page that the DietDetail that from opened shows; the page is checked to exist. */
    private static String page(Activity from) throws Exception {
        DietDetail detail = follow(from, DietDetail.class);
        String url = shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl();
        detail.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    /** Fills the calculator, taps its button, and returns the toast it showed, if any. */
    private static String calculate(View calculator, String age, String height, String weight) {
        ((EditText) calculator.findViewById(R.id.edAge)).setText(age);
        ((EditText) calculator.findViewById(R.id.edHeight)).setText(height);
        ((EditText) calculator.findViewById(R.id.edWeight)).setText(weight);
        // Clearing earlier toasts makes a null return mean that this tap showed none.
        ShadowToast.reset();
        calculator.findViewById(R.id.btDone).performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static BmiCalculatorActivity openCalculators() {
        MainActivity main = openDiet();
        tap(main, R.id.btBmiCal);
        return follow(main, BmiCalculatorActivity.class);
    }

    @Test
    public void eachDietTileAndButtonOpensItsDietAndEachTipItsTip() throws Exception {
        MainActivity main = openDiet();
        int[] tiles = {R.id.bg01, R.id.bg02, R.id.bg03, R.id.bg04, R.id.bg05, R.id.bg06};
        int[] buttons = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6};
        for (int i = 0; i < tiles.length; i++) {
            // The tile and the button of the same diet must open the same page: index 2, for bg03
            // and bt3, gives diet3.html.
            for (int id : new int[]{tiles[i], buttons[i]}) {
                tap(main, id);
                assertEquals("file:///android_asset/diet/diet" + (i + 1) + ".html", page(main));
            }
        }
        int[] tips = {R.id.btTips1, R.id.btTips2, R.id.btTips3, R.id.btTips4};
        for (int i = 0; i < tips.length; i++) {
            tap(main, tips[i]);
            assertEquals("file:///android_asset/diet/tip" + (i + 1) + ".html", page(main));
        }
    }

    @Test
    public void theWeeklyListShowsEachPlanAndARowOpensItsPage() throws Exception {
        MainActivity main = openDiet();
        tap(main, R.id.btDietPlan);
        ListDietWeekly weekly = follow(main, ListDietWeekly.class);
        ListView list = weekly.findViewById(R.id.lvGyms);
        // Expected rows come from the string array resource, so the test follows its length and
        // order.
        String[] plans = weekly.getResources().getStringArray(R.array.str_list_dietplan);
        assertEquals(plans.length, list.getAdapter().getCount());
        for (int i = 0; i < plans.length; i++) {
            assertEquals(plans[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
            // Row i must open w(i+1).html; for example, row 0 opens w1.html.
            list.performItemClick(null, i, i);
            assertEquals("file:///android_asset/diet/plan/w" + (i + 1) + ".html", page(weekly));
        }
    }

    @Test
    public void aThirtyDayDietDayShowsItsMealsAndSavingMarksItUntilReset() {
        MainActivity main = openDiet();
        tap(main, R.id.btThiryDayDietPlan);
        ThiryDayDietPlan plan = follow(main, ThiryDayDietPlan.class);
        // Keeps the controller held while the plan screen is current, for the pause and resume
        // below once the detail screen has been opened.
        ActivityController<? extends Activity> planScreen = controller;
        GridView grid = plan.findViewById(R.id.gridview);
        assertEquals(30, grid.getAdapter().getCount());

        // Position 6 is the seventh cell, hence the "Day 7" title and the strings ending in 7.
        grid.performItemClick(null, 6, 6);
        ThiryDayDietDetail day = follow(plan, ThiryDayDietDetail.class);
        assertEquals("Day 7", title(day));
        assertEquals(day.getString(R.string.diet_b7), text(day, R.id.tvBreakFast));
        assertEquals(day.getString(R.string.diet_l7), text(day, R.id.tvLunch));
        assertEquals(day.getString(R.string.diet_d7), text(day, R.id.tvDinner));
        click(day, R.id.fabSave);
        assertTrue(day.isFinishing());

        // Pausing and resuming the plan screen makes the grid show the saved mark: day 7 at
        // position 6 gets it and day 6 at position 5 does not.
        planScreen.pause().resume();
        assertEquals(View.VISIBLE, grid.getAdapter().getView(6, null, grid).findViewById(R.id.iv_complete).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(5, null, grid).findViewById(R.id.iv_complete).getVisibility());

        // The reset menu item opens a confirmation dialog, and pressing its yes button clears the
        // mark on day 7.
        shadowOf(plan).clickMenuItem(R.id.action_reset);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals(View.GONE, grid.getAdapter().getView(6, null, grid).findViewById(R.id.iv_complete).getVisibility());
    }

    @Test
    public void bmiAndBmrShowTheirResults() {
        BmiCalculatorActivity calculators = openCalculators();
        TabLayout tabs = calculators.findViewById(R.id.tab_layout);
        assertEquals("BMI", tabs.getTabAt(0).getText());
        assertEquals("BMR", tabs.getTabAt(1).getText());

        View bmi = fragment(calculators, BmiFragment.class).getView();
        // 70 / 1.75² = 22.857, shown rounded to two decimals as 22.86, which falls in the Normal
        // band.
        assertNull(calculate(bmi, "30", "175", "70"));
        assertEquals("22.86", text(bmi, R.id.bmi_index));
        assertEquals("Normal", text(bmi, R.id.calc_tv_type));

        tabs.getTabAt(1).select();
        idle();
        View bmr = fragment(calculators, BmrFragment.class).getView();
        ((Spinner) bmr.findViewById(R.id.spinner1)).setSelection(3);
        idle();
        assertNull(calculate(bmr, "30", "175", "70"));
        assertEquals("1696", text(bmr, R.id.bmi_index));
        assertEquals("2713", text(bmr, R.id.calo_index));
    }

    @Test
    public void bmiBandsRoundingAndFieldMessages() {
        View bmi = fragment(openCalculators(), BmiFragment.class).getView();
        // Each case is height, weight, expected index and band: 60 / 1.75² = 19.59 is Under
        // Weight, 90 / 2² = 22.5 shows no trailing zero, 100 / 2² = 25 already counts as Over
        // Weight, and 77 / 1.6² = 30.08 is Obese.
        String[][] cases = {{"175", "60", "19.59", "Under Weight"}, {"200", "90", "22.5", "Normal"},
                {"200", "100", "25", "Over Weight"}, {"160", "77", "30.08", "Obese"}};
        for (String[] c : cases) {
            calculate(bmi, "30", c[0], c[1]);
            assertEquals(c[2], text(bmi, R.id.bmi_index));
            assertEquals(c[3], text(bmi, R.id.calc_tv_type));
        }
        // With every field empty, the age message comes first.
        assertEquals("Please enter your Age", calculate(bmi, "", "", ""));
        // A height of a single space counts as not entered.
        assertEquals("Please enter your Height", calculate(bmi, "30", " ", "70"));
        assertEquals("Please enter your Weight", calculate(bmi, "30", "175", ""));
        // A zero in any field passes the empty check but is reported as invalid.
        assertEquals("Your Age is invalid", calculate(bmi, "0", "175", "70"));
        assertEquals("Your Height is invalid", calculate(bmi, "30", "0", "70"));
        assertEquals("Your Weight is invalid", calculate(bmi, "30", "175", "0"));
    }

    @Test
    public void bmrByGenderAndActivityLevelAndAnUnchosenLevelIsAsked() {
        BmiCalculatorActivity calculators = openCalculators();
        View bmr = fragment(calculators, BmrFragment.class).getView();
        // Before any activity level is chosen, the calculation stops with a message and the result
        // field stays empty.
        assertEquals("Please select your activity level", calculate(bmr, "40", "165", "60"));
        assertEquals("", text(bmr, R.id.bmi_index));

        ((RadioButton) bmr.findViewById(R.id.rbFemale)).setChecked(true);
        Spinner activity = bmr.findViewById(R.id.spinner1);
        // factors[level - 1] is the multiplier for spinner position level; for example, position 5
        // gives 1340 × 2 = 2680.
        double[] factors = {1.2, 1.4, 1.6, 1.8, 2};
        for (int level = 1; level <= 5; level++) {
            activity.setSelection(level);
            idle();
            calculate(bmr, "40", "165", "60");
            assertEquals("1340", text(bmr, R.id.bmi_index)); // 655 + 9.6 * 60 + 1.8 * 165 - 4.7 * 40
            // The cast to int drops any fraction before the value is compared as text.
            assertEquals(String.valueOf((int) (1340 * factors[level - 1])), text(bmr, R.id.calo_index));
        }
        // BMR rejects a zero weight just as BMI does.
        assertEquals("Your Weight is invalid", calculate(bmr, "40", "165", "0"));
    }
}
