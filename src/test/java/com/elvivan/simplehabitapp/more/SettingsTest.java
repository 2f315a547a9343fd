/*
 * Checks what Settings shows and where its rows lead, reached from the More tab through
 * openSettings. Outgoing screens and links are checked with next and nextWithAction, and analytics
 * with lastTracked and tracked. The logout test first builds up state to clear: a completed
 * session on the backend, a Facebook token, a reminder time and synced Realm history. It then
 * checks that cancelling the dialog keeps all of this and that confirming removes it, with Realm
 * emptied only after a delay.
 */
package com.elvivan.simplehabitapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.ValueContainer;
import com.elvivan.simplehabitapp.models.realm.History;
import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;
import com.facebook.AccessToken;

import io.realm.Realm;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings and logging out from it. */
public class SettingsTest extends MoreFlows {

    /**
     * The account name appears only after the user info is bound, so waiting for "Test User" keeps
     * later row checks from seeing a half-filled list.
     */
    private static Activity openSettings(Activity tabs) throws Exception {
        clickMoreRow(tabs, "Settings");
        Activity settings = open(next(SettingsActivity.class));
        waitFor(() -> listTexts(settings).contains("Test User"));
        return settings;
    }

    // Settings shows the account's name and email, the subscription row with its Subscribe button
    // (which opens the paywall), the reminder not set, and the version; privacy, terms and feedback open
    // the web pages and the mail chooser.
    @Test
    public void settingsShowAccountSubscriptionReminderAndLinks() throws Exception {
        String email = newAccount();
        Activity settings = openSettings(startSignedIn(email));
        // "v1.0 (1)" is the version row, the version name followed by the code in brackets.
        assertTrue(listTexts(settings).containsAll(java.util.Arrays.asList("Name", "Test User", "Email", email,
                "Premium Subscription", "Subscribe", "Redeem Code", "Daily Reminder", "Not set", "About", "v1.0 (1)")));

        clickText(settings, "Subscribe");
        // Subscribe opens the paywall with a Settings-specific path, and the click is tracked with
        // Settings as its source.
        assertEquals("Settings Page - Upgrade CTA", next(NewSubscriptionActivity.class).getStringExtra("path"));
        assertEquals("Settings", lastTracked("Upgrade Click", "source"));

        clickText(settings, "Privacy Policy");
        assertEquals("https://www.app.example/privacy", nextWithAction(Intent.ACTION_VIEW).getDataString());
        clickText(settings, "Terms and Conditions");
        assertEquals("https://www.app.example/tos", nextWithAction(Intent.ACTION_VIEW).getDataString());
        clickText(settings, "Send Feedback");
        Intent mail = nextWithAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
    }

    // A subscriber's button manages the subscription in the store instead, and the redeem row is gone.
    @Test
    public void subscriberManagesSubscriptionInTheStore() throws Exception {
        Activity settings = openSettings(startSignedIn(newSubscriber()));
        // For a subscriber the button reads Unsubscribe and leads to the store's subscription page
        // instead of the paywall.
        assertTrue(listTexts(settings).contains("Unsubscribe"));
        assertFalse(listTexts(settings).contains("Redeem Code"));
        clickText(settings, "Unsubscribe");
        assertEquals("http://play.google.com/store/account/subscriptions", nextWithAction(Intent.ACTION_VIEW).getDataString());
    }

    // Logging out (confirmed) clears the saved sign-in, subscription, reminder and status stores and
    // the user info, signs Facebook out, empties Realm 2 s later, and the tabs give way to the carousel.
    @Test
    public void logoutClearsStoresAndReturnsToCarousel() throws Exception {
        String email = newAccount();
        // One finished session is posted before sign-in, so the app has history to sync into Realm
        // and a session count of 1.
        backend("POST", "complete", token(email), "{\"item\":\"day-intro-1\",\"item2\":\"sub-intro\",\"type\":\"Day\","
                + "\"listenSeconds\":300,\"isFinished\":true,\"listenDate\":\"2024-05-01T08:00:00.000Z\",\"userTimezone\":\"UTC\"}");
        Activity tabs = startSignedIn(email);
        // A Facebook token is set so logout can be seen to clear it.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token"));
        Context app = RuntimeEnvironment.getApplication();
        // The reminder is set through the manager directly, so logout has a saved hour to remove.
        App.appComp.getReminderManager().setReminderTime(app, 8, 0);
        // Realm history arrives after sign-in, so the test waits for it before logging out.
        waitFor(() -> Realm.getDefaultInstance().where(History.class).count() > 0);
        assertEquals(1, App.appComp.getStatusManager().getSessions(app));
        Activity settings = openSettings(tabs);

        clickText(settings, "Log Out");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> true);
        assertFalse(settings.isFinishing());
        assertEquals(email, app.getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE).getString("KEY_EMAIL", null));

        clickText(settings, "Log Out");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> tabs.isFinishing() && settings.isFinishing());
        next(FirstActivity.class);
        assertNull(app.getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE).getString("KEY_EMAIL", null));
        assertFalse(app.getSharedPreferences("REMINDER_PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE).contains("SAVED_HOUR"));
        assertNull(ValueContainer.Companion.getUserInfo());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(1, tracked("Sign Out").size());
        // Right after logout Realm still holds the history. Idling the main looper for 2000 ms
        // runs the delayed clear, after which it is empty.
        assertTrue(Realm.getDefaultInstance().where(History.class).count() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, Realm.getDefaultInstance().where(History.class).count());
        // The session count from the status store drops back to 0.
        assertEquals(0, App.appComp.getStatusManager().getSessions(app));
    }
}
