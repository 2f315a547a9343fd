package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.explore.ExploreFragment;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the explore tests: the signed-in start on the explore tab, finding and tapping what is shown. */
abstract class ExploreFlows extends AppTest {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The new-series screen the start opened (a second after the tabs). */
    static Intent newSeries;

    @Before
    public void resetStatics() {
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * The app started signed in to a new account, on the explore tab once the series page has its
     * topics; the new-series screen it opens a second later is taken (kept in newSeries).
     */
    static FragmentActivity startExplore() throws Exception {
        FragmentActivity tabs = startTabs(null);
        newSeries = nextStarted();
        assertEquals(RecommendationActivity.class.getName(), newSeries.getComponent().getClassName());
        waitFor(() -> !App.appComp.getDataManager().getFoldedTopics().isEmpty() && nextUpCount(tabs) > 0);
        return tabs;
    }

    /** How many series the series page's Next Up row holds (its first row). */
    private static int nextUpCount(FragmentActivity tabs) {
        RecyclerView.ViewHolder first = seriesList(tabs).findViewHolderForAdapterPosition(0);
        if (first == null || textView(first.itemView, "Next Up") == null) return 0;
        return ((RecyclerView) first.itemView.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /** The next screen the app starts, passing over the new-series screen the start opens a second after the tabs. */
    static Intent nextStartedButNewSeries() {
        while (true) {
            Intent next = nextStarted();
            if (!next.getComponent().getClassName().equals(RecommendationActivity.class.getName())
                    || next.getSerializableExtra("type") != RecommendationActivity.RecommendationType.NewSeries) return next;
        }
    }

    /** The launcher started with a saved sign-in of a new account (opened through the link, if any): the tab screen it reaches. */
    static FragmentActivity startTabs(String link) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", newAccount()).putString("KEY_PASSWORD", "secret1").commit();
        opened.add(Robolectric.buildActivity(SplashActivity.class, link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup());
        Intent next = nextStarted();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        return (FragmentActivity) open(next);
    }

    /** Launches a screen the app started, as the host would, and keeps it to close after the test. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        settle();
        return c.get();
    }

    /** The user leaves the screen and comes back to it (pause, stop, restart, resume). */
    static void reopen(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop().restart().start().resume();
                settle();
                return;
            }
        }
        throw new AssertionError("not opened here: " + screen);
    }

    /** The explore tab's page (0 on-the-go, 1 series, 2 teachers). */
    static Fragment page(FragmentActivity tabs, int index) {
        ExploreFragment explore = (ExploreFragment) tabs.getSupportFragmentManager().findFragmentByTag("exploreFragment");
        for (Fragment f : explore.getChildFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + index)) return f;
        }
        throw new AssertionError("no page " + index);
    }

    /** Swipes the explore tab to its page; returns the page's view. */
    static View showPage(FragmentActivity tabs, int index) {
        View explore = tabs.getSupportFragmentManager().findFragmentByTag("exploreFragment").getView();
        ((ViewPager) explore.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        settle();
        return page(tabs, index).getView();
    }

    /** The fragment a one-fragment screen holds. */
    static Fragment fragment(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("ContainingFragment");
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

    /** The texts shown in a list, read row by row as a user scrolls it through. */
    static List<String> listTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) collect(row.itemView, texts);
        }
        list.scrollToPosition(0);
        settle();
        return texts;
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

    /** In a series tile (or row) showing the name, the view with the id (its button, favorite toggle...). */
    static View inTile(View root, String name, int id) {
        View v = textView(root, name);
        if (v == null) throw new AssertionError("not shown: " + name);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            View found = p.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " near " + name);
    }

    /** The series page's list. */
    static RecyclerView seriesList(FragmentActivity tabs) {
        return page(tabs, 1).getView().findViewById(R.id.recyclerView);
    }
}
