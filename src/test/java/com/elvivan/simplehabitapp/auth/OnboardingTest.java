/*
 * Tests that drive onboarding from the first screen: the carousel leads to sign-up, sign-up leads
 * to interest selection, and the tests then check which screens start next and in what order.
 * signUpToInterests creates a new account on each call and records its email and the interest
 * screen's controller in the two fields, so it must run before chosenInterests or any use of
 * interestsScreen. What the first login shows depends on subscription state, and a pending redeem
 * code set beforehand changes it. chosenInterests asks the backend what was stored, so the checks
 * do not rest on the screen alone.
 */
package com.elvivan.simplehabitapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.auth.signin.SignInActivity;
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpActivity;
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.recommendation.OnboardingRecommendationActivity;
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Onboarding from the start: the carousel, interest selection and the first-login screens. */
public class OnboardingTest extends AuthFlows {

    /**
     * Set by signUpToInterests for the account just created; chosenInterests uses it to get that
     * account's token.
     */
    private String email;
    /**
     * Kept so a test can move the interest screen through its lifecycle after it finishes, as
     * skipInterestsGoesToTabs does.
     */
    private ActivityController<InterestSelectionActivity> interestsScreen;

    // The carousel's pages; "get started" opens sign-up, whose back returns to the carousel, and "sign in" opens sign-in.
    @Test
    public void carouselLeadsToSignUpAndSignIn() throws Exception {
        Activity first = carousel();
        ViewPager pager = first.findViewById(R.id.pager);
        // Three pages, indexes 0 to 2, so setCurrentItem(2) below moves to the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(visibleTexts(first).contains("Meditate a few minutes a day"));
        pager.setCurrentItem(2);
        waitFor(() -> visibleTexts(first).contains("Guided sessions for every part of your day"));

        Activity signUp = clickThrough(first, R.id.buttonStart);
        assertTrue(signUp instanceof SignUpActivity);
        // The carousel finishes when sign-up opens, so going back from sign-up has to start a new
        // FirstActivity, which is launched from the next started intent.
        assertTrue(first.isFinishing());
        ((SignUpActivity) signUp).getOnBackPressedDispatcher().onBackPressed();
        Activity again = launch(nextStarted());
        assertTrue(again instanceof FirstActivity);
        assertTrue(clickThrough(again, R.id.signInButton) instanceof SignInActivity);
    }

    // A new account chooses among the interests of its group; save posts them, stores the starter subtopic and goes on to the tabs.
    @Test
    public void interestSelectionSavesChoiceAndStarterSubtopic() throws Exception {
        Activity interests = signUpToInterests();
        assertTrue(visibleTexts(interests).containsAll(Arrays.asList("Sleep better", "Reduce stress", "Improve focus", "Build a habit", "Next", "Skip")));
        // Save stays disabled until at least one interest is chosen.
        assertFalse(interests.findViewById(R.id.saveButton).isEnabled());
        chooseFirstInterest(interests);
        assertTrue(interests.findViewById(R.id.saveButton).isEnabled());

        click(interests, R.id.saveButton);
        // Only the first started intent is checked here; the screens that follow the tabs are
        // checked in firstLoginShowsTrialRecommendationAndReminder.
        Intent tabs = startedInOrder(1).get(0);
        assertEquals(TabActivity.class.getName(), started(tabs));
        assertEquals("sub-sleep", App.getStarterSubtopicId(interests));
        // Reads the choice back from the backend, so this shows the post reached it and not only
        // the screen.
        assertEquals(List.of("interest-sleep"), chosenInterests());
        assertTrue(interests.isFinishing());
    }

    // Skip goes on to the tabs at once, without waiting for the (empty) choice to be posted.
    @Test
    public void skipInterestsGoesToTabs() throws Exception {
        Activity interests = signUpToInterests();
        interests.findViewById(R.id.skipButton).performClick();
        assertTrue(interests.isFinishing());
        // The test closes the finished screen itself; the four starts are then read in order, with
        // the tabs at index 0 and the recommendation at index 2.
        interestsScreen.pause().stop().destroy(); // as the host does once the next screen shows
        List<Intent> next = startedInOrder(4);
        assertEquals(TabActivity.class.getName(), started(next.get(0)));
        assertEquals(OnboardingRecommendationActivity.class.getName(), started(next.get(2)));
    }

