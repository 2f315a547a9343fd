/*
 * Starts the app process. onCreate registers the activity counter and sets up Realm, Branch,
 * Segment analytics and the notification channels. It then builds the Dagger component and
 * prepares two of its managers. When the endpoint system property is set, it points the API module
 * and the image base elsewhere before the component is built. The public static fields are
 * process-wide values that other code reads and writes directly. The starter subtopic id lives in
 * private shared preferences instead, so it outlasts the process.
 */
package com.elvivan.simplehabitapp.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.di.component.AppComponent;
import com.elvivan.simplehabitapp.di.component.DaggerAppComponent;
import com.elvivan.simplehabitapp.di.module.ApiModule;
import com.elvivan.simplehabitapp.di.module.ManagerModule;
import com.elvivan.simplehabitapp.di.module.PresenterModule;
import com.segment.analytics.Analytics;

import io.branch.referral.Branch;
import io.realm.Realm;

/**
 * The application: builds the Dagger graph and sets up what the managers need before they are built.
 * Written in Java so that Kotlin callers can use both the field and the getter forms.
 */
public class App extends Application {

    /** System property that points the app at a backend (the stand-in in stubs/backendstub), e.g. http://localhost:8089/ */
    public static final String ENDPOINT_PROPERTY = "elvivan.endpoint";

    public static final String REDEEM_URL = "https://app.example/redeem/";
    private static final String PREFERENCES = "App";
    private static final String STARTER_SUBTOPIC_ID = "starterSubtopicId";

    /**
     * Null until onCreate builds it, so read it only after the Application has been created.
     */
    public static AppComponent appComp;
    public static String redeemCode = "";
    public static boolean isHolidayPromotionActive = false;
    public static boolean firstLogin = false;
    public static boolean showAllFreeTrial = false;
    public static boolean showLottieFT = false;
    public static boolean showNewYearOnboarding = false;
    public static int daysSinceSignup = 0;
    public static int userInterestGroup = 1;
    public static String server_client_id = "";
    /**
     * Replaced in onCreate when the endpoint property is set.
     */
    public static String baseImageUrl = "https://images.example/";

    public static AppComponent getAppComp() {
        return appComp;
    }

    public static boolean isHolidayPromotionActive() {
        return isHolidayPromotionActive;
    }

    /**
     * Returns an empty string when no id has been stored yet.
     */
    public static String getStarterSubtopicId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(STARTER_SUBTOPIC_ID, "");
    }

    public static void setStarterSubtopicId(Context context, String id) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new id.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(STARTER_SUBTOPIC_ID, id).apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so the activity count in lifecycleListener includes every activity
        // created from here on.
        registerActivityLifecycleCallbacks(new lifecycleListener());
        Realm.init(this);
        Branch.getAutoInstance(this);
        Analytics.setSingletonInstance(new Analytics.Builder(this, getString(R.string.segment_write_key)).build());
        createNotificationChannels();

        ApiModule apiModule = new ApiModule(this);
        // Read before the component is built, because the API module goes to the builder and its
        // endpoint must be set by then. "images/" is appended directly, so an endpoint ending in a
        // slash yields endpoint plus images/; without the slash the two parts run together.
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (endpoint != null) {
            apiModule.setEndpoint(endpoint);
            baseImageUrl = endpoint + "images/";
        }
        appComp = DaggerAppComponent.builder()
                .apiModule(apiModule)
                .presenterModule(new PresenterModule())
                .managerModule(new ManagerModule())
                .build();
        // Both calls go through appComp, so they can only run after build has assigned it.
        appComp.getStatusManager().prepare(this);
        appComp.getTimeCalculator().prepare();
    }

    private void createNotificationChannels() {
        // Notification channels exist only from API 26; older versions post notifications without
        // them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // These channel ids must match the ids used when notifications are posted. Creating an
        // existing channel again on a later launch does not reset its importance.
        manager.createNotificationChannel(new NotificationChannel("reminder_channel",
                getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("media_playback_channel",
                getString(R.string.media_playback_channel_name), NotificationManager.IMPORTANCE_LOW));
    }
}
