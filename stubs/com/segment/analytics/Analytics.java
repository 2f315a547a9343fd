/*
 * Stand-in for Segment's analytics client (com.segment.analytics.Analytics): the app's events,
 * screens and identities are kept in memory instead of being uploaded. The real SDK refuses to
 * start under Robolectric (it needs a granted INTERNET permission when App is created) and sends
 * to outside hosts.
 */
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static Analytics singleton;

    /** An event, screen or identify call, in the order the app made them. */
    public static final class Call {
        public final String kind;
        public final String name;
        public final java.util.Map<String, Object> values;

        Call(String kind, String name, java.util.Map<String, Object> values) {
            this.kind = kind;
            this.name = name;
            this.values = values;
        }
    }

    private final List<Call> calls = new ArrayList<>();
    private String userId;

    public static void setSingletonInstance(Analytics analytics) {
        singleton = analytics;
    }

    public static Analytics with(Context context) {
        if (singleton == null) singleton = new Builder(context, "").build();
        return singleton;
    }

    public void track(String event, Properties properties) {
        calls.add(new Call("track", event, properties));
    }

    public void screen(String name, Properties properties) {
        calls.add(new Call("screen", name, properties));
    }

    public void identify(String userId, Traits traits, Options options) {
        this.userId = userId;
        calls.add(new Call("identify", userId, traits));
    }

    public void identify(Traits traits) {
        calls.add(new Call("identify", userId, traits));
    }

    public List<Call> getCalls() {
        return calls;
    }

    public static class Builder {
        public Builder(Context context, String writeKey) {
        }

        public Analytics build() {
            return new Analytics();
        }
    }
}
