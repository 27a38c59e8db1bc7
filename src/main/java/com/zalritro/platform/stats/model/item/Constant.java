/*
 * Constant item with a settable value and a lookup by key through getValue(String).
 */
package com.zalritro.platform.stats.model.item;

public interface Constant extends StatItem {

    void setValue(Object value);

    String getValue(String key);

}
