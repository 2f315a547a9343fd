/*
 * Checks the two paths into the recommendation screen: the new series list opened after explore
 * starts, and the related-series list started once the player reports a series finished. The
 * second test emits player events on shared subjects by hand, then drains the started activities
 * until the recommendation intent appears.
 */
package com.elvivan.simplehabitapp.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerStatusObject;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Recommendations: the new series shown after the start, and series related to one just finished. */
public class RecommendationTest extends ExploreFlows {

    @Test
    public void startShowsNewSeriesAndATapAddsOneToThePlaylist() throws Exception {
        startExplore();
        Activity screen = open(newSeries);
        // The list fills in asynchronously, so the test waits for one known title before reading
        // the texts in order.
        waitFor(() -> visibleTexts(screen).contains("Calm at Work"));
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("New Series"));
        // The newest series first.
        assertTrue(texts.toString(), texts.indexOf("Mindful Conversations") < texts.indexOf("Calm at Work")
                && texts.indexOf("Calm at Work") < texts.indexOf("Wind Down"));

        click(inTile(screen.getWindow().getDecorView(), "Calm at Work", R.id.subtopicButton));
        assertTrue(App.appComp.getDataManager().isFavorited("sub-calm"));
        waitFor(() -> await(App.appComp.getNoCacheApi().getFavorites()).getFavorites().stream().anyMatch(f -> f.getSubtopic().equals("sub-calm")));

        click(screen.findViewById(R.id.continueButton));
        // Continue finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void finishingASeriesRecommendsRelatedSeries() throws Exception {
        FragmentActivity tabs = startExplore();
        // The finished series' model travels inside the finish event, so it is read from the data
        // manager first.
        Subtopic windDown = App.appComp.getDataManager().getSubtopic("sub-winddown");
        // The player reports the series' last day finished, then closes.
        App.appComp.getDataManager().finishedDay("day-winddown-1", new Date());
        // The finish event comes before the OnFinished status, mirroring the order the player uses
        // when it ends a series and closes.
        Subjects.Companion.getPlayerFinishSubject().onNext(new PlayerFinishObject("Series", "sub-winddown", "Wind Down",
                "By Daniel Price", PlayerActivity.PlayerFinishStatus.CompleteAll, windDown));
        Subjects.Companion.getPlayerStatusPublishSubject().onNext(new PlayerStatusObject("sub-winddown", "Wind Down",
                "Series", PlayerPresenter.PlayStatus.OnFinished, new Date()));
        // A one-element array lets the lambda keep the matched intent, since a lambda can only
        // capture effectively final locals.
        Intent[] related = new Intent[1];
        waitFor(() -> {
            // Each poll takes one started intent and skips any whose target is not the
            // recommendation screen, so other screens started on the way are passed over.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(RecommendationActivity.class.getName())) related[0] = next;
            return related[0] != null;
        });
        // The finished series' id travels in the "subtopicId" extra.
        assertEquals("sub-winddown", related[0].getStringExtra("subtopicId"));

        Activity screen = open(related[0]);
        waitFor(() -> visibleTexts(screen).contains("Sleep Deeply"));
        // The related list leaves out the series that was just finished.
        assertTrue(visibleTexts(screen).toString(), !visibleTexts(screen).contains("Wind Down"));
    }
}
