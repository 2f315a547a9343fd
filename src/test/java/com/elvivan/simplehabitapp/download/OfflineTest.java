/*
 * Checks the offline launch end to end: a series is downloaded while online, every screen is
 * closed, the active network is removed, and the app is started again from the splash.
 * Robolectric's media player shadow is given data sources only for the two raw app sounds and the
 * downloaded day-one file in the files directory. The test then reads the Realm offline-listen
 * records to confirm that day one was logged as finished, and checks that the refresh button
 * returns to the splash.
 */
package com.elvivan.simplehabitapp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.models.realm.OfflineListen;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.download.DownloadedActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** The app started with no network: the downloaded series, played from app storage. */
public class OfflineTest extends DownloadFlows {

    // Offline, the splash opens the downloaded content; a day plays from its local file (the
    // only media the host has); refresh goes back to the splash.
    @Test
    public void offlineLaunchPlaysDownloadedSeries() throws Exception {
        // The 5 passed here matches the _5 suffix of the day file registered below.
        downloadAll(openDetail(startTabs(true), "Intro to Meditation"), "sub-intro", 5, 5);
        closeAll();
        // A null active network must be set before the splash is built, since the splash picks its
        // next screen when it starts.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        raw(R.raw.outro);
        raw(R.raw.background);
        // The downloaded day-one file is found by its absolute path in the files directory and
        // given a 2000 ms length with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(context().getFilesDir(), "intro_d1_5.mp3").getAbsolutePath()),
                new MediaInfo(2000, 0));

        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity downloaded = open(nextStarted(), DownloadedActivity.class);
        // The list may fill after setup, so the test waits for the series title to appear.
        waitFor(() -> visibleTexts(downloaded).contains("Intro to Meditation"));

        clickInRow(downloaded, "Intro to Meditation", R.id.resumeButton);
        Activity player = open(nextStarted(), PlayerActivity.class);
        closed(player);
        List<OfflineListen> listens = Realm.getDefaultInstance().where(OfflineListen.class).findAll();
        // The newest record is the last one in the result, so the assertion reads index size minus
        // one.
        assertEquals("day-intro-1", listens.get(listens.size() - 1).getItem());
        assertTrue(listens.get(listens.size() - 1).isFinished());

        downloaded.findViewById(R.id.refreshImageView).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static void raw(int id) {
        // Builds an android.resource URI from the package name and the resource id, and gives it a
        // one-second length with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + context().getPackageName() + "/" + id), new MediaInfo(1000, 0));
    }
}
