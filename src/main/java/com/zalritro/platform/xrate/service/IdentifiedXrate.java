/*
 * Serializable bean that pairs a currency code with its exchange rate; getExchangeRates returns an
 * array of these.
 */
package com.zalritro.platform.xrate.service;

import java.io.Serializable;

/**
 * The exchange rate of one currency.
 */
public class IdentifiedXrate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String currencyCode;
    /**
     * A boxed Double, so a rate can be null instead of defaulting to 0.
     */
    private Double xrate;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Double getXrate() {
        return xrate;
    }

    public void setXrate(Double xrate) {
        this.xrate = xrate;
    }
}
