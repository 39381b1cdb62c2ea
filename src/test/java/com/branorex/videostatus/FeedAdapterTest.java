/*
 * Pins FeedAdapter.formatCount on the plain JVM: counts under 1000 stay as written, and larger
 * ones scale to a unit letter, with one decimal only below ten of a unit, cut off rather than
 * rounded.
 */
package com.branorex.videostatus;

import static org.junit.Assert.assertEquals;

import com.branorex.videostatus.adapter.FeedAdapter;

import org.junit.Test;

public class FeedAdapterTest {

    @Test
    public void formatCountKeepsOneDecimalBelowTenOfAUnitAndTruncates() {
        assertEquals("999", FeedAdapter.formatCount(999));
        assertEquals("1k", FeedAdapter.formatCount(1000));
        assertEquals("1.2k", FeedAdapter.formatCount(1234));
        assertEquals("12k", FeedAdapter.formatCount(12345));
        assertEquals("999k", FeedAdapter.formatCount(999999));
        assertEquals("1.5M", FeedAdapter.formatCount(1500000));
        assertEquals("-1.5k", FeedAdapter.formatCount(-1500));
        assertEquals("-9.2E", FeedAdapter.formatCount(Long.MIN_VALUE));
    }
}
