// Stand-in for the Branch deep-link/attribution SDK (io.branch.referral.Branch): only what App and
// SplashActivity call. No network: a session reports no referring link (empty params, no error)
// unless a test gave params with setNextReferringParams. Callbacks run on the main thread, posted
// to the main Looper as the real SDK answers.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private static JSONObject nextReferringParams;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    // As the real SDK: null until getAutoInstance has run.
    public static synchronized Branch getInstance() {
        return instance;
    }

    /** For tests only: the params the next initSession answers with (used once). */
    public static synchronized void setNextReferringParams(JSONObject params) {
        nextReferringParams = params;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject params;
        synchronized (Branch.class) {
            params = nextReferringParams != null ? nextReferringParams : new JSONObject();
            nextReferringParams = null;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(params, null);
                }
            });
        }
        return true;
    }
}
