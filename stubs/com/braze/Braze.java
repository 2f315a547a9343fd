// Stand-in for the Braze SDK (com.braze.Braze): its AAR needs newer AndroidX than this build links.
// Only what AnalyticsManager calls; the current user is kept in memory for tests to read
// (getCurrentUserId).
package com.braze;

import android.content.Context;

public final class Braze {
    private static Braze instance;

    private volatile String currentUserId;

    private Braze() {
    }

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    public void changeUser(String userId) {
        currentUserId = userId;
    }

    /** For tests: the user last passed to changeUser, or null. */
    public String getCurrentUserId() {
        return currentUserId;
    }
}
