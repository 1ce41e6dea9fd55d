/*
 * Pages through the exercises of one workout category one at a time, showing each exercise's name
 * in the toolbar, its animated GIF and its description. The mode extra selects a category array of
 * numeric strings. Each entry is parsed into an action index, which looks up the name and
 * introduction arrays and the GIF file name in PlanUtils.exercises. currentPage holds the
 * zero-based page: onCreate sets it from the extras, and onClick moves it by one step, hiding
 * Previous on the first page and Next on the last. Banner ads load when enabled, and for two
 * categories an interstitial helper is created, which onBackPressed may show.
 */
package com.galsatro.fitness.bodybuilding.plan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.view.GIFView;

/**
 * Workout Details
 */
public class InstructionDetailActivity extends AppCompatActivity  implements View.OnClickListener {

    private GIFView gifView;

    //Advertisement.
    private AdView adView;
    private AdRequest adRequest;

    private TextView descriptionView;
    private TextView pageNumberView;
    private TextView totalPagesView;
    private Button previousButton;
    private Button nextButton;

    /**
     * These two arrays are indexed by action index, not by page number.
     */
    private String[] actionNames;
    private String[] introductions;
    /**
     * Entries of the selected category, in page order, as numeric strings; set in onCreate from
     * mode.
     */
    private String[] titles;
    /**
     * Number of pages in the selected category, taken from titles.length.
     */
    private int pageCount;

    //A linear url[]
    private String[] gifPaths = {
            "asset:Warmup/w0.gif",
            "asset:Legs/d20.gif", "asset:Arms/b12.gif",
            "asset:Warmup/w1.gif", "asset:Warmup/w2.gif",
            "asset:Warmup/w3.gif", "asset:Warmup/w4.gif",
            "asset:Warmup/w5.gif"
    };


    private String[] altGifPaths = {
            "asset:Arms/b12.gif", "asset:Warmup/w6.gif", "asset:Legs/d12.gif",
            "asset:Warmup/w7.gif", "asset:Warmup/w8.gif", "asset:Warmup/w9.gif",
            "asset:Warmup/w10.gif", "asset:Warmup/w4.gif", "asset:Warmup/w11.gif",
            "asset:Warmup/w12.gif", "asset:Warmup/w13.gif"
    };


    /**
     * Category from the "current_mode" extra; values 0 to 7 each select one of the title arrays in
     * onCreate.
     */
    private int mode = 0;
    /**
     * Zero-based page currently shown; pageNumberView displays it plus one.
     */
    private int currentPage = 0;
    /**
     * Parsed from titles at the current page; indexes actionNames, introductions and
     * PlanUtils.exercises.
     */
    private int actionIndex = 0;

    private InterstitialAdHelper interstitialHelper = null;

