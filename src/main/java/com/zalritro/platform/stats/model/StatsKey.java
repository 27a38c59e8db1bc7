/*
 * Identifies a stat item by key and the hour the key object was created in, so one key made in two
 * different hours gives two distinct map keys.
 */
package com.zalritro.platform.stats.model;

import com.zalritro.platform.util.date.DateUtils;

import java.io.Serializable;

/**
 * The key of a stat item and the hour (hours since the epoch) it was recorded in.
 */
public class StatsKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String key;
    private final long hour;

    public StatsKey(String key) {
        this.key = key;
        // Milliseconds to whole hours since the epoch: 7200000 ms gives 2.
        this.hour = DateUtils.CurrentHour().getTime() / 1000 / 60 / 60;
    }

    public String getKey() {
        return key;
    }

    public long getHour() {
        return hour;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof StatsKey)) {
            return false;
        }
        StatsKey statsKey = (StatsKey) other;
        // Two null keys are equal; the hour must match too.
        return hour == statsKey.hour && (key == null ? statsKey.key == null : key.equals(statsKey.key));
    }

    @Override
    public int hashCode() {
        // The cast keeps the hour's low 32 bits; equal keys still give equal hashes.
        return 31 * (key == null ? 0 : key.hashCode()) + (int) hour;
    }
}
