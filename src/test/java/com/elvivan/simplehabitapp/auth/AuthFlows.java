package com.elvivan.simplehabitapp.auth;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.facebook.AccessToken;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps shared by the sign-in and onboarding tests: the start, typing, clicking, dialogs. */
abstract class AuthFlows extends AppTest {

    /** Static state of the app and the sign-in stand-ins outlives one test in the sandbox. */
    @Before
    public void resetStatics() {
        App.redeemCode = "";
        App.firstLogin = false;
        AccessToken.setCurrentAccessToken(null);
        Branch.setNextReferringParams(null);
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
    }

    private static final List<Intent> startedBuffer = new ArrayList<>();

    @Before
    public void clearStarted() {
        startedBuffer.clear();
    }

    /** Takes the activities the app has started so far into the buffer, oldest first (Robolectric hands out the newest first). */
    private static void drainStarted() {
        List<Intent> batch = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) batch.add(0, next);
        startedBuffer.addAll(batch);
    }

    /** Waits until the app has started the given number of activities and returns their intents, in the order started. */
    static List<Intent> startedInOrder(int count) {
        waitFor(() -> {
            drainStarted();
            return startedBuffer.size() >= count;
        });
        List<Intent> first = new ArrayList<>(startedBuffer.subList(0, count));
        startedBuffer.subList(0, count).clear();
        return first;
    }

    /** Waits until the app has started an activity of the class and returns its intent. */
    static Intent startedOf(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            drainStarted();
            for (Intent intent : startedBuffer) {
                if (type.getName().equals(started(intent))) found[0] = intent;
            }
            return found[0] != null;
        });
        startedBuffer.remove(found[0]);
        return found[0];
    }

    /** Saves a sign-in as the app keeps one. */
    static void saveSignIn(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", email).putString("KEY_PASSWORD", password).commit();
    }

    /** Launches the launcher activity and returns the intent of the screen it goes on to. */
    static Intent launcher() {
        startApp();
        return nextStarted();
    }

    /** Launches the launcher activity, as the host does. */
    static Activity startApp() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The start with no saved sign-in: the onboarding carousel. */
    static Activity carousel() throws Exception {
        Intent next = launcher();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    /** Clicks a view of the screen and launches the screen it starts. */
    static Activity clickThrough(Activity activity, int id) throws Exception {
        click(activity, id);
        return launch(nextStarted());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
