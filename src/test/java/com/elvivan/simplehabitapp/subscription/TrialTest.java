package com.elvivan.simplehabitapp.subscription;

import android.app.Activity;
import android.content.Intent;

import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;
import com.elvivan.simplehabitapp.ui.subscription.*;
import com.elvivan.simplehabitapp.ui.subscription.trial.*;

import org.junit.Test;

import storestub.PlayStore;

public class TrialTest extends SubscriptionFlows {

    @Test
    public void exploreSeries() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity tabs = startSignedIn(newAccount());
        waitFor(() -> visibleTexts(tabs).size() > 5);
        print(tabs);
        clickInRowOf(tabs, "Focus Boost", com.elvivan.simplehabitapp.R.id.subtopicButton);
        Activity detail = open(next(DetailActivity.class));
        waitFor(() -> visibleTexts(detail).size() > 5);
        print(detail);
        clickInRowOf(detail, "Open Awareness", com.elvivan.simplehabitapp.R.id.dayButton);
        Activity pay = open(next(SubtopicSubscriptionActivity.class));
        print(pay);
    }

    //@Test
    public void exploreTrials() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity tabs = startSignedIn(newAccount());
        App.showAllFreeTrial = true;
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity trial = open(next(TrialActivity.class));
        print(trial);
        App.showLottieFT = true;
        clickText(tabs, "Upgrade to Premium");
        Activity lottie = open(next(LottieTrialActivity.class));
        print(lottie);
    }

    //@Test
    public void exploreUpsell() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity tabs = startSignedIn(newAccount());
        PostMeditationSubscriptionActivity.Companion.startActivity(tabs);
        print(open(next(PostMeditationSubscriptionActivity.class)));
        PostMeditationTrialActivity.Companion.startActivity(tabs);
        print(open(next(PostMeditationTrialActivity.class)));
        App.isHolidayPromotionActive = true;
        PromoSubscriptionActivity.Companion.startActivity(tabs);
        print(open(next(PromoSubscriptionActivity.class)));
    }

    //@Test
    public void exploreSettings() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        print(settings);
        clickText(settings, "Redeem Code");
        System.out.println("DIALOG " + dialogTexts());
        dialog().getInputEditText().setText("FREEWEEK");
        clickDialogOk();
        waitFor(() -> dialogTexts().contains("Notice"));
        System.out.println("DIALOG " + dialogTexts());
        print(settings);
    }
}
