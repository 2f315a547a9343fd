package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import storestub.PlayStore;

/** The general paywall. */
public class PaywallTest extends SubscriptionFlows {

    // More's upgrade row opens the paywall with the store's prices of the display products
    // (the loader gone); the yearly button buys the yearly product, which closes the paywall, sends
    // the receipt to the backend and lifts the locks (More offers downloads instead of the upgrade).
    @Test
    public void paywallFromMoreBuysYearlyAndUnlocks() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity paywall = open(next(NewSubscriptionActivity.class));
        assertTrue(visibleTexts(paywall).containsAll(Arrays.asList("$9.99", "$47.99", "$47.99 per year. Cancel anytime.")));
        assertEquals(View.GONE, paywall.findViewById(R.id.touchConsumer).getVisibility());

        PlayStore.grantNextPurchase("yearly10_pricetest");
        clickText(paywall, "$47.99");
        assertTrue(paywall.isFinishing());
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals("active", subscription(email).get("status").getAsString());
        assertEquals("iab", subscription(email).get("type").getAsString());
        List<String> more = visibleTexts(tabs);
        assertTrue(more.contains("Manage Downloads"));
        assertFalse(more.contains("Upgrade to Premium"));
    }

    // A failed purchase shows the store's reason and leaves the paywall open; a cancelled one
    // says nothing; neither subscribes, and a purchase can start again after each (monthly here).
    @Test
    public void failedPurchaseShowsReasonCancelledSaysNothing() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity paywall = open(next(NewSubscriptionActivity.class));

        PlayStore.failNextPurchase(PlayStore.ERROR);
        clickText(paywall, "$9.99");
        assertEquals(Arrays.asList("Subscription failed", "Problem purchasing item. (response: 6)", "OK"), dialogTexts());
        clickDialogOk();

        clickText(paywall, "$9.99");
        assertEquals(Arrays.asList(), dialogTexts());
        assertFalse(paywall.isFinishing());
        assertFalse(App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals("none", subscription(email).get("status").getAsString());

        PlayStore.grantNextPurchase("monthly10_pricetest");
        clickText(paywall, "$9.99");
        assertTrue(paywall.isFinishing());
        assertEquals("active", subscription(email).get("status").getAsString());
    }
}
