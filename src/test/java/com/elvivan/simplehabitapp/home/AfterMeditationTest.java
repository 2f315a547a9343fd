package com.elvivan.simplehabitapp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.managers.CommonPreferenceHelper;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.segment.analytics.Analytics;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What follows a finished meditation, the post-meditation screen, the badge
 * won and rating popup and the star feedback: sessions played to the end from the
 * Meditate tab (see HomeFlows.playToTheEnd).
 */
public class AfterMeditationTest extends HomeFlows {

    // Finishing a whole series (its only day) brings Home forward, counts the completion, and
    // shows the related series, the new "first session" badge, the post-meditation screen and the star
    // feedback; the upsell gives way to the rating and the badge.
    @Test
    public void finishedSeriesShowsRelatedBadgePostMeditationAndStarFeedback() throws Exception {
        Activity tabs = startTabs();
        playToTheEnd(tabs, "Wind Down", null, "winddown_d1.mp3");
        List<Intent> screens = screensUpTo("StarFeedbackActivity");
        assertEquals(R.id.tab_home, ((BottomNavigationView) tabs.findViewById(R.id.bottomBar)).getSelectedItemId());
        assertEquals(1, CommonPreferenceHelper.Companion.getCount(tabs, "COMPLETE_COUNT", false));
        assertEquals(Arrays.asList("RecommendationActivity", "BadgeAchievedActivity", "PostMeditationActivity", "StarFeedbackActivity"),
                names(screens));
        assertEquals("sub-winddown", screens.get(0).getStringExtra("subtopicId"));
        assertEquals("badge_sessions_1.png", screens.get(1).getStringExtra("imageUrl"));
        assertEquals("sub-winddown", ((Subtopic) screens.get(2).getParcelableExtra("subtopic")).get_id());
        assertEquals("Wind Down", screens.get(3).getStringExtra("title"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    // The code's throttles by completion count: the reminder and the upsell at the first
    // completion, nothing more at the second, the rating popup at the third, whose "Yes!" opens the store.
    @Test
    public void completionCountThrottlesReminderUpsellAndRatingPopup() throws Exception {
        Activity tabs = startTabs();
        playToTheEnd(tabs, "Intro to Meditation", "Day 1: Arriving", "intro_d1_5.mp3");
        assertEquals(Arrays.asList("ReminderActivity", "PostMeditationSubscriptionActivity", "BadgeAchievedActivity", "PostMeditationActivity"),
                names(screensUpTo("PostMeditationActivity")));
        playToTheEnd(tabs, "Intro to Meditation", "Day 2: The Breath", "intro_d2_5.mp3");
        assertEquals(Arrays.asList("PostMeditationActivity"), names(screensUpTo("PostMeditationActivity")));
        assertEquals(null, ShadowDialog.getLatestDialog());

        playToTheEnd(tabs, "Intro to Meditation", "Day 3: Noticing Thoughts", "intro_d3_5.mp3");
        assertEquals(Arrays.asList("RecommendationActivity", "PostMeditationActivity", "StarFeedbackActivity"),
                names(screensUpTo("StarFeedbackActivity")));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(textView(rating.getWindow().getDecorView(), "Enjoying Intro to Meditation?") != null);
        click(rating.findViewById(R.id.btn_positive));
        assertFalse(rating.isShowing());
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elvivan.simplehabitapp", store.getDataString());
    }

    // The post-meditation screen congratulates the user with the series and its teacher; the
    // favorite is stored on the backend, share offers the series link, continue closes.
    @Test
    public void postMeditationShowsSeriesTeacherFavoriteShareAndContinue() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email, null);
        startedScreen(RecommendationActivity.class.getName());
        playToTheEnd(tabs, "Intro to Meditation", null, "intro_d1_5.mp3");
        List<Intent> screens = screensUpTo("PostMeditationActivity");
        Activity screen = open(screens.get(screens.size() - 1));
        List<String> texts = visibleTexts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Well done, Test User!", "Intro to Meditation", "Maya Ortiz")));

        click(screen.findViewById(R.id.favoriteOffButton));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.favoriteOnButton).getVisibility());
        waitFor(() -> {
            try {
                return backend("GET", "favorite", token(email), null).toString().contains("sub-intro");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        installShareApp();
        click(screen.findViewById(R.id.shareImageView));
        click(screen.getWindow().getDecorView().findViewById(R.id.shareButton));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("subtopicId=sub-intro"));

        click(screen.findViewById(R.id.continueButton));
        assertTrue(screen.isFinishing());
    }

    // The badge won screen shows the new badge's image and continue closes it.
    @Test
    public void badgeScreenShowsTheBadgeAndContinueCloses() throws Exception {
        Activity tabs = startTabs();
        playToTheEnd(tabs, "Intro to Meditation", null, "intro_d1_5.mp3");
        Intent badge = screensUpTo("PostMeditationActivity").stream().filter(i -> started(i).endsWith("BadgeAchievedActivity")).findFirst().get();
        Activity screen = open(badge);
        ImageView image = screen.findViewById(R.id.badgeImageView);
        waitFor(() -> image.getDrawable() != null);
        click(screen.findViewById(R.id.continueButton));
        assertTrue(screen.isFinishing());
    }

    // After a finished series, five stars thank the user and close; fewer stars open the text
    // box, whose feedback is sent with the rating.
    @Test
    public void starFeedbackThanksFiveStarsAndTakesTextForFewer() throws Exception {
        Activity tabs = startTabs();
        playToTheEnd(tabs, "Wind Down", null, "winddown_d1.mp3");
        List<Intent> screens = screensUpTo("StarFeedbackActivity");
        Intent feedback = screens.get(screens.size() - 1);

        Activity five = open(feedback);
        assertTrue(visibleTexts(five).contains("Congrats Test User!"));
        tapStars(five, 5);
        assertEquals(1f, five.findViewById(R.id.layout2).getAlpha(), 0f);
        assertTrue(visibleTexts(five).contains("Thank you!"));
        assertEquals(View.GONE, five.findViewById(R.id.layout3).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(five.isFinishing());

        Activity two = open(feedback);
        tapStars(two, 2);
        assertEquals(1f, two.findViewById(R.id.layout3).getAlpha(), 0f);
        assertEquals(View.GONE, two.findViewById(R.id.skipButton).getVisibility());
        assertFalse(two.findViewById(R.id.sendButton).isEnabled());
        ((EditText) two.findViewById(R.id.feedbackEditText)).setText("A little too long");
        click(two.findViewById(R.id.sendButton));
        assertTrue(visibleTexts(two).contains("Thank you for your feedback!"));
        Analytics.Call sent = Analytics.with(RuntimeEnvironment.getApplication()).getCalls().stream()
                .filter(c -> c.name.equals("Topic Last Meditation Feedback")).reduce((a, b) -> b).get();
        assertEquals("A little too long", sent.values.get("text"));
        assertEquals(2, sent.values.get("value"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(two.isFinishing());
    }

    /** The signed-in start, past the new series it shows. */
    private static Activity startTabs() throws Exception {
        Activity tabs = startSignedIn();
        startedScreen(RecommendationActivity.class.getName());
        return tabs;
    }

    /** Taps the rating bar where the given number of stars ends, as a finger would. */
    private static void tapStars(Activity activity, int stars) {
        RatingBar bar = activity.findViewById(R.id.ratingBar);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5f;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertEquals(stars, bar.getRating(), 0f);
    }
}
