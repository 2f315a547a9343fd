// Stand-in for the Branch SDK's shared content object (io.branch.indexing.BranchUniversalObject):
// only what ShareManager calls. generateShortUrl builds the link locally, with no network, from the
// link properties and the content metadata (each as a query parameter), and answers on the main
// thread, e.g. https://app.example/link?~feature=Home+Tab&~channel=text&redeemCode=ABC&...
package io.branch.indexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public static final String LINK_BASE = "https://app.example/link";

    private String canonicalIdentifier;
    private final Map<String, String> metadata = new LinkedHashMap<>();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    /**
     * Unlike the real SDK, which asks Branch's servers for a short link and may pass a
     * BranchError, the error here is always null and the link carries every non-null parameter in
     * its query string.
     */
    public void generateShortUrl(Context context, LinkProperties linkProperties,
                                 final Branch.BranchLinkCreateListener callback) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("~feature", linkProperties.getFeature());
        query.put("~channel", linkProperties.getChannel());
        query.put("canonicalIdentifier", canonicalIdentifier);
        query.putAll(metadata);
        query.putAll(linkProperties.getControlParams());

        StringBuilder url = new StringBuilder(LINK_BASE);
        char separator = '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (entry.getValue() == null) continue;
            url.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        final String link = url.toString();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onLinkCreate(link, null);
                }
            });
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
