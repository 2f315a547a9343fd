// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): its AAR needs
// newer AndroidX than this build links. Only what AnalyticsManager calls; each logged event is kept
// in memory, in order, for tests to read (getLoggedEvents, clearLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** For tests: the events logged so far, oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** For tests: forgets the events logged so far. */
    public void clearLoggedEvents() {
        events.clear();
    }
}
