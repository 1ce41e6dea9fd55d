/*
 * Hosts the app's main screen, made of a toolbar, a navigation drawer and a fragment container,
 * with an optional banner ad below. onCreate applies the saved language before inflating the
 * layout, shows the workouts fragment, wires the drawer, loads shared exercise and diet data into
 * PlanUtils statics, and starts billing and ads. Drawer taps either swap fragments through
 * replaceFragment or run actions such as rating or ad removal. Back presses close the drawer
 * first, then show a rating or an exit dialog depending on a stored flag.
 */
package com.galsatro.fitness.bodybuilding.plan;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.InterstitialAdHelper;
import com.galsatro.fitness.bodybuilding.plan.activities.ads.RemoveAdsBilling;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.fragment.AlarmFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.CalendarFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.DietPlanFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.MainFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.SettingsFragment;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Stays null when PlanUtils.adsEnabled was false in onCreate, since only loadAds assigns it;
     * the lifecycle methods check for that.
     */
    private AdView adView;
    /**
     * Built once in loadAds and reused for every reload after a failed load.
     */
    private AdRequest adRequest;
    /**
     * Created in onCreate and used by the remove-ads drawer item to start the purchase.
     */
    private RemoveAdsBilling adController;
    private InterstitialAdHelper interstitialHelper = null;

    /**
     * Puts mFragment into R.id.fragment_container through the given transaction. Every caller in
     * this class passes a transaction freshly taken from getSupportFragmentManager().beginTransaction().
     */
    public void replaceFragment(FragmentTransaction ft, Fragment mFragment) {
        ft.replace(R.id.fragment_container, mFragment);
        ft.commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // A transaction is begun for every item, but only the fragment branches commit it through
        // replaceFragment; the action branches leave it unused.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Each fragment branch builds a new fragment instance and sets the matching toolbar title.
        if (id == R.id.nav_workouts) {

            MainFragment mFragment = new MainFragment();
            replaceFragment(ft, mFragment);

            this.setTitle(getResources().getString(R.string.app_name));

        } else if (id == R.id.nav_calendar) {

            CalendarFragment mFragment = new CalendarFragment();
            replaceFragment(ft, mFragment);

            this.setTitle(getResources().getString(R.string.calendar));

        } else if (id == R.id.nav_diet_plan) {

            DietPlanFragment mFragment = new DietPlanFragment();
            replaceFragment(ft, mFragment);

            this.setTitle(getResources().getString(R.string.diet_plan));

        } else if (id == R.id.nav_alarm) {

            AlarmFragment mFragment = new AlarmFragment();
            replaceFragment(ft, mFragment);

            this.setTitle(getResources().getString(R.string.remind_time_setting));

            // interstitialHelper is set in onCreate, so this check matters only if a tap could
            // arrive before that.
            if (interstitialHelper != null) {
                interstitialHelper.maybeShowAd();
            }
        } else if (id == R.id.nav_setting) {

            SettingsFragment mFragment = new SettingsFragment();
            replaceFragment(ft, mFragment);

            this.setTitle(getResources().getString(R.string.setting));

        } else if (id == R.id.drawer_remove_app) {

            // While ads are on, the purchase starts and the banner frame is hidden once it
            // finishes; when ads are already off, the drawer item itself is hidden and a toast
            // confirms the removal.
            if (PlanUtils.adsEnabled) {
                adController.purchaseAdRemoval(new RemoveAdsBilling.PurchaseCallback() {

                    @Override
                    public void onFinished() {
                        FrameLayout adLayout = (FrameLayout) findViewById(R.id.frame_adview);
                        if (adLayout != null) {
                            adLayout.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                if (item != null) {
                    item.setVisible(false);
                }
                Toast.makeText(MainActivity.this, "Removed ads", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.nav_rate) {

            PlanUtils.openAppStorePage(MainActivity.this);
            Toast.makeText(MainActivity.this, getResources().getString(R.string.thank_for_your_review), Toast.LENGTH_SHORT).show();

        } else if (id == R.id.nav_feedback) {

            PlanUtils.sendFeedbackEmail(MainActivity.this);

        }

        // Every branch closes the drawer, including the ones that only launch an action; returning
        // true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Shown by onBackPressed while isFirstRunExit is still true. Tapping rate clears that flag
     * before opening the store page, so later back presses get the exit dialog instead. Declining
     * finishes the activity and leaves the flag set, so the rating dialog comes back next time.
     */
    public void showRatingDialog() {

        String content = getResources().getString(R.string.rating_confirmation);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dialog);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(content);

        TextView button_yes = (TextView) dialog.findViewById(R.id.bt_rate);
        TextView button_no = (TextView) dialog.findViewById(R.id.bt_exit);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                // Same preference file and key that onBackPressed reads; apply writes the change
                // in the background.
                getSharedPreferences("PREFERENCE_EXIT", MODE_PRIVATE)
                        .edit()
                        .putBoolean("isFirstRunExit", false)
                        .apply();

                PlanUtils.openAppStorePage(MainActivity.this);
            }
        });

        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();

    }

    /**
     * Yes finishes the activity; No only closes the dialog and keeps the user on this screen.
     */
    public void showExitDialog() {

        String content = getResources().getString(R.string.exit_confirmation);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        tvDescription.setText(content);

        TextView button_yes = (TextView) dialog.findViewById(R.id.bt_yes);
        TextView button_no = (TextView) dialog.findViewById(R.id.bt_no);

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Called from onCreate only when PlanUtils.adsEnabled is true. The frame_adview container is
     * revealed only after an ad has arrived.
     */
    public void loadAds() {

        adView = (AdView) findViewById(R.id.adView_mainActivity);

        // The device id from resources is registered as a test device, so that device receives
        // test ads.
        adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.id_device_test))
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each time a load fails, the same request is sent again at once.
                if (adView != null) {
                    adView.loadAd(adRequest);
                }
            }

            @Override
            public void onAdLoaded() {
                // show the banner container, sliding in from the bottom
                FrameLayout adLayout = (FrameLayout) findViewById(R.id.frame_adview);
                adLayout.setVisibility(View.VISIBLE);
                // Slides the container in from the bottom, using the ad view's context to build
                // the animation.
                Animation loadTrans = AnimationUtils.makeInChildBottomAnimation(adView.getContext());
                adLayout.startAnimation(loadTrans);

            }
        });

        if (adView != null) {
            adView.loadAd(adRequest);
        }

    }

    /**
     * Reads the LANG preference; an empty value keeps the current locale, and the configuration is
     * only changed when the stored language differs from the current one. For example, LANG "de"
     * on an English device sets both the default locale and the resource configuration to German.
     * Any exception is printed and ignored, and startup continues.
     */
    public void applySavedLanguage() {

        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            Configuration config = this.getResources().getConfiguration();
            String lang = sp.getString("LANG", "");
            if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
                Locale locale = new Locale(lang);
                Locale.setDefault(locale);
                config.locale = locale;
                // updateConfiguration changes the Resources this activity uses, so strings loaded
                // afterwards follow the new language.
                this.getResources().updateConfiguration(config,
                        this.getResources().getDisplayMetrics());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An open drawer takes the first back press. Otherwise the isFirstRunExit flag in
     * PREFERENCE_EXIT, defaulting to true, picks the dialog: the rating dialog until the user has
     * tapped rate once, the exit dialog after that. The activity is not closed here; only the
     * dialogs call finish.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            SharedPreferences sp = getSharedPreferences("PREFERENCE_EXIT", MODE_PRIVATE);
            Boolean isFirstRun = sp.getBoolean("isFirstRunExit", true);

            if (isFirstRun) {
                showRatingDialog();
            } else {
                showExitDialog();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before setContentView so that the layout and the titles below load with the
        // saved locale.
        applySavedLanguage();

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The workouts fragment is put in the container on every onCreate and replaces whatever
        // the container held.
        MainFragment mFragment = new MainFragment();
        this.setTitle(getResources().getString(R.string.app_name));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, mFragment);
        ft.commit();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        android.support.v7.app.ActionBarDrawerToggle actionBarDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(actionBarDrawerToggle);
        // syncState matches the toolbar's drawer indicator to the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A null tint list lets the drawer icons keep their own colors instead of the default
        // tint.
        navigationView.setItemIconTintList(null);

        // The shared exercise and diet lists in PlanUtils are reloaded on every onCreate,
        // recreation included.
        PlanUtils.exercises = PlanUtils.loadAllExercises(this);

        PlanUtils.dietDays = PlanUtils.loadDietPlan(this);

        // The voice settings that SettingsFragment saves are put back in force at every start.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        PlanUtils.exerciseVoiceEnabled = sp.getBoolean("tts_exercise_voice", true);
        PlanUtils.countdownVoiceEnabled = sp.getBoolean("tts_countdown_voice", true);

        // Created before any ads load and kept for the remove-ads drawer action.
        adController = new RemoveAdsBilling(this);

        // interstitialHelper is always null on a new instance, so this always creates it.
        if (interstitialHelper == null) {
            interstitialHelper = new InterstitialAdHelper(this);
        }

        // With ads off, loadAds never runs and adView stays null, which onPause, onResume and
        // onDestroy allow for.
        if (PlanUtils.adsEnabled) {
            loadAds();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Releases the banner's resources when the banner exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * The toolbar home button goes through onBackPressed, so it can open the rating or exit
     * dialog; any other unknown id falls back to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isSelected = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.onBackPressed();
        } else if (id == R.id.action_rate) {
            PlanUtils.openAppStorePage(this);
        } else if (id == R.id.action_share) {
            PlanUtils.shareApp(this);
        } else if (id == R.id.action_feedback) {
            PlanUtils.sendFeedbackEmail(this);
        } else if (id == R.id.action_moreapp) {
            PlanUtils.openDeveloperPage(this);
        } else {
            isSelected = super.onOptionsItemSelected(item);
        }

        return isSelected;
    }

    /**
     * Pauses the banner along with the activity and skips this when ads were never loaded;
     * onResume mirrors it.
     */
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
