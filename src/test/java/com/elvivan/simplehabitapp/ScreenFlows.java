package com.elvivan.simplehabitapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the More and subscription families: the screens they open, as the host would, and close after each test. */
public abstract class ScreenFlows extends AppTest {

    protected static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The screens of one test would go on taking the app-wide events and purchase results of the next: they are closed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Starts the app signed in to the given account (password "secret1") and returns the tabs. */
    protected static Activity startSignedIn(String email) throws Exception {
        return startSignedIn(email, null);
    }

    /** Starts the app from the launcher signed in to the given account, opened through the given link (or none). */
    protected static Activity startSignedIn(String email, String link) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", email).putString("KEY_PASSWORD", "secret1").commit();
        Robolectric.buildActivity(SplashActivity.class, link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return open(next(TabActivity.class));
    }

    /** Waits for the app to start a screen of the given class, passing over others (such as the new-series check). */
    protected static Intent next(Class<? extends Activity> type) {
        while (true) {
            Intent intent = nextStarted();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
    }

    /** Launches the screen of an intent the app started, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        waitFor(() -> true);
        return controller.get();
    }
}
