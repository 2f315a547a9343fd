package com.elvivan.simplehabitapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Day;
import com.elvivan.simplehabitapp.ext.DateExtKtKt;
import com.elvivan.simplehabitapp.ui.history.DayHistoryActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity;
import com.elvivan.simplehabitapp.views.CustomCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The Home tab and the day history. */
@Config(qualifiers = "h1600dp")
public class HomeTest extends HomeFlows {

    // From the start, Home shows the progress, calendar and badges of the user's listens (made on
    // another device), the upgrade banner of a non-subscriber between progress and history, and shares
    // the user's invite link.
    @Test
    public void homeShowsProgressCalendarBadgesAndShares() throws Exception {
        String email = newAccount();
        Date[] times = sessionTimes();
        listen(token(email), "day-intro-1", times[0]);
        listen(token(email), "day-intro-2", times[1]);
        Activity tabs = startSignedIn(email, null);
        click(tabs.findViewById(R.id.tab_home));
        View home = home(tabs);
        waitFor(() -> visibleTexts(tabs).contains("Special Moments"));

        List<String> texts = visibleTexts(tabs);
        assertEquals(Arrays.asList("Home", "Your Progress", "10", "2"), texts.subList(0, 4));
        assertEquals("1", ((TextView) home.findViewById(R.id.streakTextView)).getText().toString().trim());
        assertTrue(texts.indexOf("Upgrade to Premium") < texts.indexOf("History"));
        assertTrue(texts.indexOf("History") < texts.indexOf("Special Moments"));

        CustomCalendarView calendar = home.findViewById(R.id.calendarView);
        assertEquals(Arrays.asList(CalendarDay.from(times[0])), calendar.getSelectedDates());
        // The earned "first session" badge, then the three nearest streak goals, faint.
        GridLayout badges = home.findViewById(R.id.gridContainer);
        waitFor(() -> badges.getChildCount() == 4);
        assertEquals(255, ((ImageView) badges.getChildAt(0)).getImageAlpha());
        assertEquals(0x26, ((ImageView) badges.getChildAt(3)).getImageAlpha());

        installShareApp();
        click(home.findViewById(R.id.shareImageView));
        assertTrue(visibleTexts(tabs).contains("Share with friends"));
        click(tabs.getWindow().getDecorView().findViewById(R.id.shareButton));
        Intent chooser = nextStartedOf(Intent.ACTION_CHOOSER);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("Home+Tab") && link.contains("redeemCode="));
    }

    // A subscriber (here by a redeemed code) gets the reminder button in place of the upgrade
    // banner, and it opens the reminder screen.
    @Test
    public void subscriberGetsReminderButtonInsteadOfBanner() throws Exception {
        Activity tabs = startSignedIn(newAccount(), "https://app.example/open?redeemCode=FREEWEEK");
        click(tabs.findViewById(R.id.tab_home));
        List<String> texts = visibleTexts(tabs);
        assertFalse(texts.contains("Upgrade to Premium"));
        assertFalse(texts.contains("Your Progress"));
        assertTrue(texts.toString(), texts.contains("Set a daily reminder"));
        click(home(tabs).findViewById(R.id.buttonContainer));
        assertEquals(ReminderActivity.class.getName(), started(nextStartedOf(null)));
    }

    // A new user's first meditation replaces the tutorial with the progress, history and badges
    // rows; back on Home the list shows them from the top in the adapter's order: progress, the upgrade
    // banner, history (the inserts are reported where the rows are).
    @Test
    @Config(qualifiers = "h470dp")
    public void firstMeditationReplacesTutorialWithRowsInOrder() throws Exception {
        Activity tabs = startSignedIn();
        click(tabs.findViewById(R.id.tab_home));
        RecyclerView list = home(tabs).findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(visibleTexts(tabs).contains("Your Progress"));

        playToTheEnd(tabs, "Intro to Meditation", null, "intro_d1_5.mp3");
        waitLonger(() -> visibleTexts(tabs).contains("History"));
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) assertEquals(i, list.getChildAdapterPosition(list.getChildAt(i)));
        List<String> texts = visibleTexts(tabs);
        assertTrue(texts.toString(), texts.indexOf("Your Progress") == 1);
        assertTrue(texts.toString(), texts.indexOf("Your Progress") < texts.indexOf("Upgrade to Premium"));
        assertTrue(texts.toString(), texts.indexOf("Upgrade to Premium") < texts.indexOf("History"));
    }

    // A marked calendar day opens that day's sessions, newest first; a row replays its session.
    @Test
    public void calendarDayListsSessionsNewestFirstAndReplays() throws Exception {
        String email = newAccount();
        Date[] times = sessionTimes();
        listen(token(email), "day-intro-1", times[0]);
        listen(token(email), "day-intro-2", times[1]);
        Activity tabs = startSignedIn(email, null);
        click(tabs.findViewById(R.id.tab_home));
        CustomCalendarView calendar = home(tabs).findViewById(R.id.calendarView);
        calendar.setCurrentDate(CalendarDay.from(times[0]));
        waitFor(() -> true);

        String day = String.valueOf(CalendarDay.from(times[0]).getDay());
        CheckedTextView marked = null;
        for (CheckedTextView view : dayViews(calendar)) {
            if (view.isChecked() && view.getText().toString().equals(day)) marked = view;
        }
        click(marked);
        Intent next = nextStartedOf(null);
        assertEquals(DayHistoryActivity.class.getName(), started(next));
        Activity history = launch(next);
        waitFor(() -> visibleTexts(history).contains("Intro to Meditation - Session 1"));
        List<String> texts = visibleTexts(history);
        assertTrue(texts.toString(), texts.indexOf("Intro to Meditation - Session 2") < texts.indexOf("Intro to Meditation - Session 1"));

        click(textView(history.getWindow().getDecorView(), "Intro to Meditation - Session 2"));
        Intent player = nextStartedOf(null);
        assertEquals(PlayerActivity.class.getName(), started(player));
        assertEquals("day-intro-2", ((Day) player.getParcelableExtra(PlayerActivity.KEY_DAY)).get_id());
    }

    /** The Home tab's view. */
    static View home(Activity tabs) {
        Fragment home = ((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag("homeFragment");
        return home.requireView();
    }

    /** Two session times a few minutes apart on one day, at least two hours after its midnight. */
    static Date[] sessionTimes() {
        Calendar at = Calendar.getInstance();
        if (at.get(Calendar.HOUR_OF_DAY) < 3) {
            at.add(Calendar.DAY_OF_MONTH, -1);
            at.set(Calendar.HOUR_OF_DAY, 12);
        }
        at.add(Calendar.MINUTE, -20);
        Date first = at.getTime();
        at.add(Calendar.MINUTE, 10);
        return new Date[]{first, at.getTime()};
    }

    /** A finished five-minute listen of a series day, recorded on the backend as another device would. */
    static void listen(String token, String dayId, Date date) throws Exception {
        backend("POST", "complete", token, "{\"item\":\"" + dayId + "\",\"item2\":\"sub-intro\",\"type\":\"Day\",\"listenSeconds\":300,"
                + "\"isFinished\":true,\"listenDate\":\"" + DateExtKtKt.toISOString(date) + "\"}");
    }

    /** The next screen started, skipping the new-series screen of the start; of the given action if one is named. */
    static Intent nextStartedOf(String action) {
        while (true) {
            Intent next = nextStarted();
            if (action != null ? action.equals(next.getAction())
                    : !started(next).endsWith("RecommendationActivity")) return next;
        }
    }

    private static List<CheckedTextView> dayViews(View view) {
        List<CheckedTextView> days = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return days;
        if (view instanceof CheckedTextView) days.add((CheckedTextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) days.addAll(dayViews(((ViewGroup) view).getChildAt(i)));
        }
        return days;
    }
}
