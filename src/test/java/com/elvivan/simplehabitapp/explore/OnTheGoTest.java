/*
 * Exercises the explore tab's first page, a ring of categories whose slices open an inner ring of
 * subcategories plus a "More" slice. Each test starts explore, waits for the categories to load,
 * taps slices with synthesized touches and checks the intent that the tap starts. The chosen
 * length is read back from the player intent and again after the page is rebuilt.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.models.response.Category;
import com.elvivan.simplehabitapp.models.response.Subcategory;
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;

import java.util.List;

import org.junit.Test;

/** On-the-go: the ring of categories, their subcategories, the length choice, play and "more". */
public class OnTheGoTest extends ExploreFlows {

    /** A tap on the ring (the on-the-go page's ring area) at the middle of slice index of count. */
    private static void tapSlice(View page, int id, int index, int count, double reach) {
        // The tap point is worked out from the ring's size, but the events are sent to the
        // radialContainer that holds the rings.
        View ring = page.findViewById(id), area = page.findViewById(R.id.radialContainer);
        // Angles run clockwise from the top, and the tap goes to the middle of the slice: index 0
        // of 4 gives (0 + 0.5) * 90 = 45 degrees. A 400-pixel ring with reach 0.6 gives a radius
        // of 400 * 0.99 / 2 * 0.6 = 118.8.
        double angle = Math.toRadians((index + 0.5) * 360.0 / count), radius = ring.getWidth() * 0.99 / 2 * reach;
        // Screen y grows downward, so the cosine is subtracted. For 45 degrees on a 400x400 ring
        // with radius 118.8, the point is about (284, 116).
        float x = (float) (ring.getWidth() / 2.0 + radius * Math.sin(angle)), y = (float) (ring.getHeight() / 2.0 - radius * Math.cos(angle));
        long now = SystemClock.uptimeMillis();
        // The down and up events share one point and are 50 ms apart, so they read as a tap rather
        // than a drag.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        area.dispatchTouchEvent(down);
        area.dispatchTouchEvent(up);
        // The tap's effects are run through before the caller asserts on them.
        settle();
    }

    @Test
    public void ringLeadsToSubcategoriesAndPlaysTheChosenLength() throws Exception {
        FragmentActivity tabs = startExplore();
        View page = showPage(tabs, 0);
        // The "Silence" label appears only once the categories have loaded and been drawn on the
        // ring.
        waitFor(() -> textView(page, "Silence") != null);
        assertTrue(visibleTexts(tabs).containsAll(List.of("Commute", "Work Break", "Bedtime", "Silence", "5 min", "10 min", "20 min")));

        // Slice 0 of the four outer slices is the first category. The assertions on the player
        // intent tie it to Commute.
        tapSlice(page, R.id.radialView, 0, 4, 0.6);
        View inner = page.findViewById(R.id.innerRadialView);
        assertTrue(inner.isEnabled());
        assertTrue(textView(inner, "Morning Commute") != null && textView(inner, "Evening Commute") != null && textView(inner, "More") != null);

        // The length is chosen before the inner tap, so the player intent should carry 10 as its
        // option.
        click(page.findViewById(R.id.tenMinButton));
        // Commute's inner ring has three slices: two subcategories and "More". Index 0 is the
        // morning commute.
        tapSlice(page, R.id.innerRadialView, 0, 3, 0.5);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(PlayerActivity.PlayerMode.OnTheGo, player.getSerializableExtra(PlayerActivity.KEY_MODE));
        assertEquals("Commute", ((Category) player.getParcelableExtra(PlayerActivity.KEY_CATEGORY)).getName());
        assertEquals("subcat-commute-morning", ((Subcategory) player.getParcelableExtra(PlayerActivity.KEY_SUBCATEGORY)).get_id());
        assertEquals(10, player.getIntExtra(PlayerActivity.KEY_OPTION, 0));

        // The choice is kept: the page made again starts on 10 minutes.
        reopen(tabs);
        // The page is fetched again instead of reusing the old view, because reopening builds a
        // new page whose radio state comes from the stored choice.
        assertTrue(((android.widget.RadioButton) page(tabs, 0).getView().findViewById(R.id.tenMinButton)).isChecked());
    }

    @Test
    public void moreOpensTheRelatedTopicsSeriesOrElseRecommendations() throws Exception {
        FragmentActivity tabs = startExplore();
        View page = showPage(tabs, 0);
        waitFor(() -> textView(page, "Silence") != null);
        // The tap opens Commute's inner ring, where index 2 of 3 is the "More" slice.
        tapSlice(page, R.id.radialView, 0, 4, 0.6);
        tapSlice(page, R.id.innerRadialView, 2, 3, 0.5);
        Intent intent = nextStarted();
        assertEquals(MoreOTGActivity.class.getName(), intent.getComponent().getClassName());
        Activity more = open(intent);
        waitFor(() -> visibleTexts(more).contains("Calm at Work"));
        // The title of the more screen is built from the category's name.
        assertEquals("More for Commute", more.getTitle().toString());

        // The unguided topic has no guided series: the general recommendations are shown instead.
        tapSlice(page, R.id.radialView, 3, 4, 0.6);
        // Silence is the fourth outer slice. Its inner ring has only two slices, so index 1 is its
        // "More".
        tapSlice(page, R.id.innerRadialView, 1, 2, 0.5);
        Activity silence = open(nextStarted());
        waitFor(() -> visibleTexts(silence).contains("Intro to Meditation"));
        assertEquals("More for Silence", silence.getTitle().toString());
    }
}
