package com.elvivan.simplehabitapp.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.ScreenFlows;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.segment.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the More tab, settings, reminder, FAQ, science and push tests. */
abstract class MoreFlows extends ScreenFlows {

    /** The store and the app's deep-link state are static: they outlive one test in the sandbox. */
    @Before
    public void resetStatics() {
        storestub.PlayStore.reset();
        App.redeemCode = "";
        App.firstLogin = false;
        App.showAllFreeTrial = false;
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
    }

    /** Waits for the app to start an activity by action (such as a chooser). */
    static Intent nextWithAction(String action) {
        while (true) {
            Intent intent = nextStarted();
            if (action.equals(intent.getAction())) return intent;
        }
    }

    /** Resumes a screen again, as when the user comes back to it. */
    static void comeBackTo(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) controller.pause().resume();
        }
        waitFor(() -> true);
    }

    /** Opens the More tab and clicks one of its rows. */
    static void clickMoreRow(Activity tabs, String row) {
        tabs.findViewById(R.id.tab_more).performClick();
        clickText(tabs, row);
    }

    /** The texts of the rows of the lists on screen, from the top, scrolling down through them. */
    static List<String> listTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        scrollToTop(root);
        waitFor(() -> true);
        for (int round = 0; round < 20; round++) {
            for (String text : visibleTexts(activity)) if (!texts.contains(text)) texts.add(text);
            if (!scrollDown(root)) break;
            waitFor(() -> true);
        }
        return texts;
    }

    /** The view showing the text, scrolling the lists on screen down to it as a user would. */
    static View scrollTo(Activity activity, String text) {
        View[] found = new View[1];
        scrollToTop(activity.getWindow().getDecorView());
        waitFor(() -> {
            found[0] = findText(activity.getWindow().getDecorView(), text);
            if (found[0] == null) scrollDown(activity.getWindow().getDecorView());
            return found[0] != null;
        });
        return found[0];
    }

    private static void scrollToTop(View view) {
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollToPosition(0);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrollToTop(group.getChildAt(i));
        }
    }

    private static boolean scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        boolean scrolled = false;
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            ((RecyclerView) view).scrollBy(0, view.getHeight() / 2);
            scrolled = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrolled |= scrollDown(group.getChildAt(i));
        }
        return scrolled;
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text (or the clickable view around it). */
    static void clickText(Activity activity, String text) {
        View view = scrollTo(activity, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        waitFor(() -> true);
    }

    /** The next screen or other activity the app started, or null when it started none. */
    static Intent startedOrNull() {
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The analytics events the app tracked so far (name and properties), oldest first. */
    static List<Analytics.Call> tracked(String event) {
        List<Analytics.Call> calls = new ArrayList<>();
        for (Analytics.Call call : Analytics.with(RuntimeEnvironment.getApplication()).getCalls()) {
            if (call.kind.equals("track") && call.name.equals(event)) calls.add(call);
        }
        return calls;
    }

    static Object lastTracked(String event, String property) {
        List<Analytics.Call> calls = tracked(event);
        if (calls.isEmpty()) throw new AssertionError("not tracked: " + event);
        Map<String, Object> values = calls.get(calls.size() - 1).values;
        return values.get(property);
    }

    /** A new account that redeemed the free-week code on another device: a subscriber. */
    static String newSubscriber() throws Exception {
        String email = newAccount();
        backend("POST", "redeems/trytoadd", token(email), "{\"code\":\"FREEWEEK\"}");
        return email;
    }
}
