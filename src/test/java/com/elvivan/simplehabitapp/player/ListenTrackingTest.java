/*
 * Drives a series day through the player with RxJava's computation scheduler swapped for a
 * TestScheduler, so the app's timers move only when listen() advances it together with the main
 * looper. The first test pauses partway and checks the published time updates, the backend's user
 * total and listens, and the locally stored minutes and streak. The second test cuts the network
 * partway, checks the OfflineListen rows kept in Realm and that the backend has no listen yet,
 * then restores the network and relaunches the app. It then waits for the rows to be sent and
 * cleared. playIntroDay must run before any listening, since it installs the scheduler and the
 * subscription.
 */
package com.elvivan.simplehabitapp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.StatusManager;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.subjectobjects.TimeUpdateObject;
import com.elvivan.simplehabitapp.models.realm.OfflineListen;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.util.DataSource;

/**
 * The time listened: counted while playing (TimeCalculator), sent to the backend with the listen,
 * or kept on the device while offline and sent after the next sign-in; the local minutes and streak.
 * The app's timers run on a clock the test moves, together with the media's.
 */
public class ListenTrackingTest extends PlayerTestBase {

    /**
     * Handed to RxJavaPlugins as the computation scheduler; its time moves only through
     * advanceTimeBy, and the base class's RxJavaPlugins.reset() after each test puts the default
     * scheduler back.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Every update published on the app-wide time subject after playIntroDay subscribes; JUnit
     * makes a new instance per test, so the list starts empty each time.
     */
    private final List<TimeUpdateObject> updates = new ArrayList<>();

    /** Play on the Intro to Meditation tile; the player screen it opens. */
    private Activity playIntroDay(FragmentActivity tabs) throws Exception {
        // Installed before the tile is clicked, so timers the player sets up on the computation
        // scheduler run on clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Subscribed before the player opens, so no update from this session is missed.
        Subjects.Companion.getTimeUpdateSubject().subscribe(updates::add);
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.resumeButton));
        return open(started(PlayerActivity.class));
    }

    /** The session goes on for the seconds. */
    private void listen(int seconds) {
        // One second per step, the Rx clock first and then the looper, so both timelines stay in
        // step instead of one jumping ahead of the other.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void finishedListenIsSentWithItsSecondsAndCountedLocally() throws Exception {
        // 90 000 ms, so the day's content lasts 90 s.
        DataSource day1 = content("intro_d1_5.mp3", 90_000);
        FragmentActivity tabs = startTabs(null);
        // A session was finished yesterday, the fourth day running.
        StatusManager status = App.appComp.getStatusManager();
        // Attendance one day ago with a streak of 4: finishing today is expected to make it 5.
        status.setLastAttendanceDate(tabs, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        status.setDayStreak(tabs, 4);
        Activity player = playIntroDay(tabs);
        waitFor(() -> player(day1).isReallyPlaying());
        listen(10);
        click(player.findViewById(R.id.playPauseButton));
        listen(20);
        click(player.findViewById(R.id.playPauseButton));
        // 10 s played, 20 s paused, then 95 s more: 10 + 95 = 105 s of play, past the 90 s of
        // content and the 1 s outro, so the screen finishes.
        listen(95);
        assertTrue(player.isFinishing());

        // Time paused is not counted: about 90 of the 125 seconds.
        assertFalse(updates.isEmpty());
        long seconds = updates.get(0).getTime();
        // Allows a few seconds of slack around the start and the pause.
        assertTrue("" + seconds, seconds >= 85 && seconds <= 91);
        for (TimeUpdateObject update : updates) {
            assertEquals(seconds, update.getTime());
            assertTrue(update.isFinished());
        }
        // The backend total is expected to grow by each update's seconds, so one update of 90 s
        // gives 90 and two give 180.
        long sent = seconds * updates.size();
        // Sending is asynchronous, so the total is polled; sent must stay effectively final for
        // the lambda.
        waitFor(() -> await(App.appComp.getNoCacheApi().getUserInfo()).getUserInfo().getTotalSeconds() == sent);
        assertTrue(await(App.appComp.getNoCacheApi().getListens("")).stream().anyMatch(l -> l.getItem().equals("day-intro-1")));
        // Integer division of seconds into minutes: 90 s gives 1.
        assertEquals(sent / 60, status.getCurrentMinutes(tabs));
        assertEquals(5, status.getDayStreak(tabs));
    }

    @Test
    public void offlineListenIsKeptThenSentAfterTheNextSignIn() throws Exception {
        // 60 000 ms of content.
        DataSource day1 = content("intro_d1_5.mp3", 60_000);
        FragmentActivity tabs = startTabs(null);
        Activity player = playIntroDay(tabs);
        waitFor(() -> player(day1).isReallyPlaying());
        listen(30);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Kept before the network is cut, so it can be given back after the offline part.
        NetworkInfo online = ((ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network makes the app treat the device as offline for the rest of the session.
        network.setActiveNetworkInfo(null);
        // 30 + 32 = 62 s of play, past the 60 s of content, so the session finishes while offline.
        listen(32);
        assertTrue(player.isFinishing());

        List<OfflineListen> kept = new ArrayList<>(Realm.getDefaultInstance().where(OfflineListen.class).findAll());
        assertFalse(kept.isEmpty());
        long sent = 0;
        for (OfflineListen listen : kept) {
            assertEquals("day-intro-1", listen.getItem());
            assertEquals("sub-intro", listen.getItem2());
            assertEquals("Day", listen.getType());
            assertTrue(listen.isFinished());
            // At least 55 of the 60 s, with slack for the edges of the ticks.
            assertTrue("" + listen.getSeconds(), listen.getSeconds() >= 55);
            sent += listen.getSeconds();
        }
        // Nothing reached the backend while offline.
        assertTrue(await(App.appComp.getNoCacheApi().getListens("")).isEmpty());

        network.setActiveNetworkInfo(online);
        // The finished player is destroyed first, then the launcher runs again and signs in with
        // the saved credentials.
        destroyFinished();
        launchApp(null);
        // Effectively final copy of sent, for use in the lambda below.
        long total = sent;
        // The kept rows disappear from Realm once they have been sent.
        waitFor(() -> Realm.getDefaultInstance().where(OfflineListen.class).findAll().isEmpty());
        waitFor(() -> await(App.appComp.getNoCacheApi().getUserInfo()).getUserInfo().getTotalSeconds() == total);
        assertTrue(await(App.appComp.getNoCacheApi().getListens("")).stream().anyMatch(l -> l.getItem().equals("day-intro-1")));
    }
}
