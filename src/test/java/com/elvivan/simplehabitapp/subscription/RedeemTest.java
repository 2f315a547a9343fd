package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.settings.SettingsActivity;

import java.util.Arrays;

import org.junit.Test;

/** Redeem codes from Settings. */
public class RedeemTest extends SubscriptionFlows {

    // A free code entered in Settings is redeemed on the backend, which subscribes the
    // account, and the app says so with the server's message; the open screen shows the
    // subscriber's button and drops the redeem row.
    @Test
    public void freeCodeSubscribesAndSaysSo() throws Exception {
        String email = newAccount();
        Activity settings = openSettings(email);
        redeem(settings, "FREEWEEK");
        assertEquals(Arrays.asList("Notice", "Premium is unlocked for 7 days. Enjoy!", "OK"), dialogTexts());
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals("redeem", subscription(email).get("type").getAsString());
        assertEquals("active", subscription(email).get("status").getAsString());
        waitFor(() -> visibleTexts(settings).contains("Unsubscribe") && !visibleTexts(settings).contains("Redeem Code"));
    }

    // An empty code sends nothing and says nothing; a code that is not free is taken as an
    // invalid one; a refused code (here used before) shows the server's reason; none subscribes.
    @Test
    public void emptyCodeSendsNothingAndRefusedShowsReason() throws Exception {
        String email = newAccount();
        Activity settings = openSettings(email);
        redeem(settings, "");
        assertEquals(Arrays.asList(), dialogTexts());
        assertFalse(userInfo(email).get("redeemUsed").getAsBoolean());

        redeem(settings, "HALFOFF");
        assertEquals(Arrays.asList("Notice", "The code you entered is invalid. Please check again.", "OK"), dialogTexts());
        clickDialogOk();
        redeem(settings, "HALFOFF");
        assertEquals(Arrays.asList("Notice", "You have already used this code.", "OK"), dialogTexts());
        assertFalse(App.appComp.getSubscriptionManager().isSubscribing());
        assertEquals("none", subscription(email).get("status").getAsString());
    }

    private static Activity openSettings(String email) throws Exception {
        Activity tabs = startSignedIn(email);
        clickMoreRow(tabs, "Settings");
        return open(next(SettingsActivity.class));
    }

    /** Clicks Redeem Code, enters the code and confirms; waits for the answer when a code was sent. */
    private static void redeem(Activity settings, String code) {
        clickText(settings, "Redeem Code");
        dialog().getInputEditText().setText(code);
        clickDialogOk();
        if (!code.isEmpty()) waitFor(() -> dialogTexts().contains("Notice"));
    }

    private static com.google.gson.JsonObject userInfo(String email) throws Exception {
        return backend("GET", "userInfo", token(email), null).getAsJsonObject().getAsJsonObject("userInfo");
    }
}
