/*
 * Covers the explore tab for a signed-in new account: its pages and header buttons, the order of
 * rows on the series page, how the Next Up row and the upgrade bar react to finished days and a
 * reminder, and the tile buttons for play, favorite and see all. Most tests begin with
 * startExplore, which waits until topics are loaded and Next Up has entries. Views are then found
 * by their shown text with textView, inTile and scrollTo. Server state is checked through the
 * no-cache API's awaited calls, beside the data manager's local state.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.api.models.Topic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.models.FavoriteResult;
import com.elvivan.simplehabitapp.models.request.CompleteRequest;
import com.elvivan.simplehabitapp.ui.morepage.MoreActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity;
import com.elvivan.simplehabitapp.ui.search.SearchActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.elvivan.simplehabitapp.ui.unguided.UnguidedActivity;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The explore tab, its series page, the series tiles (play, favorite) and a topic's "see all" page. */
public class ExploreTest extends ExploreFlows {

    @Test
    public void exploreTabOpensOnSeriesWithSearchAndShare() throws Exception {
        FragmentActivity tabs = startExplore();
        View explore = tabs.getSupportFragmentManager().findFragmentByTag("exploreFragment").getView();
        List<String> texts = visibleTexts(tabs);
        assertTrue(texts.toString(), texts.containsAll(List.of("Meditate", "On the Go", "Series", "Teachers")));
        // The view pager opens on page 1, the series page, not on the first page.
        assertEquals(1, ((ViewPager) explore.findViewById(R.id.viewPager)).getCurrentItem());

        click(explore.findViewById(R.id.searchImageView));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A share app on the device; the share popup's button sends the app's invite link to it.
        installShareApp();
        click(explore.findViewById(R.id.shareImageView));
        // The share popup is attached to the window, so its button is looked up from the decor
        // view.
        click(tabs.getWindow().getDecorView().findViewById(R.id.shareButton));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's inner intent is aimed at the share app the test installed.
        assertEquals("com.example.messages", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://app.example/"));
    }

    @Test
    public void seriesPageShowsExpandedTopicsThenAllTopicsWithTheTimer() throws Exception {
        FragmentActivity tabs = startExplore();
        // Texts are gathered row by row with scrolling, so their order in the list is the order of
        // the rows.
        List<String> texts = listTexts(seriesList(tabs));
        // Next Up, then the topic placed on top for Android as a row of its series, then the other topics.
        int nextUp = texts.indexOf("Next Up"), started = texts.indexOf("Getting Started"), all = texts.indexOf("All Topics");
        // Next Up comes first, then the topic placed on top, then the All Topics header.
        assertTrue(texts.toString(), nextUp >= 0 && nextUp < started && started < all);
        // Focus Boost is a series of Getting Started, so it must fall between that row and All
        // Topics.
        assertTrue(texts.toString(), texts.indexOf("Focus Boost") > started && texts.indexOf("Focus Boost") < all);
        assertTrue(texts.toString(), texts.subList(all, texts.size()).containsAll(List.of("Sleep", "Stress & Anxiety", "Podcasts", "Unguided")));
        // The topic placed on top is not listed again under All Topics.
        assertFalse(texts.subList(all, texts.size()).contains("Getting Started"));

        // The unguided topic holds the local timer in place of the catalogue's timer series.
        Topic unguided = App.appComp.getDataManager().getFoldedTopics().stream()
                .filter(t -> t.getName().equals("Unguided")).findFirst().get();
        // The unguided topic's only subtopic id is Timer, not one of the catalogue's series.
        assertEquals(List.of("Timer"), unguided.getSubtopics().stream().map(Subtopic::get_id).toList());
    }

    @Test
    public void nextUpIsRefreshedWhenADayIsFinished() throws Exception {
        FragmentActivity tabs = startExplore();
        // The page view is taken once; the wait below reads the same view tree as it updates.
        View page = page(tabs, 1).getView();
        assertNotNull(textView(page, "Intro to Meditation"));
        // Before any listen, Sleep Deeply is not shown on the page.
        assertNull(textView(page, "Sleep Deeply"));

        // A session of Sleep Deeply finished (as the player reports it): the listen sent, the day kept locally.
        Date now = new Date();
        // The listen is sent to the server as the player would send it, with the current time as
        // an ISO string and the device's zone id.
        await(App.appComp.getNoCacheApi().completeListen(new CompleteRequest("day-sleep-1", "sub-sleep", "Day", 600, true,
                com.elvivan.simplehabitapp.ext.DateExtKtKt.toISOString(now), TimeZone.getDefault().getID())));
        App.appComp.getDataManager().finishedDay("day-sleep-1", now);

        waitFor(() -> textView(page, "Sleep Deeply") != null);
        assertNotNull(inTile(page, "Sleep Deeply", R.id.resumeText));
        // With day one finished, the tile's resume text moves on to Day 2.
        assertEquals("Day 2", ((android.widget.TextView) inTile(page, "Sleep Deeply", R.id.resumeText)).getText().toString());
    }

    @Test
    public void deepLinkedTopicOpensItsSeeAllPage() throws Exception {
        startTabs("https://app.example/open?topicId=topic-sleep");
        Intent more = nextStartedButNewSeries();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Sleep", ((Topic) more.getParcelableExtra("topic")).getName());
        // The pending topic is cleared once the see-all page for it has been started.
        assertNull(TabActivity.Companion.getInitialTopic());
    }

    @Test
    public void reminderThenUpgradeBarShowOnceThereIsHistory() throws Exception {
        FragmentActivity tabs = startExplore();
        View bar = page(tabs, 1).getView().findViewById(R.id.upgradeReminderBar);
        // A new account with no history doesn't show the bar.
        assertEquals(View.GONE, bar.getVisibility());

        App.appComp.getDataManager().finishedDay("day-intro-1", new Date());
        // The tab screen goes through pause, stop and resume before the bar is read again, since
        // the test expects the bar to change there.
        reopen(tabs);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertNotNull(textView(bar, "Build a habit with a daily reminder"));
        click(bar.findViewById(R.id.barActionButton));
        assertEquals(ReminderActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A reminder set (as the reminder screen sets it): a non-subscriber is offered the upgrade.
        App.appComp.getReminderManager().setReminderTime(tabs, 8, 30);
        App.appComp.getReminderManager().registerPushNotification(tabs, 8, 30);
        reopen(tabs);
        // With a reminder already set, the bar offers the upgrade in place of the reminder.
        assertNotNull(textView(bar, "Unlock all meditations"));
        click(bar.findViewById(R.id.barActionButton));
        assertEquals(NewSubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void playOnATileStartsTheCurrentDay() throws Exception {
        FragmentActivity tabs = startExplore();
        View page = page(tabs, 1).getView();
        click(inTile(page, "Intro to Meditation", R.id.resumeButton));
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        Subtopic intro = player.getParcelableExtra(PlayerActivity.KEY_SUBTOPIC);
        assertEquals("sub-intro", intro.get_id());
        assertEquals("Maya Ortiz", intro.getTeacherInfo().getName());
        assertEquals("day-intro-1", ((com.elvivan.simplehabitapp.api.models.Day) player.getParcelableExtra(PlayerActivity.KEY_DAY)).get_id());
        assertEquals(5, player.getIntExtra(PlayerActivity.KEY_OPTION, 0));
        // A tile of a guided series starts the player in Series mode, with five minutes as the
        // default option.
        assertEquals(PlayerActivity.PlayerMode.Series, player.getSerializableExtra(PlayerActivity.KEY_MODE));

        // Progress kept for the series: the tile plays the next day.
        intro.setNextIndex(tabs, 1);
        click(inTile(page, "Intro to Meditation", R.id.resumeButton));
        assertEquals("day-intro-2", ((com.elvivan.simplehabitapp.api.models.Day) nextStarted().getParcelableExtra(PlayerActivity.KEY_DAY)).get_id());

        // A podcast's tile opens the podcast player, as its detail screen does.
        RecyclerView nextUp = seriesList(tabs).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        // The podcast may be off screen in the nested row, so that row is scrolled until it shows
        // the podcast.
        click(inTile(scrollTo(nextUp, "Mindful Conversations"), "Mindful Conversations", R.id.resumeButton));
        Intent podcast = nextStarted();
        assertEquals("day-talks-1", ((com.elvivan.simplehabitapp.api.models.Day) podcast.getParcelableExtra(PlayerActivity.KEY_DAY)).get_id());
        // A podcast's tile starts the player in PodCast mode.
        assertEquals(PlayerActivity.PlayerMode.PodCast, podcast.getSerializableExtra(PlayerActivity.KEY_MODE));
    }

    @Test
    public void favoriteOnATileIsStoredSentAndListed() throws Exception {
        FragmentActivity tabs = startExplore();
        View page = page(tabs, 1).getView();
        click(inTile(page, "Intro to Meditation", R.id.favoriteOffButton));
        assertEquals("Added to your playlist", ShadowToast.getTextOfLatestToast());
        assertTrue(App.appComp.getDataManager().isFavorited("sub-intro"));
        // The server's copy is updated later than the local one, so the test waits for it.
        waitFor(() -> favorites().contains("sub-intro"));
        // The series' other tiles follow, and the playlist shows it.
        View startedRow = scrollTo(seriesList(tabs), "Getting Started");
        // Another tile of the same series, in the Getting Started row, shows the favorite as on.
        assertEquals(View.VISIBLE, inTile(startedRow, "Intro to Meditation", R.id.favoriteOnButton).getVisibility());
        List<String> texts = listTexts(seriesList(tabs));
        int playlist = texts.indexOf("Your Playlist");
        // The playlist row appears between Next Up and Getting Started and holds the favorited
        // series.
        assertTrue(texts.toString(), playlist > texts.indexOf("Next Up") && playlist < texts.indexOf("Getting Started")
                && texts.subList(playlist, texts.indexOf("Getting Started")).contains("Intro to Meditation"));

        click(inTile(scrollTo(seriesList(tabs), "Your Playlist"), "Intro to Meditation", R.id.favoriteOnButton));
        assertEquals("Removed from your playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(App.appComp.getDataManager().isFavorited("sub-intro"));
        waitFor(() -> !favorites().contains("sub-intro"));
        // The playlist row goes away once it has nothing left in it.
        waitFor(() -> !listTexts(seriesList(tabs)).contains("Your Playlist"));
        assertEquals(View.VISIBLE, inTile(scrollTo(seriesList(tabs), "Getting Started"), "Intro to Meditation", R.id.favoriteOffButton).getVisibility());
    }

    @Test
    public void seeAllShowsATopicsSeriesFreeFirst() throws Exception {
        FragmentActivity tabs = startExplore();
        // The topic's container view opens its see-all page.
        click(inTile(scrollTo(seriesList(tabs), "Sleep"), "Sleep", R.id.container));
        Intent intent = nextStarted();
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = open(intent);
        List<String> texts = visibleTexts(more);
        assertTrue(texts.toString(), texts.contains("Sleep"));
        // Sleep Deeply comes first in the catalogue; a non-subscriber sees the free Wind Down first.
        assertTrue(texts.toString(), texts.indexOf("Wind Down") >= 0 && texts.indexOf("Wind Down") < texts.indexOf("Sleep Deeply"));
    }

    @Test
    public void timerOfTheUnguidedTopicOpensTheUnguidedScreen() throws Exception {
        FragmentActivity tabs = startExplore();
        click(inTile(scrollTo(seriesList(tabs), "Unguided"), "Unguided", R.id.container));
        Activity more = open(nextStarted());
        // The Timer tile is looked up from the decor view of the see-all screen.
        click(inTile(more.getWindow().getDecorView(), "Timer", R.id.subtopicButton));
        assertEquals(UnguidedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Reads the favorites from the server and maps them to their subtopic ids.
     */
    private static List<String> favorites() {
        FavoriteResult result = await(App.appComp.getNoCacheApi().getFavorites());
        return result.getFavorites().stream().map(f -> f.getSubtopic()).toList();
    }
}
