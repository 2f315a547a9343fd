package com.elvivan.simplehabitapp.explore;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.elvivan.simplehabitapp.R;
import org.junit.Test;

public class ProbeTest extends ExploreFlows {
    @Test
    public void probe() throws Exception {
        FragmentActivity tabs = startExplore();
        System.out.println("SERIES " + listTexts(seriesList(tabs)));
        click(inTile(page(tabs, 1).getView(), "Intro to Meditation", R.id.subtopicButton));
        Activity d = open(nextStarted());
        System.out.println("DETAIL " + visibleTexts(d) + " LIST " + listTexts(d.findViewById(R.id.recyclerView)));
        Activity nsr = open(newSeries);
        print(nsr);
        System.out.println("OTG " + visibleTexts(tabs));
        click(inTile(showPage(tabs, 2), "Aiko Sato", R.id.button));
        Activity t = open(nextStarted());
        waitFor(() -> listTexts(t.findViewById(R.id.recyclerView)).contains("Mindful Conversations"));
        System.out.println("TEACHER " + visibleTexts(t) + " LIST " + listTexts(t.findViewById(R.id.recyclerView)));
    }
}
