package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.trial.PostMeditationTrialActivity;

import org.junit.Test;

import storestub.PlayStore;

/**
 * The upsell screens shown after a meditation. The tabs start them after a
 * finished session (the home tests follow that route); here the tabs start them as they do there.
 */
public class UpsellTest extends SubscriptionFlows {

    // Skip leaves the post-meditation upsell; its upgrade opens the paywall, and a purchase
    // there closes every open paywall: the paywall and the upsell under it.
    @Test
    public void upsellSkipsAndUpgradePurchaseClosesEveryPaywall() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        PostMeditationSubscriptionActivity.Companion.startActivity(tabs);
        Activity upsell = open(next(PostMeditationSubscriptionActivity.class));
        clickText(upsell, "Skip");
        assertTrue(upsell.isFinishing());

        PostMeditationSubscriptionActivity.Companion.startActivity(tabs);
        Activity again = open(next(PostMeditationSubscriptionActivity.class));
        clickText(again, "Upgrade");
        Activity paywall = open(next(NewSubscriptionActivity.class));
        PlayStore.grantNextPurchase("yearly10_pricetest");
        clickText(paywall, "$47.99");
        assertTrue(paywall.isFinishing());
        assertTrue(again.isFinishing());
        assertEquals("active", subscription(email).get("status").getAsString());
    }

    // During the holiday promotion the promo upsell's upgrade opens the paywall at the
    // promotion's yearly price; skip leaves it.
    @Test
    public void promoUpgradeOpensPaywallAtPromotionPrice() throws Exception {
        App.isHolidayPromotionActive = true;
        Activity tabs = startSignedIn(newAccount());
        PromoSubscriptionActivity.Companion.startActivity(tabs);
        Activity promo = open(next(PromoSubscriptionActivity.class));
        clickText(promo, "Upgrade");
        Activity paywall = open(next(NewSubscriptionActivity.class));
        assertTrue(visibleTexts(paywall).contains("$24.99"));
        clickText(promo, "Skip");
        assertTrue(promo.isFinishing());
        assertFalse(paywall.isFinishing());
    }

    // The post-meditation trial's start buys the trial product from that screen (the store's
    // answer reaches it) and closes it; skip leaves it.
    @Test
    public void postMeditationTrialStartBuysTrialSkipLeaves() throws Exception {
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        PostMeditationTrialActivity.Companion.startActivity(tabs);
        Activity trial = open(next(PostMeditationTrialActivity.class));
        clickText(trial, "Skip");
        assertTrue(trial.isFinishing());

        PostMeditationTrialActivity.Companion.startActivity(tabs);
        Activity again = open(next(PostMeditationTrialActivity.class));
        PlayStore.grantNextPurchase("yearly_trial3_pricetest");
        clickText(again, "Start free trial");
        assertTrue(again.isFinishing());
        assertEquals("active", subscription(email).get("status").getAsString());
    }
}
