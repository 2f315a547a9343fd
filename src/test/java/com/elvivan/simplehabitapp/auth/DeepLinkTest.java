package com.elvivan.simplehabitapp.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.elvivan.simplehabitapp.api.models.Topic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.detail.DetailActivity;
import com.elvivan.simplehabitapp.ui.morepage.MoreActivity;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import io.branch.referral.Branch;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Deep links into the start: app links and Branch links set the targets the tabs act on. */
public class DeepLinkTest extends AuthFlows {

    // An app link's redeem code is redeemed at sign-in and its subtopic is opened by the tabs.
    @Test
    public void appLinkCodeIsRedeemedAndSubtopicOpened() throws Exception {
        saveSignIn(newAccount(), "secret1");
        link("https://app.example/open?redeemCode=FREEWEEK&subtopicId=sub-intro");
        assertEquals("FREEWEEK", App.redeemCode);
        assertEquals("sub-intro", TabActivity.Companion.getInitialDetail());

        Intent tabs = nextStarted();
        assertEquals(TabActivity.class.getName(), started(tabs));
        assertEquals("", App.redeemCode);
        assertTrue(App.appComp.getSubscriptionManager().isSubscribing());
        launch(tabs);
        startedOf(DetailActivity.class);
        assertNull(TabActivity.Companion.getInitialDetail());
    }

    // An app link to the subscription page and a topic: the tabs open the page and the topic.
    @Test
    public void appLinkSubscriptionPageAndTopicAreOpened() throws Exception {
        saveSignIn(newAccount(), "secret1");
        link("https://app.example/open?topicId=topic-sleep&subscription=true");
        launch(nextStarted());
        startedOf(NewSubscriptionActivity.class);
        assertFalse(TabActivity.Companion.getOpenSubscriptionPage());
        Intent topic = startedOf(MoreActivity.class);
        assertEquals("topic-sleep", ((Topic) topic.getParcelableExtra("topic")).get_id());
        assertNull(TabActivity.Companion.getInitialTopic());
    }

    // A Branch link: the explicit code wins over the alias, and only the first target (subtopic) is set.
    @Test
    public void branchLinkSetsCodeAndFirstTarget() throws Exception {
        Branch.setNextReferringParams(new JSONObject().put("redeemCode", "FREEWEEK").put("+alias", "OTHER")
                .put("subtopicId", "sub-intro").put("topicId", "topic-sleep").put("subscription", true));
        startApp();
        waitFor(() -> !App.redeemCode.isEmpty());
        assertEquals("FREEWEEK", App.redeemCode);
        assertEquals("sub-intro", TabActivity.Companion.getInitialDetail());
        assertNull(TabActivity.Companion.getInitialTopic());
        assertFalse(TabActivity.Companion.getOpenSubscriptionPage());
    }

    // Without a code or alias the code is taken from the Branch link's Android URL; a topic target is set.
    @Test
    public void branchLinkCodeFromAndroidUrl() throws Exception {
        Branch.setNextReferringParams(new JSONObject().put("$android_url", App.REDEEM_URL + "HALFOFF").put("topicId", "topic-sleep"));
        startApp();
        waitFor(() -> !App.redeemCode.isEmpty());
        assertEquals("HALFOFF", App.redeemCode);
        assertEquals("topic-sleep", TabActivity.Companion.getInitialTopic());
        assertNull(TabActivity.Companion.getInitialDetail());
    }

    /** Opens a link as the host does: the activity whose link filter takes it (the launcher activity) is started with it. */
    private static void link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), handler.name);
        Robolectric.buildActivity(SplashActivity.class, intent.setClassName(handler.packageName, handler.name)).setup();
    }
}
