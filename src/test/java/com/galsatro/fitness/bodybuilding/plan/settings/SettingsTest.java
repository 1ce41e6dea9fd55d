/*
 * Checks the settings and reminder screens reached from the drawer. Tests tap rows and dialog
 * buttons, then read the outcome from the widgets, the default SharedPreferences, static fields of
 * PlanUtils, started intents, the shadow AlarmManager and posted notifications. Several tests
 * start the app again to show that a choice survives a fresh start or a rebuilt activity. tap()
 * idles after each click so that posted work has run before the checks.
 */
package com.galsatro.fitness.bodybuilding.plan.settings;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.galsatro.fitness.bodybuilding.plan.AppTestBase;
import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;
import com.galsatro.fitness.bodybuilding.plan.f.PlanUtils;
import com.galsatro.fitness.bodybuilding.plan.f.PreferenceKeys;
import com.galsatro.fitness.bodybuilding.plan.fragment.AlarmFragment;
import com.galsatro.fitness.bodybuilding.plan.fragment.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    private static View openSettings(MainActivity main) {
        drawer(main, R.id.nav_setting);
        return fragment(main, SettingsFragment.class).getView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theVoiceRowsFlipSaveAndSetTheWorkoutFlagsWhichHoldAfterARestart() {
        MainActivity main = startApp();
        View settings = openSettings(main);
        ToggleButton voice = settings.findViewById(R.id.ttsToggle);
        ToggleButton tick = settings.findViewById(R.id.tickSoundToggle);
        // Both voice options start switched on.
        assertTrue(voice.isChecked() && tick.isChecked());
        tap(settings, R.id.tts_voice_setting_layout);
        tap(settings, R.id.tickSoundSettingLayout);
        assertFalse(voice.isChecked() || tick.isChecked());
        // Tapping a row flips its toggle, the matching static flag in PlanUtils and a preference
        // key.
        assertFalse(PlanUtils.exerciseVoiceEnabled || PlanUtils.countdownVoiceEnabled);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        // The default of true means a missing key fails too, so both keys must have been written
        // as false.
        assertFalse(prefs.getBoolean("tts_exercise_voice", true) || prefs.getBoolean("tts_countdown_voice", true));

        PlanUtils.exerciseVoiceEnabled = PlanUtils.countdownVoiceEnabled = true; // as in a new process
        MainActivity restarted = startApp();
        // Starting again reads the flags back from preferences, so the forced true values are
        // replaced by false.
        assertFalse(PlanUtils.exerciseVoiceEnabled || PlanUtils.countdownVoiceEnabled);
        settings = openSettings(restarted);
        assertFalse(((ToggleButton) settings.findViewById(R.id.ttsToggle)).isChecked());
        tap(settings, R.id.tts_voice_setting_layout);
        // One more tap turns the exercise voice back on.
        assertTrue(PlanUtils.exerciseVoiceEnabled);
    }

    @Test
    public void theLanguageRowListsFourLanguagesAndAPickRebuildsTheAppInIt() {
        // The columns are language code, name shown in the list, calendar item title, and first
        // tab label after the switch.
        String[][] languages = {{"vi", "Tiếng Việt", "Lịch", "30 ngày"}, {"es", "Español", "Calendario", "30 días"},
                {"pt", "Português", "Calendário", "30 dias"}, {"en", "English", "Calendar", "30 days"}};
        // Flag drawables in list row order, which puts English first, then Vietnamese, Spanish and
        // Portuguese.
        int[] flags = {R.drawable.flag_en, R.drawable.language_vi, R.drawable.flag_es, R.drawable.ic_flag_pt};
        for (int pick = 0; pick < languages.length; pick++) {
            // Each pick gets a fresh start, so every round begins from the list dialog.
            MainActivity main = startApp();
            tap(openSettings(main), R.id.changeLanguage);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = dialog.findViewById(R.id.listviewLanguage);
            assertEquals(4, list.getAdapter().getCount());
            for (int i = 0; i < 4; i++) {
                View row = list.getAdapter().getView(i, null, list);
                // Row i shows languages[(i + 3) % 4]: row 0 shows English from index 3, and row 1
                // shows the Vietnamese name from index 0.
                assertEquals(languages[(i + 3) % 4][1], text(row, R.id.tvTitle));
                assertEquals(flags[i], shadowOf(((ImageView) row.findViewById(R.id.iv1)).getDrawable()).getCreatedFromResId());
            }
            // Maps pick to its list row: pick 0 (vi) is row 1, and pick 3 (en) is row 0.
            int position = (pick + 1) % 4;
            list.performItemClick(null, position, position);
            idle();
            // The pick is stored as its code under the LANG key.
            assertEquals(languages[pick][0], PreferenceManager.getDefaultSharedPreferences(main).getString("LANG", ""));

            // Reads the activity from controller instead of using main, so the checks see the
            // screen built after the pick.
            MainActivity rebuilt = (MainActivity) controller.get();
            NavigationView nav = rebuilt.findViewById(R.id.nav_view);
            assertEquals(languages[pick][2], nav.getMenu().findItem(R.id.nav_calendar).getTitle());
            assertEquals(languages[pick][3], ((TabLayout) rebuilt.findViewById(R.id.tab_layout)).getTabAt(0).getText());
            assertEquals(languages[pick][1], text(openSettings(rebuilt), R.id.tvLanguage));
        }
    }

    @Test
    public void resetDataAfterConfirmingClearsTheDoneDaysOfEveryPlan() {
        MainActivity main = startApp();
        // Each pair sets workoutType and workoutLevel and marks day 0 done, so two plans hold a
        // finished day before the reset.
        for (int[] plan : new int[][]{{11111, 55555}, {55555, 77777}}) {
            PlanUtils.workoutType = plan[0];
            PlanUtils.workoutLevel = plan[1];
            PlanUtils.markWorkoutDayDone(main, 0);
        }
        View settings = openSettings(main);
        tap(settings, R.id.btResetData);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_no).performClick();
        // Declining leaves day 0 of the first plan marked.
        assertTrue(main.getSharedPreferences(PreferenceKeys.DAY_PREFERENCE_KEYS[0], 0).getBoolean("day_0", false));

        tap(settings, R.id.btResetData);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Checks every plan key listed in PreferenceKeys, and passes the key as the failure
        // message so that a failing plan is named.
        for (String plan : PreferenceKeys.DAY_PREFERENCE_KEYS) {
            assertFalse(plan, main.getSharedPreferences(plan, 0).getBoolean("day_0", false));
        }
    }

    @Test
    public void feedbackRateAndMoreAppsRowsSendTheirIntents() {
        MainActivity main = startApp();
        View settings = openSettings(main);
        tap(settings, R.id.btFeedback);
        // Feedback starts a chooser, and the mail intent it offers sits in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        tap(settings, R.id.btRate);
        // The rate row opens the store page of the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.galsatro.fitness.bodybuilding.plan",
                shadowOf(main).getNextStartedActivity().getDataString());
        tap(settings, R.id.btMoreApp);
        // Only part of the developer page address is checked.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void aPickedReminderTimeIsSavedShownAgainAndItsDailyAlarmNotifiesAndOpensTheApp() throws Exception {
        MainActivity main = startApp();
        drawer(main, R.id.nav_alarm);
        View reminder = fragment(main, AlarmFragment.class).getView();
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        picker.setCurrentHour(7);
        picker.setCurrentMinute(30);
        tap(reminder, R.id.btSaveAlarm);
        // The saved time is shown as a two-digit hour and minute.
        assertEquals("07:30", text(reminder, R.id.tvAlarmTime));

        // Leaving for another screen and coming back builds the reminder screen again, which must
        // show the saved time and put it back into the picker.
        drawer(main, R.id.nav_workouts);
        drawer(main, R.id.nav_alarm);
        reminder = fragment(main, AlarmFragment.class).getView();
        assertEquals("07:30", text(reminder, R.id.tvAlarmTime));
        assertEquals(30, (int) ((TimePicker) reminder.findViewById(R.id.timePicker)).getCurrentMinute());

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long fromNow = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The next trigger lies in the future and at most a day away: at 08:00, a 07:30 reminder
        // fires the next morning, 23.5 hours later.
        assertTrue(fromNow > 0 && fromNow <= AlarmManager.INTERVAL_DAY);

        // Fires the alarm's PendingIntent as the system would, then runs the resulting work so the
        // notification is posted.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
