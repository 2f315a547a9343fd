package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionActivity;

import java.util.Arrays;

import org.junit.Test;

import storestub.PlayStore;

/** The series paywall. */
public class SeriesPaywallTest extends SubscriptionFlows {

    // A locked session of a paid series opens the series paywall with the series' image,
    // name and sessions, monthly, yearly and free-trial buttons, terms and privacy; terms opens the
    // terms page; the free trial buys the yearly trial product and closes, and the session plays.
    @Test
    public void lockedSessionOpensSeriesPaywallWhoseTrialUnlocks() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickInRowOf(tabs, "Focus Boost", R.id.subtopicButton);
        Activity detail = open(next(DetailActivity.class));
        clickInRowOf(detail, "Open Awareness", R.id.dayButton);
        Activity paywall = open(next(SubtopicSubscriptionActivity.class));
        assertEquals(Arrays.asList("Focus Boost", "2 sessions", "$9.99", "$47.99", "Start free trial",
                "$47.99 per year. Cancel anytime.", "Terms", "Privacy policy"), visibleTexts(paywall));
        waitFor(() -> ((ImageView) paywall.findViewById(R.id.subtopicImageView)).getDrawable() != null);

        click(paywall, R.id.termsButton);
        assertEquals("https://www.vendor.example/tos", nextPage());

        PlayStore.grantNextPurchase("yearly_trial3_pricetest");
        click(paywall, R.id.freeTrialButton);
        assertTrue(paywall.isFinishing());
        assertEquals("active", subscription(email).get("status").getAsString());
        clickInRowOf(detail, "Open Awareness", R.id.dayButton);
        next(PlayerActivity.class);
    }
}