    /**
     * Method used for loading Advertisements for this
     */
    public void loadAds() {
        adView = (AdView) this.findViewById(R.id.adView_mainActivity);
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources()
                        .getString(R.string.id_device_test))
                .build();
        // Each failed load retries the same request; a loaded ad reveals its frame with a slide-in
        // from the bottom.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adView != null) {
                    adView.loadAd(adRequest);
                }
            }

            @Override
            public void onAdLoaded() {
                FrameLayout frameLayout = (FrameLayout)
                        findViewById(R.id.frame_adview);
                frameLayout.setVisibility(View.VISIBLE);
                frameLayout.startAnimation(AnimationUtils
                        .makeInChildBottomAnimation(
                                adView.getContext()));
            }

        });
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //Override the effect of transition
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);

        // The interstitial shows only when the page being left is a multiple of 3, e.g. zero-based
        // pages 0, 3 and 6 (shown as 1, 4 and 7), and only in the modes that created the helper.
        if (interstitialHelper != null && (currentPage % 3 == 0 )) {
            interstitialHelper.showAd();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btPreviousPage:
                // Does nothing on page 0. Going back always leaves at least one page after the new
                // one, so Next is made visible.
                if ((currentPage - 1) >= 0) {
                    nextButton.setVisibility(View.VISIBLE);
                    if ((currentPage - 1) == 0) {
                        previousButton.setVisibility(View.INVISIBLE);
                    } else {
                        previousButton.setVisibility(View.VISIBLE);
                    }
                    // The displayed number is read before the decrement: moving from page 3 to
                    // page 2 shows "3", the one-based number of page 2.
                    actionIndex = Integer.parseInt(titles[currentPage - 1]);
                    getSupportActionBar().setTitle(actionNames[actionIndex]);
                    gifView.setGifResource(
                            "asset:total/" + PlanUtils.exercises.get(actionIndex).getGifName());
                    pageNumberView.setText("" + (currentPage));
                    descriptionView.setText(introductions[actionIndex]);
                    // Decremented last because the lines above use currentPage - 1 as the target
                    // page.
                    currentPage--;
                }
                break;

            case R.id.btNextPage:
                // Does nothing on the last page. Reaching pageCount - 1 hides Next, and any
                // forward move shows Previous.
                if ((currentPage + 1) < pageCount) {
                    previousButton.setVisibility(View.VISIBLE);
                    if ((currentPage + 1) == pageCount - 1) {
                        nextButton.setVisibility(View.INVISIBLE);
                    }
                    actionIndex = Integer.parseInt(titles[currentPage + 1]);
                    getSupportActionBar().setTitle(actionNames[actionIndex]);
                    gifView.setGifResource(
                            "asset:total/" + PlanUtils.exercises.get(actionIndex).getGifName());
                    // The target page plus one: moving from page 0 to page 1 shows "2".
                    pageNumberView.setText("" + (currentPage + 2));
                    descriptionView.setText(introductions[actionIndex]);
                    currentPage++;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Do the same things like another main activities
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gifView = (GIFView) findViewById(R.id.viewGif);
        descriptionView = (TextView) findViewById(R.id.tvDiscription);

        pageNumberView = (TextView) findViewById(R.id.tvCurrentGym);
        totalPagesView = (TextView) findViewById(R.id.tvTotalGym);
        previousButton = (Button) findViewById(R.id.btPreviousPage);
        nextButton = (Button) findViewById(R.id.btNextPage);

        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        actionNames = getResources().getStringArray(R.array.td_action_name);
        introductions = getResources().getStringArray(R.array.td_action_introduce);

        // Without extras the activity opens category 0 at page 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentPage = bundle.getInt("instructions_position", 0);
            mode = bundle.getInt("current_mode", 0);
        }
        // Modes 0 to 7 follow the same category order as the tab titles in
        // MainInstructionActivity: full body, abs, arms, butt, chest, legs, warm-up, stretching.
        switch (mode) {
            case 0:
                titles = getResources()
                        .getStringArray(R.array.str_title_general);
                break;
            case 1:
                titles = getResources()
                        .getStringArray(R.array.str_title_abs);

                break;
            case 2:
                titles = getResources()
                        .getStringArray(R.array.str_title_arms);
                break;

            case 3:
                titles = getResources()
                        .getStringArray(R.array.str_title_butt);
                break;
            case 4:
                titles = getResources()
                        .getStringArray(R.array.str_title_chest);
                break;
            case 5:
                titles = getResources()
                        .getStringArray(R.array.str_title_legs);
                break;
            case 6:
                titles = getResources()
                        .getStringArray(R.array.str_title_warmup);
                break;
            case 7:
                titles = getResources()
                        .getStringArray(R.array.str_title_stretching);
                break;
            default:
                break;
        }

        // Only the abs and legs categories get an interstitial helper.
        if((mode == 1     // ABS
                ||
                mode == 5   //LEGS
            )&& interstitialHelper == null){
            interstitialHelper = new InterstitialAdHelper(this);

        }

        // The total is shown once here, because onClick never changes the page count.
        pageCount = titles.length;
        if (totalPagesView != null) {
            totalPagesView.setText("" + pageCount);
        }

        // Sets the button visibility for the first page shown; with a single page both buttons are
        // hidden.
        if (currentPage == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        }
        if (currentPage == pageCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        }

        // A non-numeric entry, an out-of-range starting page or an out-of-range action index
        // throws here; the stack trace is printed and the activity closes instead of showing a
        // partly filled page.
        try {
            actionIndex = Integer.parseInt(titles[currentPage]);
            //Set appbar title
            getSupportActionBar().setTitle(actionNames[actionIndex]);
            gifView.setGifResource("asset:total/" +
                    PlanUtils.exercises.get(actionIndex).getGifName());
            pageNumberView.setText("" + (currentPage + 1));
            descriptionView.setText(introductions[actionIndex]);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }


        // The banner is requested after the content is set up; the lifecycle methods below check
        // adView because it stays null when ads are disabled.
        if(PlanUtils.adsEnabled) {
            loadAds();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow shares the back handling, including its transition and conditional
            // interstitial.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


}
