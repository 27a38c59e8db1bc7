/*
 * Counts favourable and unfavourable outcomes in two longs and reports the favourable share as a
 * double. adjust sends each outcome to hike or fall. superImpose merges another ratio by adding
 * its raw counters, so the merged share stays exact rather than coming from an average of two
 * fractions.
 */
package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Ratio;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.io.Serializable;

/**
 * Implementation of {@linkplain Ratio} that keeps only two counters to get the ratio of favourable against
 * unfavourable cases for a measured event.
 *
 */
public class RatioImpl extends StatItemBase implements Ratio, Cloneable, Serializable {
    private static final long serialVersionUID = -8763567123153045998L;
    long favourible = 0;
    long nonFavourible = 0;

    @Override
    public Double getValue() {
        // With no outcomes at all the ratio reads 0.0 instead of dividing zero by zero, which
        // would give NaN.
        if (favourible == 0 && nonFavourible == 0) {
            return 0.0;
        }
        // Multiplying by 1.0 forces floating-point division; 3 favourable and 1 unfavourable gives
        // 3 / 4 = 0.75.
        return (favourible * 1.0) / (favourible + nonFavourible);
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        Ratio ratioIn = (Ratio) statItem;
        favourible += ratioIn.getFavourible();
        nonFavourible += ratioIn.getNonFavourible();
        return this;
    }

    @Override
    public void adjust(boolean isFavouribleCase) {
        if (isFavouribleCase) {
            hike();
        } else {
            fall();
        }
    }

    @Override
    public void hike() {
        favourible++;
    }

    @Override
    public void fall() {
        nonFavourible++;
    }

    @Override
    public long getFavourible() {
        return this.favourible;
    }

    @Override
    public long getNonFavourible() {
        return this.nonFavourible;
    }

    @Override
    public void setFavourible(long favourible) {
        this.favourible = favourible;
    }

    @Override
    public void setNonFavourible(long nonFavourible) {
        this.nonFavourible = nonFavourible;
    }
}
