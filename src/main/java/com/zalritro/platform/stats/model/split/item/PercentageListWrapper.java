package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Percentage;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * This class is the wrapper for a percentage held in multiple splits.
 * Favourible and non-favourible are handled in same fashion:
 * writes go to every split, reads come from the split at index 0
 */
public class PercentageListWrapper extends StatItemBase implements Percentage {

    List<Percentage> percentages;

    /**
     * Constructor
     * @param percentages
     * 			   the splits for percentage operations
     */
    public PercentageListWrapper(List<Percentage> percentages) {
        // Kept by reference, not copied; it must be non-empty, as all four reads use index 0.
        this.percentages = percentages;
    }

    @Override
    public Object getValue() {
        return percentages.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        return percentages.get(0).superImpose(statItem);
    }

    @Override
    public long getFavourible() {
        // Favourible and non-favourible are both read from the master only.
        return percentages.get(0).getFavourible();
    }

    @Override
    public long getNonFavourible() {
        return percentages.get(0).getNonFavourible();
    }

    @Override
    public void adjust(boolean isFavouribleCase) {
        // Each write loop reaches every split in list order; an exception midway leaves earlier
        // splits updated and later ones not.
        for (Percentage percentage : percentages) {
            percentage.adjust(isFavouribleCase);
        }
    }

    @Override
    public void hike() {
        for (Percentage percentage : percentages) {
            percentage.hike();
        }
    }

    @Override
    public void fall() {
        for (Percentage percentage : percentages) {
            percentage.fall();
        }
    }

    @Override
    public void setFavourible(long value) {
        for (Percentage percentage : percentages) {
            percentage.setFavourible(value);
        }
    }

    @Override
    public void setNonFavourible(long value) {
        for (Percentage percentage : percentages) {
            percentage.setNonFavourible(value);
        }
    }

}
