package com.elvivan.simplehabitapp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.api.models.Subtopic;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ext.DateExtKtKt;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerStatusObject;
import com.elvivan.simplehabitapp.models.request.CompleteRequest;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the tab, home and after-meditation tests. */
abstract class HomeFlows extends AppTest {

    /** Static state of the app outlives one test in the sandbox. */
    @Before
    public void resetStatics() {
        App.redeemCode = "";
        App.firstLogin = false;
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
        TabActivity.Companion.setOpenSubscriptionPage(false);
    }

    private static final List<ActivityController<?>> tabs = new ArrayList<>();

    /** The tabs of one test would go on taking the app-wide player events of the next: they are closed. */
    @After
    public void closeTabs() {
        for (ActivityController<?> controller : tabs) controller.pause().stop().destroy();
        tabs.clear();
    }

    /** Starts the app signed in to a new account. */
    protected static Activity startSignedIn() throws Exception {
        return startSignedIn(newAccount(), null);
    }

    /** Starts the app signed in to the given account, opened through the given link (or none). */
    static Activity startSignedIn(String email, String link) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE_CREDENTIAL", Context.MODE_PRIVATE)
                .edit().putString("KEY_EMAIL", email).putString("KEY_PASSWORD", "secret1").commit();
        Intent intent = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent next = nextStarted();
        if (!next.getComponent().getClassName().equals(TabActivity.class.getName())) throw new AssertionError("reached " + next);
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class, next).setup();
        tabs.add(controller);
        return controller.get();
    }

    /** The class name of the screen an intent starts (or its action). */
    static String started(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static void click(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** The first visible view showing exactly this text. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A request to the backend stand-in, as another device of the user would make it; returns the JSON answer. */
    static com.google.gson.JsonElement backend(String method, String path, String token, String body) throws Exception {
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
    static String token(String email) throws Exception {
        return backend("POST", "authenticate", null, "{\"email\":\"" + email + "\",\"password\":\"secret1\"}")
                .getAsJsonObject().get("token").getAsString();
    }

    /** Waits for the first value of one of the app's API calls (answered on the main thread). */
    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> call) {
        Object[] value = new Object[1];
        call.subscribe(v -> value[0] = v, e -> value[0] = e);
        waitFor(() -> value[0] != null);
        if (value[0] instanceof Throwable) throw new AssertionError((Throwable) value[0]);
        return (T) value[0];
    }

    /**
     * A finished series session, as the player reports it: the listen sent to the backend and
     * kept in the local history, then the finish object on closing and the finished status.
     */
    static void finishSession(Subtopic subtopic, String dayId, PlayerActivity.PlayerFinishStatus status) {
        Date now = new Date();
        await(App.appComp.getNoCacheApi().completeListen(new CompleteRequest(dayId, subtopic.get_id(), "Day", 300, true,
                DateExtKtKt.toISOString(now), TimeZone.getDefault().getID())));
        App.appComp.getDataManager().finishedDay(dayId, now);
        Subjects.Companion.getPlayerFinishSubject().onNext(new PlayerFinishObject("Series", subtopic.get_id(), subtopic.getName(),
                "By " + subtopic.getTeacherInfo().getName(), status, subtopic));
        Subjects.Companion.getPlayerStatusPublishSubject().onNext(new PlayerStatusObject(subtopic.get_id(), subtopic.getName(),
                "Series", PlayerPresenter.PlayStatus.OnFinished, now));
    }

    /** The screens the app starts, in the order started, waiting for at least the given number. */
    static List<Intent> startedScreens(int count) {
        List<Intent> screens = new ArrayList<>();
        for (int i = 0; i < count; i++) screens.add(0, nextStarted());
        // The host gives back the latest started first.
        for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) screens.add(0, more);
        return screens;
    }

    static List<String> names(List<Intent> screens) {
        List<String> names = new ArrayList<>();
        for (Intent screen : screens) names.add(started(screen).replaceAll(".*\\.", ""));
        return names;
    }

    /** Makes an app that takes shared text installed, as on a phone. */
    static void installShareApp() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.messages";
        info.activityInfo.name = "com.example.messages.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }
}
