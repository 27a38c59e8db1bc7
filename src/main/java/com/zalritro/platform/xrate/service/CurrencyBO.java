/*
 * Serializable bean that describes one currency by code, name and symbol. The SOAP stub maps it to
 * the CurrencyBO type, so getCurrencyList replies are read as arrays of it.
 */
package com.zalritro.platform.xrate.service;

import java.io.Serializable;

/**
 * A currency: its code, name and symbol.
 */
public class CurrencyBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String symbol;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
