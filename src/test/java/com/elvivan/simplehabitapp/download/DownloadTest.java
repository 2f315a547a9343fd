package com.elvivan.simplehabitapp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Environment;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState;
import com.elvivan.simplehabitapp.ui.download.ManageDownloadsActivity;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Downloading a series from its detail screen, deleting the download, and managing downloads. */
public class DownloadTest extends DownloadFlows {

    private static final String INTRO = "sub-intro";
    private static final String[] INTRO_FILES = {"intro_d1_5.mp3", "intro_d2_5.mp3", "intro_d3_5.mp3"};

    // The series image, the teacher image and each day's media (its URL from /file/getUrl) are
    // requested; the series is DOWNLOADING until the last request completes, then DOWNLOADED, its
    // files in app storage and the series kept as downloaded.
    @Test
    public void subscriberDownloadsSeries() throws Exception {
        Activity detail = openDetail(startTabs(true), "Intro to Meditation");
        assertEquals("Download", downloadText(detail));

        tapDownloadSwitch(detail);
        Map<Long, DownloadManager.Request> requests = awaitRequests(5);
        waitFor(() -> state(INTRO, 5) == DownloadState.DOWNLOADING);
        assertEquals("Downloading...", downloadText(detail));
        List<String> uris = new ArrayList<>();
        for (DownloadManager.Request r : requests.values()) uris.add(shadowOf(r).getUri().toString());
        for (String file : INTRO_FILES) assertTrue(uris + "", uris.contains(backendUrl() + "files/" + file));

        long last = -1;
        for (Map.Entry<Long, DownloadManager.Request> e : requests.entrySet()) {
            if (shadowOf(e.getValue()).getUri().toString().endsWith(INTRO_FILES[2])) last = e.getKey();
            else complete(e.getKey(), e.getValue());
        }
        // A day whose file is in while its series still downloads is being downloaded, not downloaded.
        assertEquals(DownloadState.DOWNLOADING, App.appComp.getDownloadManager().getDayDownloadState(context(), "day-intro-1", 5));
        assertEquals(DownloadState.DOWNLOADING, state(INTRO, 5));
        assertEquals("Downloading...", downloadText(detail));

        complete(last, requests.get(last));
        assertEquals("Downloaded", downloadText(detail));
        assertEquals(DownloadState.DOWNLOADED, state(INTRO, 5));
        for (String file : new String[]{INTRO_FILES[0], INTRO_FILES[1], INTRO_FILES[2], "sub-intro.png", "teacher-maya"}) {
            assertTrue(file, new File(context().getFilesDir(), file).exists());
            assertFalse(file, new File(context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file).exists());
        }
        assertEquals(INTRO, App.appComp.getDownloadManager().getDownloadedSubtopics(context()).get(0).get_id());
    }

    // Images that finish after every day's media still come first: the series waits for them.
    @Test
    public void seriesWaitsForImagesThatFinishLast() throws Exception {
        Activity detail = openDetail(startTabs(true), "Intro to Meditation");
        tapDownloadSwitch(detail);
        Map<Long, DownloadManager.Request> requests = awaitRequests(5);
        waitFor(() -> state(INTRO, 5) == DownloadState.DOWNLOADING);
        for (Map.Entry<Long, DownloadManager.Request> e : requests.entrySet()) {
            if (shadowOf(e.getValue()).getUri().toString().endsWith(".mp3")) complete(e.getKey(), e.getValue());
        }
        assertEquals(DownloadState.DOWNLOADING, state(INTRO, 5));

        for (Map.Entry<Long, DownloadManager.Request> e : requests.entrySet()) {
            if (!shadowOf(e.getValue()).getUri().toString().endsWith(".mp3")) complete(e.getKey(), e.getValue());
        }
        assertEquals("Downloaded", downloadText(detail));
        for (String file : new String[]{"sub-intro.png", "teacher-maya"}) {
            assertTrue(file, new File(context().getFilesDir(), file).exists());
        }
    }

    // Without a subscription the switch opens the series' subscription screen and requests nothing.
    @Test
    public void nonSubscriberGetsSubscriptionScreen() throws Exception {
        Activity detail = openDetail(startTabs(false), "Intro to Meditation");
        tapDownloadSwitch(detail);
        assertEquals(SubtopicSubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Download", downloadText(detail));
        assertEquals(0, requests().size());
        assertEquals(DownloadState.NONE, state(INTRO, 5));
    }

    // Switching a downloaded series off deletes its files and forgets it.
    @Test
    public void deleteDownloadedSeries() throws Exception {
        Activity detail = openDetail(startTabs(true), "Intro to Meditation");
        downloadAll(detail, INTRO, 5, 5);

        tapDownloadSwitch(detail);
        assertEquals("Download", downloadText(detail));
        assertEquals(DownloadState.NONE, state(INTRO, 5));
        for (String file : INTRO_FILES) assertFalse(file, new File(context().getFilesDir(), file).exists());
        assertTrue(App.appComp.getDownloadManager().getDownloadedSubtopics(context()).isEmpty());
    }

    // Switching off while downloading removes the requests; a late completion marks nothing.
    @Test
    public void deleteWhileDownloadingRemovesRequests() throws Exception {
        Activity detail = openDetail(startTabs(true), "Intro to Meditation");
        tapDownloadSwitch(detail);
        Map<Long, DownloadManager.Request> requests = awaitRequests(5);
        waitFor(() -> state(INTRO, 5) == DownloadState.DOWNLOADING);

        tapDownloadSwitch(detail);
        assertEquals(0, requests().size());
        assertEquals(DownloadState.NONE, state(INTRO, 5));
        for (Map.Entry<Long, DownloadManager.Request> e : requests.entrySet()) complete(e.getKey(), e.getValue());
        assertEquals(DownloadState.NONE, state(INTRO, 5));
        assertEquals("Download", downloadText(detail));
    }

    // Manage Downloads (More tab) lists the downloaded series and drops it when the download is deleted.
    @Test
    public void manageDownloadsListsAndRefreshes() throws Exception {
        Activity tabs = startTabs(true);
        Activity detail = openDetail(tabs, "Intro to Meditation");
        downloadAll(detail, INTRO, 5, 5);
        back(detail);

        tabs.findViewById(R.id.tab_more).performClick();
        clickInRow(tabs, "Manage Downloads", R.id.containerButton);
        Activity manage = open(nextStarted(), ManageDownloadsActivity.class);
        waitFor(() -> visibleTexts(manage).contains("Intro to Meditation"));

        detail = openDetail(manage, "Intro to Meditation");
        tapDownloadSwitch(detail);
        back(detail);
        assertTrue(visibleTexts(manage).contains("Manage Downloads"));
        assertFalse(visibleTexts(manage).contains("Intro to Meditation"));
    }
}
