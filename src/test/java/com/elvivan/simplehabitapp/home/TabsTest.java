/*
 * Checks the tab shell of the signed-in app: switching tabs and leaving by a double back press,
 * logging out from Settings, and the notifications taken at the start. Each test signs in through
 * HomeFlows.startSignedIn, which passes the splash screen and opens the tab screen. Screens the
 * app starts are read back one by one from the host's queue, so the order of the nextStarted calls
 * matters: a screen left unread comes out at the next call. The helper shownTab finds the one tab
 * fragment not hidden, and settingsRow finds the clickable row around a text.
 */
package com.elvivan.simplehabitapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tab shell. */
@Config(qualifiers = "h1600dp")
public class TabsTest extends HomeFlows {

    // The signed-in start opens the tabs on Meditate (the code's first tab, index 0); the bottom
    // bar switches Home, Meditate and More; back twice within 3 s exits, a slower second back only warns.
    @Test
    public void bottomBarSwitchesTabsAndBackTwiceExits() throws Exception {
        Activity tabs = startSignedIn();
        // "Teachers" belongs to the Meditate tab's content, so this wait also proves that tab was
        // shown and loaded.
        waitFor(() -> visibleTexts(tabs).contains("Teachers"));
        BottomNavigationView bar = tabs.findViewById(R.id.bottomBar);
        assertEquals(R.id.tab_explore, bar.getSelectedItemId());
        // The bottom bar's three labels are expected as the last three visible texts, in this
        // order.
        assertEquals(Arrays.asList("Home", "Meditate", "More"), visibleTexts(tabs).subList(visibleTexts(tabs).size() - 3, visibleTexts(tabs).size()));
        assertEquals("exploreFragment", shownTab(tabs));

        click(tabs.findViewById(R.id.tab_home));
        assertEquals("homeFragment", shownTab(tabs));
        assertTrue(visibleTexts(tabs).contains("Home"));
        assertFalse(visibleTexts(tabs).contains("Teachers"));
        click(tabs.findViewById(R.id.tab_more));
        assertEquals("moreFragment", shownTab(tabs));
        assertTrue(visibleTexts(tabs).contains("Settings"));

        ((androidx.activity.ComponentActivity) tabs).getOnBackPressedDispatcher().onBackPressed();
        // A first back press only warns with this toast and leaves the screen open.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Running the main looper 3.1 s on moves past the 3 s window, so the next press counts as
        // a first one again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        ((androidx.activity.ComponentActivity) tabs).getOnBackPressedDispatcher().onBackPressed();
        assertFalse(tabs.isFinishing());
        ((androidx.activity.ComponentActivity) tabs).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(tabs.isFinishing());
        // The process end 500 ms later is left unrun: it would end the test run.
    }

    // Logging out in Settings (opened from the More tab) brings the tabs back to the onboarding carousel.
    @Test
    public void logoutReturnsToFirstActivity() throws Exception {
        Activity tabs = startSignedIn();
        // The new-series screen is started at the start; taking it off the queue here lets the
        // next nextStarted return the Settings screen.
        assertEquals(RecommendationActivity.class.getName(), started(nextStarted()));
        click(tabs.findViewById(R.id.tab_more));
        click(settingsRow(tabs));
        Intent settingsIntent = nextStarted();
        assertEquals(SettingsActivity.class.getName(), started(settingsIntent));
        Activity settings = launch(settingsIntent);
        click(textView(settings.getWindow().getDecorView(), "Log Out"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> tabs.isFinishing());
        assertEquals(FirstActivity.class.getName(), started(nextStarted()));
    }

    // At the start the tabs take the unseen notifications: a trial unlocked by a redeem link
    // shows its dialog once; then the new series open.
    @Test
    public void unseenTrialNotificationAndNewSeriesShowAtStart() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email, "https://app.example/open?redeemCode=FREEWEEK");
        // The prefix alone shows the trial dialog has appeared; the next line then pins the hours
        // it shows.
        waitFor(() -> visibleTexts(tabs).stream().anyMatch(t -> t.startsWith("Time Left: ")));
        assertTrue(visibleTexts(tabs).stream().anyMatch(t -> t.startsWith("Time Left: 167 hours ")));

        Intent next = nextStarted();
        assertEquals(RecommendationActivity.class.getName(), started(next));
        Activity recommendation = launch(next);
        waitFor(() -> visibleTexts(recommendation).contains("New Series"));

        // Seen notifications are not shown again.
        Activity again = startSignedIn(email, null);
        // Same account, second start: the first start marked the trial notification seen, so no
        // "Time Left" text may come back.
        waitFor(() -> visibleTexts(again).contains("Teachers"));
        assertFalse(visibleTexts(again).stream().anyMatch(t -> t.startsWith("Time Left: ")));
    }

    /**
     * All three tab fragments must exist at once, as the tabs hide and show them; at most one may
     * be visible, and its tag (or null for none) is returned.
     */
    private static String shownTab(Activity tabs) {
        FragmentManager fm = ((FragmentActivity) tabs).getSupportFragmentManager();
        String shown = null;
        for (String tag : Arrays.asList("exploreFragment", "homeFragment", "moreFragment")) {
            assertNotNull(fm.findFragmentByTag(tag));
            if (!fm.findFragmentByTag(tag).isHidden()) {
                assertEquals(null, shown);
                shown = tag;
            }
        }
        return shown;
    }

    private static android.view.View settingsRow(Activity tabs) {
        android.view.View view = textView(tabs.getWindow().getDecorView(), "Settings");
        while (view.getId() != R.id.containerButton) view = (android.view.View) view.getParent();
        return view;
    }
}
