/*
 * Drives the daily reminder from the More tab and from Settings, then reads Robolectric's shadow
 * AlarmManager and NotificationManager to check what saving, skipping, switching and firing
 * produced. saveReminder sets the picker and taps Save, and alarms() gives the shadow whose
 * scheduled list each check reads. Alarm checks come after a time has been saved, and the
 * notification test fires the one alarm that saving scheduled, so the save must happen first.
 */
package com.elvivan.simplehabitapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.receiver.AlarmReceiver;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The daily reminder and its notification. */
public class ReminderTest extends MoreFlows {

    /**
     * The AlarmManager is fetched from the application context on every call, so the shadow lists
     * every alarm the app set through that service.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Picks the time on the reminder screen and saves it. */
    private static void saveReminder(Activity reminder, int hour, int minute) {
        // The picker is set before Save is tapped because the saved time is whatever the picker
        // holds at that moment.
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        clickText(reminder, "Save");
    }

    // The More tab's reminder row opens the reminder screen at 7:00; saving a time stores it and sets
    // a daily alarm to AlarmReceiver (a time already past today rings first tomorrow), tracks it with its
    // source and closes the screen; back on the tab the reminder row is gone.
    @Test
    public void savingAReminderSetsADailyAlarm() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Daily Reminder");
        Activity reminder = open(next(ReminderActivity.class));
        TimePicker picker = reminder.findViewById(R.id.timePicker);
        // With no time saved yet, the picker opens at 7:00.
        assertEquals(7, picker.getHour());
        assertEquals(0, picker.getMinute());

        // One minute before now is already past today, which exercises the roll to tomorrow; at
        // 10:05:37 the saved time is 10:04.
        Calendar past = Calendar.getInstance();
        past.add(Calendar.MINUTE, -1);
        saveReminder(reminder, past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        // Saving finishes the reminder screen rather than leaving it open.
        assertTrue(reminder.isFinishing());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Exactly one alarm: a single repeating alarm covers every day.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        // RTC is wall-clock time, and INTERVAL_DAY repeats it every 24 hours.
        assertEquals(AlarmManager.RTC, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // The expected trigger drops seconds and milliseconds and adds a day, so 10:04 becomes
        // 10:04:00.000 tomorrow. Just after midnight, at 00:00:20, past is 23:59 yesterday and the
        // expected trigger is 23:59 today, which is still ahead.
        past.set(Calendar.SECOND, 0);
        past.set(Calendar.MILLISECOND, 0);
        past.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(past.getTimeInMillis(), alarm.triggerAtTime);
        // The PendingIntent's saved intent must name AlarmReceiver, the receiver that posts the
        // notification.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The tracked time joins two ints with no padding, so 9:05 is tracked as "9:5".
        assertEquals(past.get(Calendar.HOUR_OF_DAY) + ":" + past.get(Calendar.MINUTE), lastTracked("Set Reminder", "time"));
        assertEquals("More", lastTracked("Set Reminder", "source"));
        // Only one tap of the reminder row is tracked.
        assertEquals(1, tracked("Tap Reminder CTA").size());

        comeBackTo(tabs);
        // Once a reminder is set, the More tab stops offering it.
        assertFalse(listTexts(tabs).contains("Daily Reminder"));
    }

    // Skipping sets nothing and is tracked.
    @Test
    public void skippingSetsNoReminder() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Daily Reminder");
        Activity reminder = open(next(ReminderActivity.class));
        // Skipping finishes the screen without scheduling an alarm, marking the reminder as set,
        // or tracking Set Reminder.
        clickText(reminder, "Skip");
        assertTrue(reminder.isFinishing());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertFalse(App.appComp.getReminderManager().isSet(reminder));
        assertEquals(1, tracked("Tap Reminder Skip CTA").size());
        assertTrue(tracked("Set Reminder").isEmpty());
    }

    // In Settings the switch, with no time saved, opens the reminder screen; once a time is saved it
    // shows it; off cancels the alarm (the More tab offers the reminder again, after share), on sets it again at the
    // saved time.
    @Test
    public void settingsSwitchTurnsTheReminderOffAndOn() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        // Scrolling to "Not set" brings the reminder row into view, so findViewById can reach the
        // switch inside it.
        scrollTo(settings, "Not set");
        SwitchCompat toggle = settings.findViewById(R.id.reminderSwitch);
        assertFalse(toggle.isChecked());

        // With no time saved, turning the switch on opens the reminder screen and passes Settings
        // as its source.
        toggle.performClick();
        Activity reminder = open(next(ReminderActivity.class));
        assertEquals("Settings", reminder.getIntent().getStringExtra("source"));
        saveReminder(reminder, 21, 30);
        comeBackTo(settings);
        // 21:30 is shown in 12-hour form with a padded hour, "09:30 PM".
        assertTrue(listTexts(settings).contains("09:30 PM"));
        assertTrue(toggle.isChecked());

        // Turning the switch off cancels the alarm, resets the label to "Not set" and tracks one
        // Cancel Reminder.
        toggle.performClick();
        waitFor(() -> true);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(listTexts(settings).contains("Not set"));
        assertEquals(1, tracked("Cancel Reminder").size());
        comeBackTo(tabs);
        List<String> rows = listTexts(tabs);
        // The reminder row reappears directly after the share row.
        assertEquals(rows.indexOf("Give Friends 2 Weeks Free") + 1, rows.indexOf("Daily Reminder"));

        // Turning the switch on again reschedules the saved 21:30 without reopening the reminder
        // screen; this path tracks the event as "Set Calendar".
        toggle.performClick();
        waitFor(() -> true);
        assertEquals(1, alarms().getScheduledAlarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().getScheduledAlarms().get(0).triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(listTexts(settings).contains("09:30 PM"));
        assertEquals("Settings", lastTracked("Set Calendar", "source"));
    }

    // When the alarm rings, AlarmReceiver posts the reminder on reminder_channel; tapping it opens
    // the app's start.
    @Test
    public void reminderAlarmPostsNotificationThatOpensTheApp() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Daily Reminder");
        // The saved time does not matter here, because the alarm is fired directly below.
        saveReminder(open(next(ReminderActivity.class)), 8, 15);

        // fireAlarm delivers the scheduled PendingIntent at once, standing in for the clock
        // reaching 8:15.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        waitFor(() -> true);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("reminder_channel", notification.getChannelId());
        // The channel must exist, not only be named on the notification.
        assertNotNull(manager.getNotificationChannel("reminder_channel"));
        assertEquals("Time to meditate", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Take a few minutes for yourself today.", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens SplashActivity, the app's start, rather than the reminder
        // screen.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