    // After the first login a non-subscriber sees the trial, the recommended starter subtopic (which plays) and the reminder.
    @Test
    public void firstLoginShowsTrialRecommendationAndReminder() throws Exception {
        Activity interests = signUpToInterests();
        chooseFirstInterest(interests);
        click(interests, R.id.saveButton);
        // A non-subscriber's order is tabs, trial, recommendation, then reminder; the reminder is
        // told its source is "Signup".
        List<Intent> sequence = startedInOrder(4);
        assertEquals(TabActivity.class.getName(), started(sequence.get(0)));
        assertEquals(TrialActivity.class.getName(), started(sequence.get(1)));
        assertEquals(OnboardingRecommendationActivity.class.getName(), started(sequence.get(2)));
        assertEquals(ReminderActivity.class.getName(), started(sequence.get(3)));
        assertEquals("Signup", sequence.get(3).getStringExtra("source"));

        Activity recommendation = launch(sequence.get(2));
        // Waits until the recommended series name shows before tapping its button.
        waitFor(() -> visibleTexts(recommendation).contains("Sleep Deeply"));
        print(recommendation);
        click(recommendation, R.id.subtopicButton);
        startedOf(PlayerActivity.class);
        assertTrue(recommendation.isFinishing());
        print(launch(sequence.get(3)));
    }

    // A subscriber (here by a pending free redeem code) gets no trial screen.
    @Test
    public void firstLoginOfSubscriberSkipsTrial() throws Exception {
        // Set before sign-up so the code is pending at first login; the trial is then left out,
        // three screens start, and the recommendation moves to index 1.
        App.redeemCode = "FREEWEEK";
        Activity interests = signUpToInterests();
        chooseFirstInterest(interests);
        click(interests, R.id.saveButton);
        List<Intent> sequence = startedInOrder(3);
        assertEquals(TabActivity.class.getName(), started(sequence.get(0)));
        assertEquals(OnboardingRecommendationActivity.class.getName(), started(sequence.get(1)));
        assertEquals(ReminderActivity.class.getName(), started(sequence.get(2)));
        Activity recommendation = launch(sequence.get(1));
        click(recommendation, R.id.skipButton);
        assertTrue(recommendation.isFinishing());
    }

    /** From the carousel: sign up a new account, then the interest selection it goes on to. */
    private Activity signUpToInterests() throws Exception {
        Activity signUp = clickThrough(carousel(), R.id.buttonStart);
        // Adding System.nanoTime() makes each call sign up a different account.
        email = "new-" + System.nanoTime() + "@example.com";
        type(signUp, R.id.name, "Ana Lee");
        type(signUp, R.id.emailEditText, email);
        type(signUp, R.id.passwordEditText, "secret1");
        click(signUp, R.id.emailSignUpButton);
        Intent next = nextStarted();
        assertEquals(InterestSelectionActivity.class.getName(), started(next));
        // Built here rather than through launch so the controller can be kept in interestsScreen.
        interestsScreen = Robolectric.buildActivity(InterestSelectionActivity.class, next).setup();
        Activity interests = interestsScreen.get();
        RecyclerView list = interests.findViewById(R.id.recyclerView);
        // Waits for all four interests in the adapter and at least one laid-out row, because
        // chooseFirstInterest needs the view holder at position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        return interests;
    }

    private static void chooseFirstInterest(Activity interests) {
        RecyclerView list = interests.findViewById(R.id.recyclerView);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // The choice is made by clicking the row's image, not the row itself.
        item.findViewById(R.id.imageView).performClick();
        waitFor(() -> true);
    }

    /** The interests the backend keeps for the account. */
    private List<String> chosenInterests() throws Exception {
        List<String> ids = new ArrayList<>();
        // Fetches interest group 1 with the new account's token; only entries whose "checked" is
        // true are kept, so the result is empty when nothing was chosen.
        for (JsonElement e : backend("GET", "interests?interestGroups=1", token(email), null).getAsJsonArray()) {
            if (e.getAsJsonObject().get("checked").getAsBoolean()) ids.add(e.getAsJsonObject().get("_id").getAsString());
        }
        return ids;
    }
}
