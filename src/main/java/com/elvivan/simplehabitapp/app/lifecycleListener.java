package com.elvivan.simplehabitapp.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;

/**
 * Keeps the presenter of the player that is open: the player fragments hand it over before it starts
 * and drop it with disposePresenter() when they are destroyed. Registered by App for the activities'
 * lifecycle: when the app's last activity is destroyed while a player is still held, that player is
 * stopped, so its media is released and the time listened is reported.
 * Written in Java so Kotlin callers can use both setPresenter(p) and .presenter = p.
 */
public class lifecycleListener implements Application.ActivityLifecycleCallbacks {

    public static PlayerPresenter presenter;
    private static int activities = 0;

    public static void setPresenter(PlayerPresenter p) {
        presenter = p;
    }

    public static void disposePresenter() {
        presenter = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities--;
        if (activities == 0 && !activity.isChangingConfigurations() && presenter != null) {
            presenter.onPresenterStop();
            presenter = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
