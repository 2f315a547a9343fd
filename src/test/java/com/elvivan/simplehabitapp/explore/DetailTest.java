/*
 * Drives the series detail screen: each test starts the signed-in tabs, opens a series from its
 * tile or through a link, and checks what the screen shows and which screens its controls start.
 * Started screens are read back as intents with nextStarted. They are launched with open only when
 * the test must act on their views, so the player, paywall and share chooser are checked by their
 * extras alone. A finished day is simulated by calling the data manager, the series' progress and
 * the player-finish subject, in that order.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Day;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/** A series opened from its tile: the detail screen's days, minutes, play, favorite, share and up. */
public class DetailTest extends ExploreFlows {

    /** The explore tab, then the series' tile on the series page tapped: the detail screen it opens. */
    private static Activity openSeries(FragmentActivity tabs, String name) throws Exception {
        // Page 1 is the series page. inTile walks up from the view showing the name until a parent
        // holds the subtopic button.
        click(inTile(page(tabs, 1).getView(), name, R.id.subtopicButton));
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // open launches the detail and settles the looper, so its views can be read right away.
        return open(intent);
    }

    private static RecyclerView days(Activity detail) {
        return detail.findViewById(R.id.recyclerView);
    }

    /**
     * Fails unless the intent targets the player, then returns the day it carries under KEY_DAY.
     */
    private static Day played(Intent player) {
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        return player.getParcelableExtra(PlayerActivity.KEY_DAY);
    }

    @Test
    public void openingASeriesShowsItsDaysAndPlaysTheCurrentOne() throws Exception {
        FragmentActivity tabs = startExplore();
        Activity detail = openSeries(tabs, "Intro to Meditation");
        assertEquals("Intro to Meditation", detail.getTitle().toString());
        List<String> texts = listTexts(days(detail));
        // listTexts scrolls each row into view, so rows past the first screenful are included too.
        // 5:06 is the length shown for the five-minute choice; with ten minutes picked it reads
        // 10:06, as the minutes test checks.
        assertTrue(texts.toString(), texts.containsAll(List.of("Day 1: Arriving", "Day 2: The Breath", "Day 3: Noticing Thoughts", "5:06")));
        // The activated row marks the current day, which for a new account is day one.
        assertTrue(scrollTo(days(detail), "Day 1: Arriving").isActivated());

        click(detail.findViewById(R.id.fab));
        Intent player = nextStarted();
        assertEquals("day-intro-1", played(player).get_id());
        assertEquals("sub-intro", ((Subtopic) player.getParcelableExtra(PlayerActivity.KEY_SUBTOPIC)).get_id());
        // Five is the minutes option sent when nothing has been chosen for the series.
        assertEquals(5, player.getIntExtra(PlayerActivity.KEY_OPTION, 0));
    }

    @Test
    public void aFinishedSessionMovesTheCurrentDayOnTheOpenDetail() throws Exception {
        FragmentActivity tabs = startExplore();
        Activity detail = openSeries(tabs, "Intro to Meditation");
        // This is the same Subtopic object the screen was started with, so its progress update
        // below applies to what the detail holds.
        Subtopic intro = detail.getIntent().getParcelableExtra("subtopic");

        // Day 1 finished, as the player records it: the local history, the progress, then the finish event.
        App.appComp.getDataManager().finishedDay("day-intro-1", new Date());
        intro.finished(detail, intro.getDays().get(0));
        Subjects.Companion.getPlayerFinishSubject().onNext(new PlayerFinishObject("Series", "sub-intro", "Intro to Meditation",
                "By Maya Ortiz", PlayerActivity.PlayerFinishStatus.Complete, intro));
        // The subject's subscriber runs on the main looper, so settle must run before the rows are
        // read.
        settle();
        assertTrue(scrollTo(days(detail), "Day 2: The Breath").isActivated());
        assertFalse(scrollTo(days(detail), "Day 1: Arriving").isActivated());
    }

