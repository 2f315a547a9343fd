package com.elvivan.simplehabitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elvivan.simplehabitapp.app.App;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests, run against the backend stand-in (see AppTestRunner); helpers drive the
 * main looper while the app's requests run on their own threads.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /** The backend stand-in's address (started by AppTestRunner). */
    protected static String backendUrl() {
        return System.getProperty(App.ENDPOINT_PROPERTY);
    }

    private static int accounts = 0;

    /** Makes an account on the backend stand-in (as a sign-up would) and returns its email; the password is "secret1". */
    protected static String newAccount() throws Exception {
        String email = "user" + (++accounts) + "-" + System.nanoTime() + "@example.com";
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backendUrl() + "users").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(("{\"email\":\"" + email + "\",\"password\":\"secret1\",\"fullName\":\"Test User\"}").getBytes());
        if (http.getResponseCode() != 200) throw new AssertionError("sign-up refused: " + http.getResponseCode());
        return email;
    }

    /**
     * Starts the app signed in: a saved sign-in (as the app keeps one) of a new account, then the
     * launcher activity, whose auto sign-in reaches the tabs. Returns the tab activity.
     */
    protected static Activity startSignedIn() throws Exception {
        String email = newAccount();
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", android.content.Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", email).putString("KEY_PASSWORD", "secret1").commit();
        Robolectric.buildActivity(com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity.class).setup();
        Intent next = nextStarted();
        if (!next.getComponent().getClassName().endsWith("TabActivity")) throw new AssertionError("reached " + next);
        return launch(next);
    }

    /** Runs the main looper until the condition holds (or fails after 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10_000);
    }

    protected static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return;
            } catch (AssertionError notYet) {
                // What the condition looks at may not be there yet, such as a player made once a request answers.
                if (System.currentTimeMillis() > end) throw notYet;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity of an intent the app started, as the host would. */
    @SuppressWarnings("unchecked")
    protected static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts a user sees on the activity's screen. */
    protected static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    protected static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Prints a screen: its activity and visible texts. */
    protected static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " " + visibleTexts(activity));
    }

    /** Makes an app that takes shared text installed, as on a phone. */
    protected static void installShareApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.messages";
        info.activityInfo.name = "com.example.messages.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /** The class name of the screen an intent starts (or its action). */
    protected static String started(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The texts of the dialog on screen (none when no dialog shows). */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Clicks OK on the dialog on screen. */
    protected static void clickDialogOk() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** A request to the backend stand-in, as another device of the user would make it; returns the JSON answer. */
    protected static com.google.gson.JsonElement backend(String method, String path, String token, String body) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(backendUrl() + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) http.setRequestProperty("x-access-token", token);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(body.getBytes("UTF-8"));
        }
        java.io.InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"));
    }

    /** Signs in on the backend stand-in (password "secret1") and returns the token. */
    protected static String token(String email) throws Exception {
        return backend("POST", "authenticate", null, "{\"email\":\"" + email + "\",\"password\":\"secret1\"}")
                .getAsJsonObject().get("token").getAsString();
    }

    /** Waits for the first value of one of the app's API calls (answered on the main thread). */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Observable<T> call) {
        Object[] value = new Object[1];
        call.subscribe(v -> value[0] = v, e -> value[0] = e);
        waitFor(() -> value[0] != null);
        if (value[0] instanceof Throwable) throw new AssertionError((Throwable) value[0]);
        return (T) value[0];
    }
}
