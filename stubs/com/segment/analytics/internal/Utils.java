/* Stand-in for Segment's internal helpers (com.segment.analytics.internal.Utils): the one the app calls. */
package com.segment.analytics.internal;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getSystemService(Context context, String serviceConstant) {
        return (T) context.getSystemService(serviceConstant);
    }
}
