/* Stand-in for Segment's user traits (com.segment.analytics.Traits): a plain map. */
package com.segment.analytics;

public class Traits extends java.util.LinkedHashMap<String, Object> {
}
