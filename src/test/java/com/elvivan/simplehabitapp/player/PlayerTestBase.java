package com.elvivan.simplehabitapp.player;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.models.realm.History;

import io.reactivex.Observable;
import io.realm.Realm;

import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Shared steps of the player tests. Robolectric's MediaPlayer stands in for the device's audio: it
 * plays only the media registered here, as the host would have them, the app's raw sounds (as
 * MediaPlayer.create opens them) and the files the backend stand-in hands out by /file/getUrl.
 */
abstract class PlayerTestBase extends AppTest {

    @Before
    public void registerRawSounds() {
        raw(R.raw.outro, 1000);
        raw(R.raw.background, 4000);
        raw(R.raw.intro_outro_unguided, 1000);
    }

    private static void raw(int id, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + id), new MediaInfo(millis, 0));
    }

    /** Registers a content file of the backend stand-in, as served from its /files/ address. */
    static void content(String fileName, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backendUrl() + "files/" + fileName), new MediaInfo(millis, 0));
    }

    /** Clicks the view with the id inside the list row that shows the text. */
    static void clickInRow(Activity activity, String text, int id) {
        View row = find(activity.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no " + text + " on " + visibleTexts(activity));
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger pressed at (downX, downY) of the view and lifted at (upX, upY). */
    static void touch(View view, float downX, float downY, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    /** The first value of an API call of the app (delivered on the main looper). */
    static <T> T fetch(Observable<T> call) {
        Object[] result = new Object[1];
        call.subscribe(value -> result[0] = value, error -> result[0] = error);
        waitFor(() -> result[0] != null);
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** The History rows of a type the app stored. */
    static List<History> histories(String type) {
        return Realm.getDefaultInstance().where(History.class).equalTo("type", type).findAll();
    }
}
