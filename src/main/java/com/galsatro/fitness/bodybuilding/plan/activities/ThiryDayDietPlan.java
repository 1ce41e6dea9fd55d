/*
 * Shows the 30 days of the diet plan as a grid, using PlanUtils.getDietDayStates to mark the days
 * already done. Tapping a cell opens ThiryDayDietDetail with the zero-based position. For two
 * positions it first tries to show an interstitial ad. The grid is rebuilt in onResume, so a day
 * marked in the detail screen shows as done on return. The reset menu item asks for confirmation,
 * clears every mark through PlanUtils.resetDietDays and rebuilds the grid. Banner ad handling
 * matches the detail screen.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.adapter.DietGridAdapter;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

public class ThiryDayDietPlan extends AppCompatActivity {
    private GridView gridView;
    private DietGridAdapter adapter;
    /**
     * dayNumbers holds the labels, and dayCompleted holds the done flags in the same order; both
     * go to DietGridAdapter.
     */
    private int[] dayNumbers;
    private boolean[] dayCompleted;
    private AdView adView;
    private InterstitialAdHelper interstitialHelper = null;

    /**
     * Re-reads the stored states and puts a new adapter on the grid. gridView must already be
     * assigned, which onCreate does before onResume first calls this.
     */
    private void refreshGrid() {
        dayCompleted = PlanUtils.getDietDayStates(this);
        adapter = new DietGridAdapter(this,dayNumbers,dayCompleted);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Reuses the exit_dialog layout with the text replaced by the reset message; only the yes
     * button changes stored data.
     */
    public void showResetDialog() {
        String alertMessage = getResources().getString(R.string.reset_completed_day_diet);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.tvDescription);
        tv.setText(alertMessage);
        TextView bt_yes = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView bt_no = (TextView) dialog.findViewById(R.id.bt_no);
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored states are cleared before the grid is rebuilt, so the grid shows every
                // day as not done.
                PlanUtils.resetDietDays(ThiryDayDietPlan.this);
                refreshGrid();
                Toast.makeText(ThiryDayDietPlan.this, "Saved", Toast.LENGTH_SHORT).show();
                if(dialog!=null){
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.cancel();
                    dialog.dismiss();
                }

            }
        });
        dialog.show();

    }
    /**
     * Unlike the detail screen, this builds a fresh AdRequest for each load; a failed load is
     * retried at once.
     */
    public void setupAds() {
        adView = (AdView) findViewById(R.id.adView_mainActivity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if(adView!=null){
                    adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test)).build());
                }
            }
            @Override
            public void onAdLoaded() {
                final  FrameLayout frameLayout = (FrameLayout)findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils.makeInChildBottomAnimation(adView.getContext()));
            }
        });
        if(adView!=null){
            adView.loadAd(new AdRequest.Builder().addTestDevice(getResources().getString(R.string.id_device_test)).build());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_right,R.anim.anim_slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_diet_plan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The helper starts loading an interstitial only if ads are on when it is built here.
        if(interstitialHelper==null){
            interstitialHelper = new InterstitialAdHelper(this);
        }
        // day numbers 1 to 30 and which of them are completed
        dayNumbers = new int[30];
        // Position i holds day i + 1.
        for(int i =0;i<30;i++){
            dayNumbers[i] = i+1;
        }
        dayCompleted = PlanUtils.getDietDayStates(this);
        gridView = (GridView) findViewById(R.id.gridview);
        adapter = new DietGridAdapter(this,dayNumbers,dayCompleted);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Positions are zero-based, so 7 and 24 are days 8 and 25. showAd does nothing
                // unless an ad has finished loading, and the detail screen opens either way.
                if(position == 7 || position == 24){
                    if(interstitialHelper!=null){
                        interstitialHelper.showAd();
                    }
                }
                Intent startIntent = new Intent(ThiryDayDietPlan.this,ThiryDayDietDetail.class);
                // The key must match the one ThiryDayDietDetail reads; it receives the zero-based
                // position.
                startIntent.putExtra("diet_position",position);
                startActivity(startIntent);
                // The screen slides in from the left; both activities slide out to the right on
                // back.
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        if (PlanUtils.adsEnabled) {
            setupAds();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies action_reset, which onOptionsItemSelected maps to the reset
        // dialog.
        getMenuInflater().inflate(R.menu.menu_reset_diet, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if(itemId == R.id.action_reset){
            showResetDialog();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one right after onCreate, so on first launch
        // the adapter is built twice.
        refreshGrid();
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
