package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Average;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.io.Serializable;

/**
 * Implementation of {@linkplain Average} that utilizes double
 */
public class AverageImpl extends StatItemBase implements Average, Cloneable, Serializable {
    private static final long serialVersionUID = 1L;
    double value = 0.0;
    long updateCount = 0;

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public StatItem superImpose(StatItem statItemIn) {
        // Any item that is not an Average fails here with a ClassCastException.
        final Average statItem = (Average) statItemIn;
        // nothing to merge when neither side has any updates
        if (updateCount + statItem.getUpdateCount() == 0) {
            return this;
        }
        // Weighted mean of both sides. For example, 2.0 over 2 updates merged with 5.0 over 1
        // update gives (4 + 5) / 3 = 3.0.
        value = ((value * updateCount) + ((Double) statItem.getValue() * statItem.getUpdateCount()))
                / (updateCount + statItem.getUpdateCount());
        // The count is added only after the value, because the formula above needs the old count.
        updateCount += statItem.getUpdateCount();

        return this;
    }

    @Override
    public long getUpdateCount() {
        return updateCount;
    }

    @Override
    public void adjust(double valueIn) {
        // Running mean. For example, 3.0 after 2 updates, then adjust(6) gives (6 + 6) / 3 = 4.0.
        value = ((value * updateCount) + valueIn) / (updateCount + 1);
        updateCount += 1;
    }

    /**
     * A child method to set the value directly from its string form. <br/>
     * NOTE : Use with caution as this doesn't update the update count.
     *
     * @param value
     */
    @Override
    public void setValue(Object value) {
        this.value = Double.valueOf(value.toString());
    }

    @Override
    public void setUpdateCount(long updateCount) {
        this.updateCount = updateCount;
    }

}
