package com.elvivan.simplehabitapp.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvivan.simplehabitapp.R;

import org.junit.Test;

public class ExploreScratchTest extends PlayerTestBase {
    static void dump(View v, String ind) {
        if (v.getVisibility() != 0) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + (v.hasOnClickListeners() ? " CLICK" : "") + (v instanceof TextView ? " '" + ((TextView) v).getText().toString().replace('\n', '|') + "'" : "") + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void explore() throws Exception {
        Activity tabs = startSignedIn();
        waitFor(() -> visibleTexts(tabs).contains("Intro to Meditation"));
        View pager = tabs.findViewById(R.id.viewPager);
        RecyclerView list = null;
        for (int i = 0; i < ((ViewGroup) pager).getChildCount(); i++) {
            View r = ((ViewGroup) pager).getChildAt(i).findViewById(R.id.recyclerView);
            if (r instanceof RecyclerView && ((RecyclerView) r).getAdapter().getItemCount() > 1) list = (RecyclerView) r;
        }
        System.out.println("ITEMS " + list.getAdapter().getItemCount());
        for (int k = 0; k < 12; k++) {
            list.scrollBy(0, 300);
            waitFor(() -> true);
            System.out.println("SCROLL " + k + " " + visibleTexts(tabs));
        }
        dump(list, "");
    }
}
