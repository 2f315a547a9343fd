package com.elvivan.simplehabitapp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.managers.Subjects;
import com.elvivan.simplehabitapp.managers.subjectobjects.PlayerFinishObject;
import com.elvivan.simplehabitapp.models.realm.History;
import com.elvivan.simplehabitapp.models.response.Listen;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlayerTest extends PlayerTestBase {

    /** Play on a series card: the day's file, then the outro; the day is recorded and the next one comes up. */
    @Test
    public void seriesDayPlaysToTheEnd() throws Exception {
        content("intro_d1_5.mp3", 2000);
        Activity tabs = startSignedIn();
        waitFor(() -> visibleTexts(tabs).contains("Intro to Meditation"));
        clickInRow(tabs, "Intro to Meditation", R.id.resumeButton);
        Intent intent = nextStarted();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        List<PlayerFinishObject> finishes = new ArrayList<>();
        Subjects.Companion.getPlayerFinishSubject().subscribe(finishes::add);
        Activity player = launch(intent);
        print(player);
        assertTrue(visibleTexts(player).containsAll(Arrays.asList("Intro to Meditation", "By Maya Ortiz", "Session 1 - Day 1: Arriving")));

        waitFor(() -> player.isFinishing() && !finishes.isEmpty());
        assertEquals(PlayerActivity.PlayerFinishStatus.Complete, finishes.get(0).getStatus());
        assertEquals("day-intro-1", histories(History.Companion.getDAY()).get(0).getItem1());
        List<Listen> listens = fetch(App.appComp.getNoCacheApi().getListens(""));
        assertEquals("day-intro-1", listens.get(0).getItem());
        print(tabs);
        assertTrue(visibleTexts(tabs).contains("Day 2: The Breath"));
    }
}
