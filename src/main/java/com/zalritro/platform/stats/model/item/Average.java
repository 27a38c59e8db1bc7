/*
 * Running-average item: data points are fed through adjust, and the value and update count can be
 * set directly.
 */
package com.zalritro.platform.stats.model.item;

public interface Average extends StatItem {

    void setValue(Object value);

    long getUpdateCount();

    void adjust(double dataPoint);

    void setUpdateCount(long updateCount);

}
