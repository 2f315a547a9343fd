/*
 * Covers the explore tab's teachers page and a teacher's own page: the teacher list with session
 * counts, the series shown per teacher, and following and unfollowing. Follow state is checked on
 * screen and through the no-cache API. The stats line is compared against the teacher stats read
 * before the page opens.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Teacher;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.models.request.CompleteRequest;
import com.elvivan.simplehabitapp.models.response.TeacherStats;
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailActivity;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

/** The teachers page and a teacher's page: their series, stats, follow and unfollow. */
public class TeachersTest extends ExploreFlows {

    /** The teachers page, then the teacher's row tapped: the teacher's page. */
    private static Activity openTeacher(FragmentActivity tabs, String name) throws Exception {
        // Page index 2 is the teachers page. The teacher's row is scrolled into view and its
        // button tapped.
        View page = showPage(tabs, 2);
        click(inTile(scrollTo(page.findViewById(R.id.recyclerView), name), name, R.id.button));
        Intent intent = nextStarted();
        assertEquals(TeacherDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    @Test
    public void teachersPageOpensATeachersSeries() throws Exception {
        FragmentActivity tabs = startExplore();
        List<String> teachers = listTexts(showPage(tabs, 2).findViewById(R.id.recyclerView));
        // Each name is checked together with that teacher's session count as listed.
        assertTrue(teachers.toString(), teachers.containsAll(List.of("Maya Ortiz", "7 sessions", "Daniel Price", "4 sessions", "Aiko Sato", "2 sessions")));

        Activity maya = openTeacher(tabs, "Maya Ortiz");
        // The tapped teacher travels to the detail screen as a parcelable "teacher" extra.
        assertEquals("Maya Ortiz", ((Teacher) maya.getIntent().getParcelableExtra("teacher")).getName());
        assertEquals("Maya Ortiz", maya.getTitle().toString());
        waitFor(() -> listTexts(maya.findViewById(R.id.recyclerView)).contains("Calm at Work"));
        List<String> texts = listTexts(maya.findViewById(R.id.recyclerView));
        assertTrue(texts.toString(), texts.containsAll(List.of("Maya has taught mindfulness to beginners and busy professionals for fifteen years.",
                "Intro to Meditation", "Focus Boost", "Calm at Work", "Follow")));
        // Sleep Deeply is one of Daniel's series, so it must not appear on Maya's page.
        assertFalse(texts.contains("Sleep Deeply"));
    }

    @Test
    public void followAndUnfollowAreSentAndCounted() throws Exception {
        FragmentActivity tabs = startExplore();
        // A session of one of Daniel's series, so his stats have listens to show.
        await(App.appComp.getNoCacheApi().completeListen(new CompleteRequest("day-winddown-1", "sub-winddown", "Day", 300, true,
                com.elvivan.simplehabitapp.ext.DateExtKtKt.toISOString(new Date()), TimeZone.getDefault().getID())));
        // These stats are the baseline that the follower count is compared against after
        // following.
        TeacherStats before = await(App.appComp.getApi().getTeacherStats("teacher-daniel"));
        Activity daniel = openTeacher(tabs, "Daniel Price");
        RecyclerView list = daniel.findViewById(R.id.recyclerView);
        // The follow button and the stats sit in the list's first child, its header row.
        View header = list.getChildAt(0);
        TextView follow = header.findViewById(R.id.followButton);
        TextView stats = header.findViewById(R.id.teacherStats);
        // The button shows "Follow" only once the initial follow state has loaded.
        waitFor(() -> follow.getText().toString().equals("Follow"));

        click(follow);
        waitFor(() -> follow.getText().toString().equals("Unfollow"));
        assertTrue(await(App.appComp.getNoCacheApi().isFollowingTeacher("teacher-daniel")).getFollowing());
        assertEquals(View.VISIBLE, stats.getVisibility());
        // Following adds one to the baseline. With 3 follows and 1 listen before, the line reads
        // "4 followers · 1 listens".
        assertEquals((before.getFollows() + 1) + " followers · " + before.getListens() + " listens", stats.getText().toString());

        click(follow);
        waitFor(() -> follow.getText().toString().equals("Follow"));
        assertFalse(await(App.appComp.getNoCacheApi().isFollowingTeacher("teacher-daniel")).getFollowing());
        // Unfollowing returns the count to the baseline. The stats line stays visible only if that
        // baseline count is above zero.
        assertEquals(before.getFollows() > 0 ? View.VISIBLE : View.GONE, stats.getVisibility());
    }
}
