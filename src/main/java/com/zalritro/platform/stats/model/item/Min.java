/*
 * Minimum item fed long data points through adjust, with a value that can be set directly.
 */
package com.zalritro.platform.stats.model.item;

public interface Min extends StatItem {

    void adjust(long dataPoint);

    void setValue(Object value);

}
