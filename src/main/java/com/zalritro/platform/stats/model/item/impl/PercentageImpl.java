/*
 * Reports a ratio as a percentage: the favourable share from the inherited counters is multiplied
 * by 100, so 1 of 4 reads 25.0.
 */
package com.zalritro.platform.stats.model.item.impl;

import com.zalritro.platform.stats.model.item.Percentage;

import java.io.Serializable;

/**
 * Implementation of {@linkplain Percentage}
 */
public class PercentageImpl extends RatioImpl implements Percentage, Cloneable, Serializable {
    private static final long serialVersionUID = 8598056852281633712L;

    @Override
    public Double getValue() {
        return super.getValue() * 100;
    }
}
