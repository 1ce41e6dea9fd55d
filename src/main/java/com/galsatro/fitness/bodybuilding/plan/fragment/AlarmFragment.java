/*
 * Lets the user pick a daily reminder time. The time is saved to the default shared preferences,
 * shown as HH:MM, and set as a repeating alarm. When the screen opens, a saved time is loaded into
 * both the picker and the label. Without one, the picker keeps its own default and the label keeps
 * its layout text. Save writes the time, asks for notification permission on API 33 and up, and
 * calls the static scheduleReminder, which needs only a Context. The alarm broadcasts to the
 * nested AlarmReceiver, which creates the "reminder" channel when needed and posts a notification
 * that opens MainActivity.
 */
package com.galsatro.fitness.bodybuilding.plan.fragment;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galsatro.fitness.bodybuilding.plan.MainActivity;
import com.galsatro.fitness.bodybuilding.plan.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * The daily workout reminder: the picked time is saved under "alarm_hour" and "alarm_minute" in
 * the default preferences, and a daily alarm makes AlarmReceiver post a notification that opens
 * the app.
 */
public class AlarmFragment extends Fragment {

    private TimePicker timePicker;
    private TextView alarmText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm, container, false);
        timePicker = (TimePicker) view.findViewById(R.id.timePicker);
        alarmText = (TextView) view.findViewById(R.id.tvAlarmTime);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Only the hour key is checked, because save always writes both keys together.
        if (prefs.contains("alarm_hour")) {
            int hour = prefs.getInt("alarm_hour", 0);
            int minute = prefs.getInt("alarm_minute", 0);
            // setCurrentHour takes 0 to 23 whether the picker shows a 12- or 24-hour clock.
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
            showTime(hour, minute);
        }

        view.findViewById(R.id.btSaveAlarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timePicker.getCurrentHour();
                int minute = timePicker.getCurrentMinute();
                // apply() writes asynchronously, so the scheduling below uses the local hour and
                // minute, not a read-back of the preferences.
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                        .putInt("alarm_hour", hour)
                        .putInt("alarm_minute", minute)
                        .apply();
                showTime(hour, minute);
                if (Build.VERSION.SDK_INT >= 33) {
                    // The answer is not awaited: the alarm is set on the next line whether or not
                    // the user grants the permission.
                    requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
                }
                scheduleReminder(getActivity(), hour, minute);
            }
        });
        return view;
    }

    private void showTime(int hour, int minute) {
        // Locale.US keeps the digits ASCII. For example, 7 and 5 give "07:05".
        alarmText.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
    }

    /**
     * Sets the daily alarm at hour:minute, from today if that time is still to come, else from
     * tomorrow. It replaces the alarm set before.
     */
    public static void scheduleReminder(Context context, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time at or before now moves to tomorrow. For example, at 18:00 a 07:30 reminder starts
        // at 07:30 the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The same request code 0 and the same receiver give an equal PendingIntent each time, so
        // AlarmManager replaces the earlier alarm instead of adding one. FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Since API 19, repeating alarms are inexact, so the system may shift the exact delivery
        // time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Posts the reminder notification; a tap on it opens MainActivity.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // On Android 8.0 and up, a notification needs a channel. Creating a channel that
                // already exists only updates its name, so doing this on every broadcast is
                // harmless.
                manager.createNotificationChannel(new NotificationChannel("reminder",
                        context.getString(R.string.remind_time_setting), NotificationManager.IMPORTANCE_DEFAULT));
            }
            PendingIntent openApp = PendingIntent.getActivity(context, 0,
                    new Intent(context, MainActivity.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The fixed id 1 makes each day's notification replace the previous one if it is still
            // showing, and auto-cancel removes it once tapped.
            manager.notify(1, new NotificationCompat.Builder(context, "reminder")
                    .setSmallIcon(android.R.drawable.ic_popup_reminder)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.reminder_text))
                    .setContentIntent(openApp)
                    .setAutoCancel(true)
                    .build());
        }
    }
}
