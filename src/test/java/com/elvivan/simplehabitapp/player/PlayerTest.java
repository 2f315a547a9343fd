package com.elvivan.simplehabitapp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.ValueContainer;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject;
import com.elvivan.simplehabitapp.models.realm.History;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.morepage.MoreActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerFragment;
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;
import com.elvivan.simplehabitapp.ui.player.PodcastPlayerFragment;
import com.elvivan.simplehabitapp.ui.player.TimerPlayerFragment;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.unguided.UnguidedActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends PlayerTestBase {

    /** Play on a series tile: the day's file, then the outro; the day is recorded, reported complete, and the next one comes up. */
    @Test
    public void seriesDayPlaysToTheEnd() throws Exception {
        // Only 2000 ms of content, so the whole session ends quickly.
        DataSource day1 = content("intro_d1_5.mp3", 2000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        List<PlayerFinishObject> finishes = new ArrayList<>();
        // Subscribed before the player opens, so the first events are not missed.
        Subjects.Companion.getPlayerFinishSubject().subscribe(finishes::add);
        List<PlayerPresenter.PlayStatus> statuses = new ArrayList<>();
        Subjects.Companion.getPlayerStatusPublishSubject().subscribe(s -> statuses.add(s.getStatus()));
        Activity player = open(started(PlayerActivity.class));
        assertTrue(visibleTexts(player).containsAll(List.of("Intro to Meditation", "By Maya Ortiz", "Session 1 - Day 1: Arriving")));
        waitFor(() -> player(day1).isReallyPlaying());
        // While the day plays, the outro's own player is already prepared.
        assertTrue(player(rawSource(R.raw.outro)).isPrepared());
        // The last audio focus request asks for lasting gain.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().durationHint);

        // Both are needed: the screen finishing and the finish event arriving.
        waitFor(() -> player.isFinishing() && !finishes.isEmpty());
        assertEquals(PlayerActivity.PlayerFinishStatus.Complete, finishes.get(0).getStatus());
        // Exact list equality: any extra status, such as a pause, or a different order fails.
        assertEquals(List.of(PlayerPresenter.PlayStatus.OnStart, PlayerPresenter.PlayStatus.OnPlay,
                PlayerPresenter.PlayStatus.OnContentFinished, PlayerPresenter.PlayStatus.OnFinished), statuses);
        assertEquals("day-intro-1", histories(History.Companion.getDAY()).get(0).getItem1());
        // Finishing Day 1 moves the series' next day on to Day 2.
        assertEquals("Day 2: The Breath", App.appComp.getDataManager().getSubtopic("sub-intro").getNextDay(tabs).getTitle());
        // The listen reaches the backend asynchronously, so it is polled.
        waitFor(() -> await(App.appComp.getNoCacheApi().getListens("")).stream().anyMatch(l -> l.getItem().equals("day-intro-1")));
    }

    /** A stream that fails during the session is told to the user, not passed over in silence. */
    @Test
    public void failingStreamIsTold() throws Exception {
        DataSource day1 = content("intro_d1_5.mp3", 60_000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        Activity player = open(started(PlayerActivity.class));
        waitFor(() -> player(day1).isReallyPlaying());

        // The shadow fires the app's error listener as a dead-server error with extra 0.
        player(day1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        waitFor(() -> dialogTexts().contains("Something went wrong"));
        // The error dialog is shown while the player stays open.
        assertFalse(player.isFinishing());
    }

    /** The last day of a series is reported as the whole series complete. */
    @Test
    public void lastDayOfASeriesCompletesTheSeries() throws Exception {
        // Only registered; the test follows this session through finish events, not through its
        // player.
        content("winddown_d1.mp3", 2000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Wind Down", R.id.resumeButton));
        List<PlayerFinishObject> finishes = new ArrayList<>();
        Subjects.Companion.getPlayerFinishSubject().subscribe(finishes::add);
        Activity player = open(started(PlayerActivity.class));
        waitFor(() -> player.isFinishing() && !finishes.isEmpty());
        // CompleteAll here, where an earlier day finishes as Complete.
        assertEquals(PlayerActivity.PlayerFinishStatus.CompleteAll, finishes.get(0).getStatus());
    }

    /** A podcast series plays its episode in the podcast player. */
    @Test
    public void podcastEpisodePlays() throws Exception {
        // 1 500 000 ms is 25:00; with the 1000 ms outro registered in the base, the total is 1 501
        // 000 ms, shown as 25:01.
        DataSource episode = content("talks_e1.mp3", 1500_000);
        // The link opens the podcast series' detail page at start.
        startTabs("https://app.example/open?subtopicId=sub-talks");
        Activity detail = open(started(DetailActivity.class));
        click(detail.findViewById(R.id.fab));
        Intent intent = started(PlayerActivity.class);
        // The intent from the detail page already asks for podcast mode.
        assertEquals(PlayerActivity.PlayerMode.PodCast, intent.getSerializableExtra(PlayerActivity.KEY_MODE));
        Activity player = open(intent);
        assertTrue(playerFragment(player) instanceof PodcastPlayerFragment);
        assertTrue(visibleTexts(player).containsAll(List.of("Mindful Conversations", "By Aiko Sato", "Episode 1")));
        waitFor(() -> player(episode).isReallyPlaying());
        // The text ends with the total length: 25 min of episode plus 1 s of outro.
        waitFor(() -> ((TextView) player.findViewById(R.id.timeTextView)).getText().toString().endsWith("/ 25:01"));
    }

    /** A moment on the On the Go page plays its session; the session is recorded as On the Go history. */
    @Test
    public void onTheGoSessionPlaysToTheEnd() throws Exception {
        DataSource reset = content("otg_break_reset.mp3", 2000);
        FragmentActivity tabs = startTabs(null);
        // Page 0 holds the On the Go moments.
        View otg = page(tabs, 0).getView();
        // The outer radial view lists the moments; the inner one lists the sessions of the moment
        // tapped.
        ViewGroup moments = otg.findViewById(R.id.radialView), sessions = otg.findViewById(R.id.innerRadialView);
        tapOn(moments, parentOf(moments, "Work Break"));
        // tapOn aims at the child's bounds, so the session must be laid out with a width before it
        // is tapped.
        waitFor(() -> textView(sessions, "Quick Reset") != null && parentOf(sessions, "Quick Reset").getWidth() > 0);
        tapOn(sessions, parentOf(sessions, "Quick Reset"));
        List<PlayerFinishObject> finishes = new ArrayList<>();
        Subjects.Companion.getPlayerFinishSubject().subscribe(finishes::add);
        Activity player = open(started(PlayerActivity.class));
        assertTrue(visibleTexts(player).containsAll(List.of("Work Break", "Quick Reset")));
        waitFor(() -> player(reset).isReallyPlaying());

        waitFor(() -> player.isFinishing() && !finishes.isEmpty());
        // The finish event calls the type "OTG", while the backend listen calls it "Subcategory".
        assertEquals("OTG", finishes.get(0).getType());
        assertEquals(PlayerActivity.PlayerFinishStatus.Complete, finishes.get(0).getStatus());
        assertEquals("subcat-break-reset", histories(History.Companion.getOnTheGo()).get(0).getItem1());
        waitFor(() -> await(App.appComp.getNoCacheApi().getListens("")).stream()
                .anyMatch(l -> l.getItem().equals("subcat-break-reset") && l.getType().equals("Subcategory")));
    }

    /** The unguided timer: the chosen minutes of silence, then the unguided outro; recorded as a timer session. */
    @Test
    public void unguidedTimerRunsTheChosenMinutes() throws Exception {
        FragmentActivity tabs = startTabs(null);
        // Page 1 is the series list.
        RecyclerView series = page(tabs, 1).getView().findViewById(R.id.recyclerView);
        // The Unguided row may lie below the screen, so it is scrolled into view before its
        // container is clicked.
        click(inTile(scrollTo(series, "Unguided"), "Unguided", R.id.container));
        Activity more = open(started(MoreActivity.class));
        click(inTile(more.getWindow().getDecorView(), "Timer", R.id.subtopicButton));
        Activity unguided = open(started(UnguidedActivity.class));
        ((NumberPicker) unguided.findViewById(R.id.minutesPicker)).setValue(0);
        click(unguided.findViewById(R.id.startButton));
        Activity player = open(started(PlayerActivity.class));
        // The timer session uses its own player fragment.
        assertTrue(playerFragment(player) instanceof TimerPlayerFragment);
        assertTrue(visibleTexts(player).contains("Unguided Meditation"));
        TextView time = player.findViewById(R.id.timeTextView);
        // 1:01 is the one minute of silence plus the 1000 ms unguided outro registered in the
        // base.
        waitFor(() -> time.getText().toString().endsWith("/ 1:01"));
        assertTrue(playerFragment(player).isPlaying());

        // Near the end of the minute: the rest of the silence, then the outro.
        seek(player, 0.98);
        // After the seek, the last 2% of the minute runs out and the unguided outro starts.
        waitFor(() -> player(rawSource(R.raw.intro_outro_unguided)).isReallyPlaying());
        waitFor(player::isFinishing);
        // Exactly one timer session is recorded.
        assertEquals(1, histories(History.Companion.getTIMER()).size());
        // The unguided screen that started the player finishes as well.
        waitFor(unguided::isFinishing);
    }

    /** Play and pause, background sound on and off, seeking on the ring, and close. */
    @Test
    public void controlsPauseSoundSeekAndClose() throws Exception {
        // 600 000 ms, ten minutes of content.
        DataSource day1 = content("intro_d1_5.mp3", 600_000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        Activity player = open(started(PlayerActivity.class));
        PlayerFragment fragment = playerFragment(player);
        ToggleButton playPause = player.findViewById(R.id.playPauseButton), sound = player.findViewById(R.id.backgroundSoundButton);
        waitFor(() -> player(day1).isReallyPlaying());

        click(playPause);
        assertFalse(fragment.isPlaying());
        // A checked toggle means paused.
        assertTrue(playPause.isChecked());
        assertEquals(ShadowMediaPlayer.State.PAUSED, player(day1).getState());
        click(playPause);
        assertTrue(player(day1).isReallyPlaying());

        // The background sound has its own player, made already and silent until the button turns
        // it on.
        ShadowMediaPlayer background = player(rawSource(R.raw.background));
        assertFalse(background.isReallyPlaying());
        click(sound);
        assertEquals("Background sound on", ShadowToast.getTextOfLatestToast());
        // The choice is stored in the app's common preferences.
        assertTrue(ValueContainer.Companion.getCommonPreference(player).getBoolean(PlayerFragment.BACKGROUND_SOUND_ENABLED, false));
        assertTrue(background.isReallyPlaying());
        click(sound);
        assertEquals("Background sound off", ShadowToast.getTextOfLatestToast());
        assertFalse(background.isReallyPlaying());

        // Half way round the ring: half of the content and outro.
        seek(player, 0.5);
        // Half of content plus outro: (600 000 + 1000) / 2 = 300 500 ms, inside the accepted 300
        // 000 to 302 000 ms.
        assertTrue(player(day1).getCurrentPositionRaw() >= 300_000 && player(day1).getCurrentPositionRaw() < 302_000);
        assertTrue(player(day1).isReallyPlaying());
        // About 5:00 to 5:09 elapsed, matching the half-way seek.
        waitFor(() -> ((TextView) player.findViewById(R.id.timeTextView)).getText().toString().startsWith("5:0"));

        click(player.findViewById(R.id.closeButton));
        assertTrue(player.isFinishing());
        destroyFinished();
        // Once the screen is destroyed, the content's player has been released.
        assertEquals(ShadowMediaPlayer.State.END, player(day1).getState());
    }

    /** Back leaves the player; the session is reported once, as quit. */
    @Test
    public void backLeavesThePlayerReportedOnceAsQuit() throws Exception {
        DataSource day1 = content("intro_d1_5.mp3", 600_000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        List<PlayerFinishObject> finishes = new ArrayList<>();
        Subjects.Companion.getPlayerFinishSubject().subscribe(finishes::add);
        Activity player = open(started(PlayerActivity.class));
        waitFor(() -> player(day1).isReallyPlaying());

        player.onBackPressed();
        // Lets the main looper run the work queued by the back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.isFinishing());
        // A single event: back must not also report another finish.
        assertEquals(1, finishes.size());
        assertEquals(PlayerActivity.PlayerFinishStatus.Quit, finishes.get(0).getStatus());
    }

    /** Away from the app, the notification's button pauses and plays the session; back in the app it goes. */
    @Test
    public void notificationPausesAndPlaysInTheBackground() throws Exception {
        DataSource day1 = content("intro_d1_5.mp3", 600_000);
        FragmentActivity tabs = startTabs(null);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        // The host's handle is kept so the test can move the screen through background and
        // foreground.
        ActivityController<PlayerActivity> player = host(started(PlayerActivity.class));
        waitFor(() -> player(day1).isReallyPlaying());

        // The user leaves the app; with the screen stopped, the app posts its playback
        // notification.
        player.userLeaving().pause().stop();
        settle();
        assertEquals("Pause", action().title.toString());
        assertEquals("Intro to Meditation", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the action's pending intent as the notification button would; the title then
        // flips to match the new state.
        action().actionIntent.send();
        settle();
        assertFalse(player(day1).isReallyPlaying());
        assertEquals("Play", action().title.toString());
        action().actionIntent.send();
        settle();
        assertTrue(player(day1).isReallyPlaying());
        assertEquals("Pause", action().title.toString());

        // Back in the foreground, every notification is gone.
        player.restart().start().resume();
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** After a player has closed, a locked day of a paid series still opens the series paywall. */
    @Test
    public void lockedDayAfterAPlayerClosedOpensThePaywall() throws Exception {
        DataSource day1 = content("sleep_d1_10.mp3", 600_000);
        startTabs("https://app.example/open?subtopicId=sub-sleep");
        Activity detail = open(started(DetailActivity.class));
        RecyclerView days = detail.findViewById(R.id.recyclerView);
        // The first day of the paid series plays.
        click(scrollTo(days, "Letting Go of the Day").findViewById(R.id.dayButton));
        Activity player = open(started(PlayerActivity.class));
        waitFor(() -> player(day1).isReallyPlaying());
        click(player.findViewById(R.id.closeButton));
        destroyFinished();

        // started passes over other screens and returns only once the paywall screen is started.
        click(scrollTo(days, "Heavy and Warm").findViewById(R.id.dayButton));
        started(SubtopicSubscriptionActivity.class);
    }

    /**
     * The first direct child whose subtree shows the text; tapOn needs that child's bounds within
     * the radial view.
     */
    private static View parentOf(ViewGroup radial, String text) {
        for (int i = 0; i < radial.getChildCount(); i++) {
            if (textView(radial.getChildAt(i), text) != null) return radial.getChildAt(i);
        }
        throw new AssertionError("no " + text);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification() {
        // The player notification, looked up by the fixed id under which the app posts it.
        return shadowOf(notifications()).getNotification(603215);
    }

    /**
     * The first action is the play/pause button.
     */
    private static Notification.Action action() {
        return notification().actions[0];
    }
}
