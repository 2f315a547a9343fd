/* Stand-in for Segment's call options (com.segment.analytics.Options); the app passes none. */
package com.segment.analytics;

public class Options {
}