    @Test
    public void lockedDayOfAPaidSeriesOpensThePaywall() throws Exception {
        // A link to the series opens its detail from the start.
        startTabs("https://app.example/open?subtopicId=sub-sleep");
        // The new-series screen is started a second after the tabs, so it may come before the
        // detail among the started screens; this call passes over it.
        Intent intent = nextStartedButNewSeries();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = open(intent);
        View day1 = scrollTo(days(detail), "Letting Go of the Day"), day2 = scrollTo(days(detail), "Heavy and Warm");
        assertEquals(View.GONE, day1.findViewById(R.id.lockImageView).getVisibility());
        // Only the second day shows the lock, because the series is paid and the account has no
        // subscription.
        assertEquals(View.VISIBLE, day2.findViewById(R.id.lockImageView).getVisibility());

        click(day2.findViewById(R.id.dayButton));
        Intent paywall = nextStarted();
        assertEquals(SubtopicSubscriptionActivity.class.getName(), paywall.getComponent().getClassName());

        // The free first day still plays, which shows that the paywall is started for locked days
        // only.
        click(scrollTo(days(detail), "Letting Go of the Day").findViewById(R.id.dayButton));
        assertEquals("day-sleep-1", played(nextStarted()).get_id());
    }

    // A series that the server no longer has: its request is tried again a few times, then the
    // detail says that something went wrong.
    @Test
    public void seriesTheServerNoLongerHasIsToldAfterTheRetries() throws Exception {
        FragmentActivity tabs = startExplore();
        // A subtopic with an id the server doesn't have is started directly, without a tile.
        DetailActivity.Companion.startActivity(tabs, new Subtopic("sub-gone", "Gone", "", "gone.png", 0, 1, true,
                "normal", true, 5, null, null, null, false, new ArrayList<>(), 100), null, false);
        open(nextStarted());
        // The 20-second limit leaves time for the request's retries before the error dialog
        // appears.
        waitFor(() -> dialogTexts().contains("Something went wrong"), 20_000);
    }

    @Test
    public void minutesChoiceIsKeptForTheSeries() throws Exception {
        FragmentActivity tabs = startExplore();
        Activity detail = openSeries(tabs, "Intro to Meditation");
        // Picking ten minutes changes the shown day length from 5:06 to 10:06.
        click(scrollTo(days(detail), "10 min").findViewById(R.id.tenMinButton));
        assertTrue(listTexts(days(detail)).contains("10:06"));
        detail.finish();

        Activity again = openSeries(tabs, "Intro to Meditation");
        View minutes = scrollTo(days(again), "10 min");
        // The selected button carries a background and the other has none, so after the detail is
        // reopened this shows that the ten-minute choice was kept.
        assertNotNull(minutes.findViewById(R.id.tenMinButton).getBackground());
        assertNull(minutes.findViewById(R.id.fiveMinButton).getBackground());
        click(again.findViewById(R.id.fab));
        // The kept choice also reaches the player as the minutes option.
        assertEquals(10, nextStarted().getIntExtra(PlayerActivity.KEY_OPTION, 0));
    }

    @Test
    public void favoriteAndShareFromTheDetail() throws Exception {
        FragmentActivity tabs = startExplore();
        Activity detail = openSeries(tabs, "Intro to Meditation");
        click(detail.findViewById(R.id.favoriteOffButton));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.favoriteOnButton).getVisibility());
        // The favorite is recorded locally as soon as the toggle is clicked.
        assertTrue(App.appComp.getDataManager().isFavorited("sub-intro"));

        installShareApp();
        click(detail.findViewById(R.id.shareImageView));
        // The share button sits in a popup over the window, not in the detail's layout, so it is
        // searched from the decor view.
        click(detail.getWindow().getDecorView().findViewById(R.id.shareButton));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The link carries the series' page (from the backend's routing) as its fallback.
        Uri link = Uri.parse(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The fallback URL and the series id are read as query parameters of the shared text
        // parsed as a URI.
        assertEquals("https://www.app-share.example/series/intro-to-meditation?ref=shareseries", link.getQueryParameter("$fallback_url"));
        assertEquals("sub-intro", link.getQueryParameter("subtopicId"));
    }

    @Test
    public void upAndBackLeaveTheDetail() throws Exception {
        FragmentActivity tabs = startExplore();
        Activity detail = openSeries(tabs, "Intro to Meditation");
        // The home (up) item goes up to the series' parent, the tabs (the host does the navigation).
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(TabActivity.class.getName(), NavUtils.getParentActivityIntent(detail).getComponent().getClassName());

        // The toolbar's arrow goes back.
        Activity again = openSeries(tabs, "Intro to Meditation");
        Toolbar toolbar = again.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton child with no id, so every such child
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) click(toolbar.getChildAt(i));
        }
        // Finishing shows that the arrow went back rather than starting another screen.
        assertTrue(again.isFinishing());
    }
}
