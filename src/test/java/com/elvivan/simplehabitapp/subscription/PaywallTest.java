package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import storestub.PlayStore;

public class PaywallTest extends SubscriptionFlows {

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        String email = newAccount();
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Upgrade to Premium");
        Intent next = next(NewSubscriptionActivity.class);
        ActivityController<NewSubscriptionActivity> c = Robolectric.buildActivity(NewSubscriptionActivity.class, next);
        c.create();
        System.out.println("AFTER CREATE " + visibleTexts(c.get()));
        c.start().postCreate(null).resume().visible();
        System.out.println("AFTER RESUME " + visibleTexts(c.get()));
        Activity pay = c.get();
        waitFor(() -> true);
        print(pay);
        PlayStore.failNextPurchase(PlayStore.ERROR);
        clickText(pay, "$9.99");
        print(pay);
        System.out.println("DIALOG " + dialogTexts());
        clickDialogOk();
        clickText(pay, "$9.99");
        System.out.println("DIALOG2 " + dialogTexts());
        PlayStore.grantNextPurchase("yearly10_pricetest");
        clickText(pay, "$47.99");
        waitFor(() -> pay.isFinishing());
        System.out.println("SUB " + subscription(email));
        print(tabs);
    }
}
