package com.zalritro.platform.stats.model.split.item;

import com.zalritro.platform.stats.model.item.Ratio;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;

import java.util.List;

/**
 * This class is the wrapper for a ratio held in multiple splits.
 * Favourible and non-favourible are handled in same fashion:
 * writes go to every split, reads come from the split at index 0
 */
public class RatioListWrapper extends StatItemBase implements Ratio {

    List<Ratio> ratios;

    /**
     * 
     * @param ratios The list of split objects of ratio class
     */
    public RatioListWrapper(List<Ratio> ratios) {
        // Kept by reference, not copied; an empty list makes reads throw IndexOutOfBoundsException
        // and writes do nothing.
        this.ratios = ratios;
    }

    @Override
    public Object getValue() {
        return ratios.get(0).getValue();
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        // Only the master is superimposed; the other splits play no part in the result.
        return ratios.get(0).superImpose(statItem);
    }

    @Override
    public void hike() {
        // hike, fall, adjust and both setters each touch every split in list order, keeping them
        // in step.
        for (Ratio ratio : ratios) {
            ratio.hike();
        }
    }

    @Override
    public void fall() {
        for (Ratio ratio : ratios) {
            ratio.fall();
        }
    }

    @Override
    public long getFavourible() {
        return ratios.get(0).getFavourible();
    }

    @Override
    public long getNonFavourible() {
        return ratios.get(0).getNonFavourible();
    }

    @Override
    public void adjust(boolean isFavouribleCase) {
        for (Ratio ratio : ratios) {
            ratio.adjust(isFavouribleCase);
        }
    }

    @Override
    public void setFavourible(long value) {
        for (Ratio ratio : ratios) {
            ratio.setFavourible(value);
        }
    }

    @Override
    public void setNonFavourible(long value) {
        for (Ratio ratio : ratios) {
            ratio.setNonFavourible(value);
        }
    }

}
