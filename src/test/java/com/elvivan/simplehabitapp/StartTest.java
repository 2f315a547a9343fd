package com.elvivan.simplehabitapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elvivan.simplehabitapp.ui.activities.FirstActivity;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashActivity;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the launcher activity through App, against the backend stand-in. With no saved
 * sign-in it reaches the onboarding carousel. Each screen reached is printed (the README's start).
 */
public class StartTest extends AppTest {

    @Test
    public void startWithoutSignInReachesOnboarding() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        Intent next = nextStarted();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        Activity first = launch(next);
        waitFor(() -> true);
        print(first);
        ViewPager pager = first.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        assertTrue(visibleTexts(first).containsAll(Arrays.asList("Get started", "Sign in")));
    }
}
