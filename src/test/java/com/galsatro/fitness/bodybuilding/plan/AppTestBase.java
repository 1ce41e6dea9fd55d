/*
 * Base for Robolectric tests that drive the app through its screens the way a user does. startApp
 * launches MainActivity through its lifecycle until visible. follow checks the intent the current
 * screen last started and launches that activity with it, and both record the controller. The
 * other helpers run the paused main looper, click views, read texts and toolbar titles, fire
 * navigation drawer items, check visibility and find fragments. Each helper that acts idles the
 * looper afterwards, so work posted by that action has run before the test asserts.
 */
package com.galsatro.fitness.bodybuilding.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a user does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The controller of the screen that startApp or follow started last. */
    protected static ActivityController<? extends Activity> controller;

    /**
     * Runs before every test in each subclass.
     */
    @Before
    public void soundsArePlayable() {
        // Robolectric's MediaPlayer knows no media until told; every sound gets a short length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    protected static MainActivity startApp() {
        // setup() runs create, start, postCreate and resume. visible() attaches the window, so
        // clicks and visibility checks behave as on screen.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup().visible();
        controller = started;
        idle();
        return started.get();
    }

    /** Checks that from started cls last, and starts that screen with the same intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        // Compares by class name, so starting the wrong screen fails here with both names shown.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(cls, intent).setup().visible();
        controller = started;
        idle();
        return started.get();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving the clock. idleSeconds
        // below moves the clock forward, so delayed tasks such as animations also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * performIdentifierAction fires the item's selection handling as a tap would, without opening
     * the drawer first.
     */
    protected static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    protected static String title(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    protected static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so both INVISIBLE and GONE give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> cls) {
        // Returns the first match in the support fragment manager's list. No match fails the test
        // with an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on screen");
    }
}
