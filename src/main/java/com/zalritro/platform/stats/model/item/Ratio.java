/*
 * Ratio item with two counters read through getFavourible and getNonFavourible, changed by hike,
 * fall or adjust(boolean), and each settable directly.
 */
package com.zalritro.platform.stats.model.item;

public interface Ratio extends StatItem {

    void hike();

    void fall();

    long getFavourible();

    long getNonFavourible();

    void adjust(boolean dataPoint);

    void setFavourible(long favourible);

    void setNonFavourible(long nonFavourible);

}
