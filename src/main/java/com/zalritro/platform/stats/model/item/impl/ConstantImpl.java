package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Constant;
import com.zalritro.platform.stats.model.item.StatItem;
import com.zalritro.platform.stats.model.item.StatItemBase;
import com.zalritro.platform.util.YatraUtil;

/**
 * Implementation of {@linkplain Constant} that just stores a string. Note that no validations are done on the
 * input.
 *
 */
public class ConstantImpl extends StatItemBase implements Constant, StatItem {
    String value = "";

    public ConstantImpl() {

    }

    public ConstantImpl(String value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public StatItem superImpose(StatItem statItem) {
        // Replaces its own value with the other item's value and returns this instance, changed.
        // The other item's value must be a String, or a ClassCastException follows.
        value = (String) statItem.getValue();
        return this;
    }

    @Override
    public String getValue(String defaultValue) {
        // A null or empty value yields defaultValue.
        return YatraUtil.isNullOrEmpty(value) ? defaultValue : value;
    }

    /**
     * A child method to set the string value directly.
     *
     * @param value
     */
    @Override
    public void setValue(Object value) {
        // A null argument throws NullPointerException.
        this.value = value.toString();
    }

}
