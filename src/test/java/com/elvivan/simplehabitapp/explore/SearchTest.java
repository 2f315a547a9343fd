/*
 * Drives the search screen opened from the explore tab's search icon. Queries are typed into the
 * toolbar's SearchView, and each length tab's results list is read through its pager fragment. The
 * results are reduced to known series names so their order can be compared. A query with no match
 * leads to a request dialog whose text is checked in the logged analytics event.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.ui.search.SearchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search from the explore tab: topic previews, ranked matches per length tab, and the content request. */
public class SearchTest extends ExploreFlows {

    /**
     * The search icon lives in the fragment tagged "exploreFragment". The started intent is
     * checked before it is launched.
     */
    private static Activity openSearch() throws Exception {
        FragmentActivity tabs = startExplore();
        click(tabs.getSupportFragmentManager().findFragmentByTag("exploreFragment").getView().findViewById(R.id.searchImageView));
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /**
     * The query is set with submit false, so only the text changes. The result lists are expected
     * to follow the text as it changes.
     */
    private static void type(Activity search, String query) {
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        settle();
    }

    /** The results list of the search screen's tab. */
    private static RecyclerView results(Activity search, int tab) {
        // A tag of the form "android:switcher:<pager id>:<position>" finds a pager page's fragment
        // by position. It only resolves once that tab's fragment has been created.
        return ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab).getView().findViewById(R.id.recyclerView);
    }

    /** The series names a list shows, in order. */
    private static List<String> series(RecyclerView list) {
        // Only the known series names are kept, in list order, with duplicates dropped. Headers,
        // teachers and repeated labels therefore do not affect the order being compared.
        return listTexts(list).stream().filter(t -> List.of("Intro to Meditation", "Focus Boost", "Sleep Deeply", "Wind Down",
                "Calm at Work", "Mindful Conversations", "Timer").contains(t)).distinct().toList();
    }

    @Test
    public void emptyQueryShowsTopicsAndAQueryRanksMatchesPerTab() throws Exception {
        Activity search = openSearch();
        // There are four length tabs, so tab 0 is "All" and tab 3 is "10+ min".
        assertTrue(visibleTexts(search).containsAll(List.of("All", "5 min", "10 min", "10+ min")));
        List<String> topics = listTexts(results(search, 0));
        // With an empty query, the list previews topics instead of series.
        assertTrue(topics.toString(), topics.containsAll(List.of("Sleep", "Stress & Anxiety", "Podcasts", "Unguided")));

        // Whole-word matches first (a day's title), then parts of words (tags, then descriptions).
        type(search, "breath");
        // "breath" matches a day's title in Intro to Meditation as a whole word. The other two
        // match only inside longer words.
        assertEquals(List.of("Intro to Meditation", "Calm at Work", "Sleep Deeply"), series(results(search, 0)));
        // By teacher and by topic name.
        type(search, "daniel");
        // A teacher's name matches each of that teacher's series, here both of Daniel's.
        assertEquals(List.of("Sleep Deeply", "Wind Down"), series(results(search, 0)));
        type(search, "podcasts");
        assertEquals(List.of("Mindful Conversations"), series(results(search, 0)));

        // The "10+ min" tab searches again among its own series.
        type(search, "breath");
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The page change is run through so that tab 3's fragment exists before results() looks it
        // up.
        settle();
        // The "10+ min" tab re-runs the same query among longer series only, so Calm at Work drops
        // out.
        assertEquals(List.of("Intro to Meditation", "Sleep Deeply"), series(results(search, 3)));

        // Clearing the query brings back the topic previews, checked on tab 0.
        type(search, "");
        ((ViewPager) search.findViewById(R.id.viewPager)).setCurrentItem(0);
        settle();
        assertTrue(listTexts(results(search, 0)).contains("Podcasts"));
    }

    @Test
    public void noMatchOffersAContentRequest() throws Exception {
        Activity search = openSearch();
        // A bracket typed on the way to "sleep (10 min)" is looked for as it stands.
        type(search, "sleep (");
        // A query containing a lone bracket must still produce the no-result row, which is
        // scrolled into view.
        scrollTo(results(search, 0), "No results found");
        type(search, "yoga");
        View request = scrollTo(results(search, 0), "No results found");
        // Clearing the log ensures that only events from this tap are searched below.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).clearLoggedEvents();
        click(request);
        // The request dialog is the most recent dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.inputText)).setText("Yoga nidra");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // findFirst().get() throws if no "Content_Request" event was logged, which fails the test.
        Bundle sent = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().stream()
                .filter(e -> e.name.equals("Content_Request")).findFirst().get().params;
        assertEquals("Yoga nidra", sent.getString("label"));
    }
}
