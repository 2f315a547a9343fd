package com.elvivan.simplehabitapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.receiver.AppboyBroadcastReceiver;
import com.elvivan.simplehabitapp.receiver.BrazeBroadcastReceiver;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Push deep links: the Braze and Appboy receivers. */
public class PushTest extends MoreFlows {

    private static void push(Class<? extends BroadcastReceiver> receiver, String uri) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, receiver).putExtra("uri", uri));
        waitFor(() -> true);
    }

    // A Braze push opened with a link to a series: it is tracked, and the next start opens that
    // series' detail over the tabs.
    @Test
    public void brazePushToSeriesOpensItsDetail() throws Exception {
        push(BrazeBroadcastReceiver.class, "https://app.example/open?subtopicId=sub-focus");
        assertEquals("https://app.example/open?subtopicId=sub-focus", lastTracked("Open URL", "url"));
        startSignedIn(newAccount());
        Subtopic subtopic = next(DetailActivity.class).getParcelableExtra("subtopic");
        assertEquals("sub-focus", subtopic.get_id());
    }

    // An Appboy push with a redeem code and the paywall flag: the next sign-in redeems the code on
    // the backend (the user is a subscriber) and the tabs open the paywall.
    @Test
    public void appboyPushRedeemCodeIsRedeemedAtSignIn() throws Exception {
        push(AppboyBroadcastReceiver.class, "https://app.example/open?redeemCode=FREEWEEK&subscription=true");
        assertEquals("FREEWEEK", App.redeemCode);
        String email = newAccount();
        startSignedIn(email);
        next(NewSubscriptionActivity.class);
        assertEquals("redeem", backend("GET", "userInfo/subscription", token(email), null).getAsJsonObject().get("type").getAsString());
        assertEquals("", App.redeemCode);
        assertFalse(TabActivity.Companion.getOpenSubscriptionPage());
    }

    // The link's code wins over its alias, and an earlier code over both; with neither, the code is
    // the tail of $android_url after the redeem address. A series wins over a topic, a topic over the paywall.
    @Test
    public void pushLinkPrecedence() throws Exception {
        push(BrazeBroadcastReceiver.class, "https://app.example/o?redeemCode=A&%2Balias=B&subtopicId=s&topicId=t&subscription=true");
        assertEquals("A", App.redeemCode);
        assertEquals("s", TabActivity.Companion.getInitialDetail());
        assertNull(TabActivity.Companion.getInitialTopic());
        assertFalse(TabActivity.Companion.getOpenSubscriptionPage());

        push(AppboyBroadcastReceiver.class, "https://app.example/o?%2Balias=B");
        assertEquals("A", App.redeemCode);

        resetStatics();
        push(AppboyBroadcastReceiver.class, "https://app.example/o?%2Balias=B&topicId=t&subscription=true");
        assertEquals("B", App.redeemCode);
        assertEquals("t", TabActivity.Companion.getInitialTopic());
        assertFalse(TabActivity.Companion.getOpenSubscriptionPage());

        for (Class<? extends BroadcastReceiver> receiver : java.util.Arrays.asList(BrazeBroadcastReceiver.class, AppboyBroadcastReceiver.class)) {
            resetStatics();
            push(receiver, "https://app.example/o?subscription=true&%24android_url=" + Uri.encode(App.REDEEM_URL + "C7"));
            assertEquals("C7", App.redeemCode);
            assertTrue(TabActivity.Companion.getOpenSubscriptionPage());
        }
    }
}
