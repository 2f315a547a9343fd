package com.elvivan.simplehabitapp.more;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivan.simplehabitapp.AppTest;
import com.elvivan.simplehabitapp.R;

import org.junit.Test;

public class MoreTest extends AppTest {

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

    static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " on " + visibleTexts(activity));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity tabs = startSignedIn();
        tabs.findViewById(R.id.tab_more).performClick();
        waitFor(() -> true);
        print(tabs);
        waitFor(() -> visibleTexts(tabs).contains("Settings"));
        for (String row : new String[]{"Settings", "FAQ", "Science of Meditation", "Daily Reminder"}) {
            clickText(tabs, row);
            Intent next = nextStarted();
            Activity a = launch(next);
            try { waitFor(() -> visibleTexts(a).size() > 3); } catch (AssertionError e) { }
            print(a);
        }
    }
}
