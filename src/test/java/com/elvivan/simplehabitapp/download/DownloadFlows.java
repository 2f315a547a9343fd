package com.elvivan.simplehabitapp.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.subjectobjects.DownloadState;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import androidx.recyclerview.widget.RecyclerView;

import io.branch.referral.Branch;

import storestub.PlayStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Steps shared by the download tests. Robolectric's DownloadManager stands in for the device's: it
 * keeps the requests but downloads nothing, so the tests do the host's part (write the file where
 * the request asked, then broadcast the request's completion).
 */
abstract class DownloadFlows extends AppTest {

    /** The store, the link and the app's start state are static: they outlive one test in the sandbox. */
    @Before
    public void resetStatics() {
        PlayStore.reset();
        Branch.setNextReferringParams(null);
        App.redeemCode = "";
        App.firstLogin = false;
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Launches the activity the app started (which must be of the type) over the one on top, as the
     * host would: the covered one is paused and stopped.
     */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("reached " + intent);
        if (!opened.isEmpty()) opened.get(opened.size() - 1).pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        waitFor(() -> true);
        return controller.get();
    }

    /** The user goes back from the activity on top: it finishes and closes, and the one under it comes back. */
    static void back(Activity activity) {
        activity.onBackPressed();
        closed(activity);
    }

    /** The host's part when the activity on top has finished: it closes, and the one under it comes back. */
    static void closed(Activity activity) {
        waitFor(activity::isFinishing);
        ActivityController<?> top = opened.remove(opened.size() - 1);
        if (top.get() != activity) throw new AssertionError(activity + " is not on top");
        top.pause().stop().destroy();
        if (!opened.isEmpty()) opened.get(opened.size() - 1).restart().resume();
        waitFor(() -> true);
    }

    /** The user leaves the app: the activities opened are closed (nor do they take the next test's events). */
    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
        waitFor(() -> true);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the app signed in; subscribed: opened through a link that redeems the backend's free
     * week. The tabs' start shows the new series a second later, which is waited for here.
     */
    static Activity startTabs(boolean subscribed) throws Exception {
        if (subscribed) Branch.setNextReferringParams(new JSONObject().put("redeemCode", "FREEWEEK"));
        context().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", newAccount()).putString("KEY_PASSWORD", "secret1").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity tabs = open(nextStarted(), TabActivity.class);
        assertEquals(subscribed, App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals(RecommendationActivity.class.getName(), nextStarted().getComponent().getClassName());
        return tabs;
    }

    /** Taps the series row that shows the name, and opens the detail screen it starts. */
    static Activity openDetail(Activity activity, String name) throws Exception {
        clickInRow(activity, name, R.id.subtopicButton);
        Activity detail = open(nextStarted(), DetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.downloadSwitch) != null);
        return detail;
    }

    /** Clicks the view with the id inside the row that shows the text. */
    static void clickInRow(Activity activity, String text, int id) {
        View root = activity.getWindow().getDecorView();
        try {
            waitFor(() -> {
                if (find(root, text) != null) return true;
                scrollDown(root);
                return false;
            });
        } catch (AssertionError e) {
            // reported below
        }
        View row = find(root, text);
        if (row == null) throw new AssertionError("no " + text + " on " + visibleTexts(activity));
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Scrolls the lists on screen down by half their height, as a user would. */
    private static boolean scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        boolean scrolled = false;
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            ((RecyclerView) view).scrollBy(0, view.getHeight() / 2);
            scrolled = true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrolled |= scrollDown(((ViewGroup) view).getChildAt(i));
        }
        return scrolled;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user's tap on the detail screen's download switch. */
    static void tapDownloadSwitch(Activity detail) {
        View view = detail.findViewById(R.id.downloadSwitch);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> true);
    }

    static String downloadText(Activity detail) {
        return ((TextView) detail.findViewById(R.id.downloadTextView)).getText().toString();
    }

    /** The requests the device's download manager holds, by id, in the order they were enqueued. */
    static Map<Long, DownloadManager.Request> requests() {
        ShadowDownloadManager manager = shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
        Map<Long, DownloadManager.Request> requests = new TreeMap<>();
        for (long id = 0; requests.size() < manager.getRequestCount() && id < 1000; id++) {
            if (manager.getRequest(id) != null) requests.put(id, manager.getRequest(id));
        }
        return requests;
    }

    /** Waits until the download manager holds count requests and returns them. */
    static Map<Long, DownloadManager.Request> awaitRequests(int count) {
        waitFor(() -> requests().size() == count);
        return requests();
    }

    /** The host's part of a finished download: the file at the request's destination, then the broadcast. */
    static void complete(long id, DownloadManager.Request request) throws Exception {
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + shadowOf(request).getUri()).getBytes());
        }
        context().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitFor(() -> true);
    }

    /** The state the app's download manager gives the series at these minutes. */
    static DownloadState state(String subtopicId, int minutes) {
        return App.appComp.getDownloadManager().getDownloadState(context(), subtopicId, minutes);
    }

    /** Switches the download of the series on, waits for its count requests and completes each. */
    static void downloadAll(Activity detail, String subtopicId, int minutes, int count) throws Exception {
        tapDownloadSwitch(detail);
        Map<Long, DownloadManager.Request> requests = awaitRequests(count);
        waitFor(() -> state(subtopicId, minutes) == DownloadState.DOWNLOADING);
        for (Map.Entry<Long, DownloadManager.Request> e : requests.entrySet()) complete(e.getKey(), e.getValue());
        waitFor(() -> downloadText(detail).equals("Downloaded"));
    }
}
