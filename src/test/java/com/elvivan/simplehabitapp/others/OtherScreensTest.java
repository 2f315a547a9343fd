/*
 * Starts screens the tabs never open themselves by calling each one's companion startActivity from
 * a signed-in TabActivity. showing then launches the started intent and waits until the listed
 * texts are visible. Prices come from PlayStore, which is reset before every test; a purchase test
 * queues a grant before tapping buy and then polls the backend for an active subscription. The
 * feedback fragment is hosted in a plain AppCompatActivity, and Firebase's logged events are read
 * directly.
 */
package com.elvivan.simplehabitapp.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.models.response.Tip;
import com.elvivan.simplehabitapp.ui.feedback.FeedbackFragment;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment;
import com.elvivan.simplehabitapp.ui.settings.aboutus.AboutUsActivity;
import com.elvivan.simplehabitapp.ui.subscription.SharkTankSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime.LifetimeTimebombActivity;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialGalaxyActivity;
import com.elvivan.simplehabitapp.ui.tip.TipActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storestub.PlayStore;

/**
 * The screens of other versions that the build joins: each is started by its own startActivity
 * from the signed-in tabs (none has a route of its own), and shows its content, prices from the
 * store stand-in where it sells something.
 */
public class OtherScreensTest extends AppTest {

    /**
     * Runs before every test, so each starts from PlayStore.reset rather than from whatever an
     * earlier test granted.
     */
    @Before
    public void resetStore() {
        PlayStore.reset();
    }

    /** Waits until the screen the app started shows all the texts. */
    private static Activity showing(String... texts) throws Exception {
        // nextStarted takes the intent the tabs just started, and launch brings that screen up.
        Activity screen = launch(nextStarted());
        List<String> wanted = Arrays.asList(texts);
        // The screen is returned only when every wanted text is visible, so a missing price fails
        // as a timeout here.
        waitFor(() -> visibleTexts(screen).containsAll(wanted));
        print(screen);
        return screen;
    }

    @Test
    public void subscriptionScreenShowsThePlansPrices() throws Exception {
        FragmentActivity tabs = (FragmentActivity) startSignedIn();
        // The last CommonFragment among the tabs' fragments is passed on; if there is none, null
        // is passed as is.
        CommonFragment shown = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonFragment) shown = (CommonFragment) f;
        }
        // 47.99 / 12 = 3.9991…, so the expected "$3.99" is the amount cut to cents; rounding would
        // give $4.00.
        SubscriptionActivity.Companion.startActivity(tabs, shown);
        // monthly, yearly per month ($47.99 / 12), lifetime with its struck-through original
        showing("$9.99", "$3.99", "$149.99", "$299.99");
    }

    @Test
    public void sharkTankOfferShowsDaysLeftAndPrice() throws Exception {
        SharkTankSubscriptionActivity.Companion.startActivity(startSignedIn());
        showing("Special offer: 3 days left", "$3.99 per month, billed yearly", "$9.99");
    }

    @Test
    public void lifetimeTimebombShowsOfferAndFullPrice() throws Exception {
        Activity tabs = startSignedIn();
        // past its cut-off date the offer opens only when forced
        LifetimeTimebombActivity.Companion.startActivity(tabs, false);
        // With the flag false, no activity is started at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LifetimeTimebombActivity.Companion.startActivity(tabs, true);
        // Some expected prices carry a trailing space, because visible texts are matched exactly.
        showing("$99.99 ", "$299.99");
    }

    @Test
    public void lifetimeTimebombPurchaseClosesTheOfferAndReachesTheBackend() throws Exception {
        LifetimeTimebombActivity.Companion.startActivity(startSignedIn(), true);
        Activity offer = showing("$99.99 ");
        // The grant is queued before the tap, so the purchase the button starts succeeds.
        PlayStore.grantNextPurchase("lifetime_timebomb");
        offer.findViewById(R.id.startFreeTrialButton).performClick();
        // The offer finishes itself once the purchase goes through.
        waitFor(offer::isFinishing);
        // the backend stand-in holds the receipt: the account's subscription is active
        boolean[] active = {false};
        // Each poll issues a fresh subscription request. The array lets the callback record a
        // result, |= keeps it true once seen, and errors are ignored so the next poll simply tries
        // again.
        waitFor(() -> {
            App.appComp.getNoCacheApi().getSubscriptionInfo().subscribe(info -> active[0] |= !info.getHasExpired(), e -> { });
            return active[0];
        });
    }

    @Test
    public void yearlyTimebombShowsOfferAndFullPrice() throws Exception {
        YearlyTimebombActivity.Companion.startActivity(startSignedIn());
        showing("$34.99 ", "$119.99");
    }

    @Test
    public void sevenDayTrialShowsMonthlyPrice() throws Exception {
        // The discounted "$9.99 " and the full "$12.99" must both show.
        SevenDayTrialActivity.Companion.startActivity(startSignedIn());
        showing("SPECIAL LAUNCH DISCOUNT", "$9.99 ", "$12.99");
    }

    @Test
    public void trialDiscountShowsBenefitsAndTrialPrice() throws Exception {
        TrialDiscountActivity.Companion.startActivity(startSignedIn());
        Activity screen = showing("Start 30-Day Free Trial");
        // the yearly trial price ($44.99) shown per month
        waitFor(() -> ((TextView) screen.findViewById(R.id.startTrialContainer).findViewById(R.id.descriptionTextView))
                .getText().toString().contains("$3.75"));
    }

    @Test
    public void trialGalaxyShowsYearlyTrialPrice() throws Exception {
        // The flag is passed as false, and the screen shows both the monthly and the yearly
        // figure.
        TrialGalaxyActivity.Companion.startActivity(startSignedIn(), false);
        showing("Just $3.75 per month ($44.99 billed yearly)");
    }

    @Test
    public void aboutUsShowsItsTitle() throws Exception {
        AboutUsActivity.Companion.startActivity(startSignedIn());
        showing("About Us");
    }

    @Test
    public void tipShowsTheTip() throws Exception {
        // The Tip's three strings must all appear on the screen.
        TipActivity.Companion.startActivity(startSignedIn(), new Tip("Breathe", "Count to four", "Slow breaths calm you."));
        showing("Breathe", "Count to four", "Slow breaths calm you.");
    }

    @Test
    public void feedbackSendsTheTextAndThanks() throws Exception {
        // No activity of this tree hosts the feedback screen: a plain one does here.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FeedbackFragment feedback = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("type", "Guided");
        args.putString("title", "Day 1");
        args.putString("subtitle", "Calm");
        feedback.setArguments(args);
        // commitNow adds the fragment at once, so its views exist for the findViewById calls
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feedback).commitNow();
        // Clearing earlier events makes get(0) the feedback event.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).clearLoggedEvents();

        Button send = host.findViewById(R.id.sendButton);
        // Send is disabled while the text is empty.
        assertTrue(!send.isEnabled());
        ((EditText) host.findViewById(R.id.feedbackEditText)).setText("More sleep sessions ");
        send.performClick();
        waitFor(() -> true);

        // After sending, the title changes to the thank-you string.
        assertEquals(host.getString(R.string.thank_you), ((TextView) host.findViewById(R.id.feedbackTitle)).getText().toString());
        FirebaseAnalytics.Event event = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().get(0);
        assertEquals("Feedback", event.name);
        // The trailing space of "More sleep sessions " is trimmed before logging, and the title
        // comes from the fragment's arguments.
        assertEquals("More sleep sessions", event.params.getString("text"));
        assertEquals("Day 1", event.params.getString("title"));
    }
}
