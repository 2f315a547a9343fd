/* Stand-in for Segment's event properties (com.segment.analytics.Properties): a plain map. */
package com.segment.analytics;

public class Properties extends java.util.LinkedHashMap<String, Object> {
}
