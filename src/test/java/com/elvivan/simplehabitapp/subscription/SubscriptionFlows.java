package com.elvivan.simplehabitapp.subscription;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elvivan.simplehabitapp.ScreenFlows;
import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import storestub.PlayStore;

/** Steps shared by the paywall, trial, upsell, price, redeem and subscription-state tests. */
abstract class SubscriptionFlows extends ScreenFlows {

    /** The store and the app's switches are static: they outlive one test in the sandbox. */
    @Before
    public void resetStatics() {
        PlayStore.reset();
        App.showAllFreeTrial = false;
        App.showLottieFT = false;
        App.isHolidayPromotionActive = false;
        App.redeemCode = "";
        App.firstLogin = false;
        TabActivity.Companion.setOpenSubscriptionPage(false);
        TabActivity.Companion.setInitialDetail(null);
        TabActivity.Companion.setInitialTopic(null);
    }

    /** Waits for the app to open a page (an intent with a web address), passing over screens it starts. */
    static String nextPage() {
        while (true) {
            Intent intent = nextStarted();
            if (intent.getData() != null) return intent.getDataString();
        }
    }

    /** Opens the More tab and clicks one of its rows. */
    static void clickMoreRow(Activity tabs, String row) {
        tabs.findViewById(R.id.tab_more).performClick();
        clickText(tabs, row);
    }

    /** The view showing the text, scrolling the lists on screen down to it as a user would. */
    static View scrollTo(Activity activity, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            found[0] = findText(activity.getWindow().getDecorView(), text);
            if (found[0] == null) scrollDown(activity.getWindow().getDecorView());
            return found[0] != null;
        });
        return found[0];
    }

    private static void scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            else if (list.canScrollHorizontally(1)) list.scrollBy(list.getWidth() / 2, 0);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrollDown(group.getChildAt(i));
        }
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

    /** Clicks the view of the given id in the row (or card) that shows the text. */
    static void clickInRowOf(Activity activity, String text, int id) {
        View row = scrollTo(activity, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The account's subscription as the backend keeps it. */
    static com.google.gson.JsonObject subscription(String email) throws Exception {
        return backend("GET", "userInfo/subscription", token(email), null).getAsJsonObject();
    }
}
