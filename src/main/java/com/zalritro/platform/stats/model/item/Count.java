/*
 * Counter item advanced by increment or adjust(boolean), with a value that can be set directly.
 */
package com.zalritro.platform.stats.model.item;

public interface Count extends StatItem {

    void increment();

    void adjust(boolean aBoolean);

    void setValue(Object value);
}
