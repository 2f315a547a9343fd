package com.elvivan.simplehabitapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Steps shared by the tab, home and after-meditation tests. */
abstract class HomeFlows extends AppTest {

    /** Static state of the app outlives one test in the sandbox. */
    @Before
    public void resetStatics() {
        App.redeemCode = "";
        App.firstLogin = false;
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's audio is Robolectric's MediaPlayer: it plays the app's own sounds, as MediaPlayer.create opens them. */
    @Before
    public void registerSounds() {
        for (int id : new int[]{R.raw.outro, R.raw.background}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + id), new MediaInfo(1000, 0));
        }
    }

    /** Screens of one test would go on taking the app-wide player events of the next: they are closed. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Starts the app signed in to a new account. */
    protected static Activity startSignedIn() throws Exception {
        return startSignedIn(newAccount(), null);
    }

    /** Starts the app signed in to the given account, opened through the given link (or none). */
    static Activity startSignedIn(String email, String link) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", email).putString("KEY_PASSWORD", "secret1").commit();
        Intent intent = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent next = nextStarted();
        if (!next.getComponent().getClassName().equals(TabActivity.class.getName())) throw new AssertionError("reached " + next);
        return open(next);
    }

    /** Launches a screen the app started, as the host would (and closes it after the test). */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws ClassNotFoundException {
        ActivityController<?> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** The first visible view showing exactly this text. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Plays a series to the end, as a user does: on the Meditate tab, the play button of the series'
     * tile (its next day), or with a day named, the tile, then that day on the detail screen (content
     * of two seconds, served by the backend stand-in as the given file). The player closes itself.
     */
    static void playToTheEnd(Activity tabs, String series, String day, String file) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backendUrl() + "files/" + file), new MediaInfo(2000, 0));
        click(tabs.findViewById(R.id.tab_explore));
        Fragment explore = ((FragmentActivity) tabs).getSupportFragmentManager().findFragmentByTag("exploreFragment");
        Fragment seriesPage = explore.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().endsWith(":1")).findFirst().get();
        waitLonger(() -> textView(seriesPage.requireView(), series) != null);
        View tile = textView(seriesPage.requireView(), series);
        while (tile.findViewById(R.id.subtopicButton) == null) tile = (View) tile.getParent();
        if (day == null) {
            click(tile.findViewById(R.id.resumeButton));
        } else {
            // The next day kept on the device follows the backend's listens, which may not hold the
            // last one yet: a named day is played from the detail screen.
            click(tile.findViewById(R.id.subtopicButton));
            Activity detail = open(startedScreen(DetailActivity.class.getName()));
            RecyclerView days = detail.findViewById(R.id.recyclerView);
            waitLonger(() -> textView(detail.getWindow().getDecorView(), series) != null);
            View row = null;
            for (int i = 0; row == null; i++) {
                if (i == days.getAdapter().getItemCount()) throw new AssertionError("no day " + day + " in " + visibleTexts(detail));
                days.scrollToPosition(i);
                waitFor(() -> true);
                RecyclerView.ViewHolder holder = days.findViewHolderForAdapterPosition(i);
                if (holder != null && textView(holder.itemView, day) != null) row = holder.itemView;
            }
            click(row.findViewById(R.id.dayButton));
        }
        Activity player = open(startedScreen(PlayerActivity.class.getName()));
        waitLonger(player::isFinishing);
    }

    /**
     * waitFor, with up to 30 s: after a session the app's requests (images, listens, badges) queue at
     * the backend stand-in, which answers one at a time, and a slow machine takes its time.
     */
    static void waitLonger(java.util.function.BooleanSupplier condition) {
        for (int i = 0; ; i++) {
            try {
                waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) throw e;
            }
        }
    }

    /** Waits for the next screen of the class the app starts (others started meanwhile are passed by). */
    static Intent startedScreen(String name) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started(next).equals(name)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screens the app starts, in the order started, until one of the named class (by simple name). */
    static List<Intent> screensUpTo(String last) {
        List<Intent> screens = new ArrayList<>();
        try {
            waitLonger(() -> {
                List<Intent> batch = new ArrayList<>();
                // The host gives back the latest started first.
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) batch.add(0, next);
                screens.addAll(batch);
                return names(screens).contains(last);
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + last + " after " + names(screens), e);
        }
        return screens;
    }

    static List<String> names(List<Intent> screens) {
        List<String> names = new ArrayList<>();
        for (Intent screen : screens) names.add(started(screen).replaceAll(".*\\.", ""));
        return names;
    }
}
