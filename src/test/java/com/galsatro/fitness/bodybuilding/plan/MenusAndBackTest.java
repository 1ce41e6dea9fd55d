/*
 * Checks the outgoing intents of the toolbar menu items and the remove-ads drawer item, both with
 * and without a prior purchase. Also checks the order in which the back key closes the drawer,
 * offers the rating dialog and offers the exit dialog. Each test starts the app fresh through
 * AppTestBase, and the purchase simulated by BillingHelper is cleared after every test.
 */
package com.galsatro.fitness.bodybuilding.plan;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.galsatro.fitness.bodybuilding.plan.billing.BillingHelper;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenusAndBackTest extends AppTestBase {

    /**
     * Expected both as the rating target and as the last line of the shared text.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.galsatro.fitness.bodybuilding.plan";

    /**
     * Clears the simulated purchase after each test, so a test that owns the product does not turn
     * ads off for the next one.
     */
    @After
    public void nothingOwned() {
        BillingHelper.ownForTest(null);
    }

    /**
     * Reads "isFirstRunExit" from "PREFERENCE_EXIT", with a default of true. The tests below
     * expect it to stay true until the user rates, and to turn false once they do.
     */
    private static boolean askedToRate(MainActivity main) {
        return main.getSharedPreferences("PREFERENCE_EXIT", 0).getBoolean("isFirstRunExit", true);
    }

    @Test
    public void theToolbarMenuSendsStoreShareFeedbackAndDeveloperIntents() {
        MainActivity main = startApp();
        // Each menu click is followed by getNextStartedActivity, which takes that intent off the
        // queue, so each assert sees only the intent of the item just clicked.
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share and feedback are sent inside a chooser, so the real intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_PAGE));
        shadowOf(main).clickMenuItem(R.id.action_feedback);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(main).clickMenuItem(R.id.action_moreapp);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void withAdsOnRemoveAdsTriesThePurchaseWhichFailsAndAdsStayOn() {
        MainActivity main = startApp();
        assertTrue(PlanUtils.adsEnabled);
        drawer(main, R.id.drawer_remove_app);
        assertEquals("Purchase failed , please try again a later", ShadowToast.getTextOfLatestToast());
        assertTrue(PlanUtils.adsEnabled);
        assertTrue(main.getSharedPreferences(main.getPackageName(), 0).getBoolean("show ads", true));
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.drawer_remove_app).isVisible());
    }

    @Test
    public void withAdsAlreadyRemovedTheItemHidesAndSaysSo() {
        // Simulates an earlier purchase before startApp, so the app starts with ads already off.
        BillingHelper.ownForTest("com.galsatro.fitness.bodybuilding.plan.productid"); // bought before
        MainActivity main = startApp();
        assertFalse(PlanUtils.adsEnabled);
        drawer(main, R.id.drawer_remove_app);
        assertEquals("Removed ads", ShadowToast.getTextOfLatestToast());
        assertFalse(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.drawer_remove_app).isVisible());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksForARatingUntilRatedThenAsksToExit() {
        MainActivity main = startApp();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // false opens the drawer with no animation, so it is open at once.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back only starts closing the drawer; no dialog may appear.
        main.onBackPressed();
        // Moves the clock one second, past the length of the closing slide.
        idleSeconds(1);
        drawer.computeScroll(); // the frame that ends the closing slide
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed and no rating yet, back shows the rating dialog instead of
        // exiting.
        main.onBackPressed();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Rating opens the store page, clears the flag and dismisses the dialog.
        rating.findViewById(R.id.bt_rate).performClick();
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(askedToRate(main));
        assertFalse(rating.isShowing());

        // Once rated, back offers the exit dialog. Its "no" keeps the app open, and its "yes"
        // finishes the activity.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.bt_yes));
        exit.findViewById(R.id.bt_no).performClick();
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitingFromTheRatingDialogFinishesAndAsksAgainNextTime() {
        MainActivity main = startApp();
        // The first back shows the rating dialog. Exiting from it finishes the app without rating,
        // so the flag stays true and the next back will ask again.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_exit).performClick();
        assertTrue(main.isFinishing());
        assertTrue(askedToRate(main));
    }
}
