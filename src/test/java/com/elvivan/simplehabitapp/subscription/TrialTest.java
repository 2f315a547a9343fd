package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.subscription.trial.LottieTrialActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialActivity;

import java.util.Arrays;

import org.junit.Test;

import storestub.PlayStore;

/** The free trial screens. */
public class TrialTest extends SubscriptionFlows {

    // With every upgrade going to the free trial, More's upgrade row opens the trial screen
    // with the yearly trial price and its monthly equivalent; skip and close leave it; the start
    // card and the bottom button buy the trial product: refused, the screen stays (a failure is
    // told); bought, it closes and the account subscribes.
    @Test
    public void trialShowsTrialPriceSkipsClosesAndStartBuysTrial() throws Exception {
        App.showAllFreeTrial = true;
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity trial = open(next(TrialActivity.class));
        assertTrue(visibleTexts(trial).containsAll(Arrays.asList("Free trial, then $44.99 ($3.75)",
                "After the free trial you will be charged $44.99 per year unless you cancel.")));
        clickText(trial, "Skip");
        assertTrue(trial.isFinishing());

        clickText(tabs, "Upgrade to Premium");
        Activity again = open(next(TrialActivity.class));
        PlayStore.failNextPurchase(PlayStore.ERROR);
        clickInRowOf(again, "Free trial, then $44.99 ($3.75)", R.id.purchaseButton);
        assertEquals("Subscription failed", dialogTexts().get(0));
        clickDialogOk();
        click(again, R.id.closeButton);
        assertTrue(again.isFinishing());

        clickText(tabs, "Upgrade to Premium");
        Activity third = open(next(TrialActivity.class));
        View bottomButton = third.findViewById(R.id.startTrialContainer).findViewById(R.id.purchaseButton);
        bottomButton.performClick();
        waitFor(() -> true);
        assertFalse(third.isFinishing());
        assertFalse(App.appComp.getSubscriptionManager().isSubscribing());
        PlayStore.grantNextPurchase("yearly_trial3_pricetest");
        bottomButton.performClick();
        waitFor(third::isFinishing);
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals("active", subscription(email).get("status").getAsString());
    }

    // With the animated trial chosen, the upgrade opens it with the same prices in one line;
    // its start buys the trial product too (the store's answer reaches it), and close leaves it.
    @Test
    public void lottieTrialStartBuysTrialAndCloseLeaves() throws Exception {
        App.showAllFreeTrial = true;
        App.showLottieFT = true;
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity trial = open(next(LottieTrialActivity.class));
        assertTrue(visibleTexts(trial).contains("Only $3.75 per month, billed yearly at $44.99"));
        clickText(trial, "Close");
        assertTrue(trial.isFinishing());

        clickText(tabs, "Upgrade to Premium");
        Activity again = open(next(LottieTrialActivity.class));
        PlayStore.grantNextPurchase("yearly_trial3_pricetest");
        clickText(again, "Start free trial");
        assertTrue(again.isFinishing());
        assertEquals("active", subscription(email).get("status").getAsString());
    }
}
