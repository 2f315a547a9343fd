package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;

import org.junit.Test;

import storestub.PlayStore;

/** The subscription state the app keeps. */
public class SubscriptionStateTest extends SubscriptionFlows {

    // Signing in reads the account's subscription from the backend (here one redeemed on
    // another device); Settings then offers to manage it, which opens the store's subscriptions page.
    @Test
    public void subscriberSignsInAndManageOpensStorePage() throws Exception {
        String email = newAccount();
        backend("POST", "redeems/trytoadd", token(email), "{\"code\":\"FREEWEEK\"}");
        Activity tabs = startSignedIn(email);
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        clickMoreRow(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        clickText(settings, "Unsubscribe");
        assertEquals("http://play.google.com/store/account/subscriptions", nextPage());
    }

    // A subscription the store account owns (bought by another account of this phone) is
    // seen by the next paywall after signing in as a new account, and the next sign-in uploads its
    // receipt, so the backend subscribes that account too.
    @Test
    public void nextSignInUploadsTheStoresPurchase() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity paywall = open(next(NewSubscriptionActivity.class));
        PlayStore.grantNextPurchase("yearly10_pricetest");
        clickText(paywall, "$47.99");
        clickText(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        clickText(settings, "Log Out");
        clickDialogOk();

        String other = newAccount();
        startSignedIn(other, "https://app.example/open?subscription=true");
        open(next(NewSubscriptionActivity.class));
        assertEquals("none", subscription(other).get("status").getAsString());
        startSignedIn(other);
        waitFor(() -> {
            try {
                return subscription(other).get("status").getAsString().equals("active");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    // The state read at sign-in is kept for a day: a subscription taken on another device
    // afterwards doesn't show yet, and Settings' subscribe opens the paywall.
    @Test
    public void stateIsKeptADayAndSubscribeOpensPaywall() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        backend("POST", "redeems/trytoadd", token(email), "{\"code\":\"FREEWEEK\"}");
        clickMoreRow(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        assertFalse(App.appComp.getSubscriptionManager().isSubscribing());
        clickText(settings, "Subscribe");
        next(NewSubscriptionActivity.class);
        assertTrue(findText(settings.findViewById(R.id.recyclerView), "Redeem Code") != null);
    }
}
