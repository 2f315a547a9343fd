package com.elvivan.simplehabitapp.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.models.realm.History;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.explore.ExploreFragment;
import com.elvivan.simplehabitapp.ui.player.PlayerFragment;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import java.time.Duration;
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

/**
 * Steps shared by the player tests. Robolectric's MediaPlayer stands in for the device's audio: it
 * plays only the media registered here, as the host would have them: the app's raw sounds (as
 * MediaPlayer.create opens them) and the files the backend stand-in hands out by /file/getUrl.
 */
abstract class PlayerTestBase extends AppTest {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Every MediaPlayer the app made in this test, in order. */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void registerRawSounds() {
        raw(R.raw.outro, 1000);
        raw(R.raw.background, 4000);
        raw(R.raw.intro_outro_unguided, 1000);
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        storestub.PlayStore.reset();
    }

    /** Screens of one test would go on taking the app-wide events of the next: they are closed. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        opened.clear();
        RxJavaPlugins.reset();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static DataSource rawSource(int id) {
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    private static void raw(int id, int millis) {
        ShadowMediaPlayer.addMediaInfo(rawSource(id), new MediaInfo(millis, 0));
    }

    /** Registers a content file of the backend stand-in, as served from its /files/ address. */
    static DataSource content(String fileName, int millis) {
        DataSource source = DataSource.toDataSource(backendUrl() + "files/" + fileName);
        ShadowMediaPlayer.addMediaInfo(source, new MediaInfo(millis, 0));
        return source;
    }

    /** The player the app made for the source. */
    static ShadowMediaPlayer player(DataSource source) {
        for (ShadowMediaPlayer p : players) if (source.equals(p.getDataSource())) return p;
        throw new AssertionError("nothing plays " + source);
    }

    /** The launcher started with a saved sign-in of a new account (opened through the link, if any): the tab screen it reaches. */
    static FragmentActivity startTabs(String link) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", newAccount()).putString("KEY_PASSWORD", "secret1").commit();
        FragmentActivity tabs = launchApp(link);
        if (link == null) waitFor(() -> textView(page(tabs, 1).getView(), "Next Up") != null);
        return tabs;
    }

    /** The launcher started (through the link, if any); it signs in with the saved sign-in: the tab screen it reaches. */
    static FragmentActivity launchApp(String link) throws Exception {
        opened.add(Robolectric.buildActivity(SplashActivity.class, link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup());
        return (FragmentActivity) open(started(TabActivity.class));
    }

    /** Waits for the next screen of the type the app starts (others it starts meanwhile are passed by). */
    static Intent started(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Launches a screen the app started, as the host would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        return host(intent).get();
    }

    /** Launches a screen the app started, as the host would; the host's handle on it. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> ActivityController<A> host(Intent intent) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        settle();
        return c;
    }

    /** The host destroys a screen that finished. */
    static void destroyFinished() {
        for (ActivityController<?> c : opened) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        }
        settle();
    }

    /** The explore tab's page (0 on-the-go, 1 series, 2 teachers). */
    static Fragment page(FragmentActivity tabs, int index) {
        ExploreFragment explore = (ExploreFragment) tabs.getSupportFragmentManager().findFragmentByTag("exploreFragment");
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + index)) return f;
        }
        throw new AssertionError("no page " + index);
    }

    /** The player fragment a player screen holds. */
    static PlayerFragment playerFragment(Activity player) {
        return (PlayerFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("ContainingFragment");
    }

    /** Lets the main looper run its due work and a few frames. */
    static void settle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void click(View view) {
        if (!view.performClick()) throw new AssertionError("not clickable: " + view);
        settle();
    }

    /** The first visible view showing exactly this text, or null. */
    static TextView textView(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** In a tile or row showing the text, the view with the id (its button...). */
    static View inTile(View root, String text, int id) {
        View v = textView(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " near " + text);
    }

    /** Scrolls the list until a row shows the text; returns that row's view. */
    static View scrollTo(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && textView(row.itemView, text) != null) return row.itemView;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A finger pressed at one point of the view and lifted at another (coordinates in the view). */
    static void touch(View view, float downX, float downY, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, upY, 0));
        settle();
    }

    /** A tap on the middle of a child view, given to its parent as a finger would. */
    static void tapOn(View parent, View child) {
        float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
        touch(parent, x, y, x, y);
    }

    /**
     * Drags on the player's progress ring from its top to the fraction of a turn (clockwise from
     * 12 o'clock), as a user seeks.
     */
    static void seek(Activity player, double fraction) {
        View ring = player.findViewById(R.id.progressView);
        float cx = ring.getWidth() / 2f, cy = ring.getHeight() / 2f;
        float r = ((com.elvivan.simplehabitapp.custom.circleprogressview.CircleProgressView) ring).getDiameter() / 2 + 10;
        double angle = 2 * Math.PI * fraction - Math.PI / 2;
        touch(ring, cx, cy - r, cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)));
    }

    /** The History rows of a type the app stored. */
    static List<History> histories(String type) {
        return Realm.getDefaultInstance().where(History.class).equalTo("type", type).findAll();
    }

    static void assertScreen(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
