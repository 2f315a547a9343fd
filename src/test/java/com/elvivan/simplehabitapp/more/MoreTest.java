package com.elvivan.simplehabitapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.elvivan.simplehabitapp.ui.download.ManageDownloadsActivity;
import com.elvivan.simplehabitapp.ui.faq.FaqActivity;
import com.elvivan.simplehabitapp.ui.reminder.ReminderActivity;
import com.elvivan.simplehabitapp.ui.science.ScienceActivity;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The More tab and sharing the app from it. */
public class MoreTest extends MoreFlows {

    private static List<String> rows(Activity tabs) {
        List<String> shown = listTexts(tabs);
        shown.retainAll(Arrays.asList("Upgrade to Premium", "Give Friends 2 Weeks Free", "Give Friends a Free Month",
                "Daily Reminder", "Manage Downloads", "Science of Meditation", "FAQ", "Settings"));
        return shown;
    }

    // A non-subscriber's More tab offers the upgrade, share, reminder (none set), science, FAQ and
    // settings, no downloads; each row opens its screen (the reminder with its source, the upgrade tracked).
    @Test
    public void moreTabRowsOpenTheirScreens() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        tabs.findViewById(com.elvivan.simplehabitapp.R.id.tab_more).performClick();
        assertEquals(Arrays.asList("Upgrade to Premium", "Give Friends 2 Weeks Free", "Daily Reminder",
                "Science of Meditation", "FAQ", "Settings"), rows(tabs));

        clickText(tabs, "Settings");
        next(SettingsActivity.class);
        clickText(tabs, "Daily Reminder");
        assertEquals("More", next(ReminderActivity.class).getStringExtra("source"));
        clickText(tabs, "FAQ");
        next(FaqActivity.class);
        clickText(tabs, "Science of Meditation");
        next(ScienceActivity.class);
        clickText(tabs, "Upgrade to Premium");
        assertEquals("More Screen - Upgrade CTA", next(NewSubscriptionActivity.class).getStringExtra("path"));
        assertEquals("More", lastTracked("Upgrade Click", "source"));
    }

    // A subscriber sees no upgrade, the subscriber's share title and the downloads row, which opens
    // the downloads screen.
    @Test
    public void subscriberSeesManageDownloads() throws Exception {
        Activity tabs = startSignedIn(newSubscriber());
        clickMoreRow(tabs, "Manage Downloads");
        next(ManageDownloadsActivity.class);
        assertEquals(Arrays.asList("Give Friends a Free Month", "Daily Reminder", "Manage Downloads",
                "Science of Meditation", "FAQ", "Settings"), rows(tabs));
    }

    // A purchase made from the upgrade row (the store grants it) reaches the tab through
    // SubscriptionManager.subscriptionResult: upgrade gone, downloads in before science, share retitled.
    @Test
    public void purchaseSwapsUpgradeForDownloads() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Upgrade to Premium");
        Activity paywall = open(next(NewSubscriptionActivity.class));
        storestub.PlayStore.grantNextPurchase("yearly10_pricetest");
        clickText(paywall, "$47.99");
        waitFor(() -> rows(tabs).contains("Manage Downloads"));
        assertEquals(Arrays.asList("Give Friends a Free Month", "Daily Reminder", "Manage Downloads",
                "Science of Meditation", "FAQ", "Settings"), rows(tabs));
    }

    // The share row shows the share popup; its Share button offers the sharing apps the More tab's
    // referral link, which carries the user's personal redeem code. A second tap within 2 s opens no second popup.
    @Test
    public void shareRowSharesTheReferralLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.example.messages", "com.example.messages.Send"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.messages", "com.example.messages.Send"), sendFilter());
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Give Friends 2 Weeks Free");
        clickText(tabs, "Give Friends 2 Weeks Free");
        assertEquals(1, java.util.Collections.frequency(visibleTexts(tabs), "Share with friends"));
        assertTrue(visibleTexts(tabs).contains("Invite your friends to meditate with you"));

        clickText(tabs, "Share");
        Intent chooser = nextWithAction(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.messages", send.getPackage());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        String personalRedeem = com.elvivan.simplehabitapp.managers.ValueContainer.Companion.getUserInfo().getPersonalRedeem();
        assertTrue(link, link.contains("feature=More+Tab") && link.contains("channel=other")
                && link.contains("redeemCode=" + personalRedeem));
        assertFalse(visibleTexts(tabs).contains("Share with friends"));
    }

    private static IntentFilter sendFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        return filter;
    }
}
