package com.zalritro.stubs;

import com.zalritro.platform.xrate.service.CurrencyBO;
import com.zalritro.platform.xrate.service.CurrencyConversionService;
import com.zalritro.platform.xrate.service.IdentifiedXrate;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Stand-in currency conversion service, published over SOAP by the Axis server of {@link StubServers}:
 * currencies and their units per US dollar come from stubdata/currencies.properties (code = name|symbol|units);
 * the rates for a currency are computed from those.
 */
public class CurrencyConversionStubService implements CurrencyConversionService {

    private final Properties currencies = StubData.load("currencies.properties");

    public CurrencyBO[] getCurrencyList() {
        List<CurrencyBO> list = new ArrayList<CurrencyBO>();
        for (String code : new TreeSet<String>(currencies.stringPropertyNames())) {
            String[] fields = currencies.getProperty(code).split("\\|");
            CurrencyBO currency = new CurrencyBO();
            currency.setCode(code);
            currency.setName(fields[0]);
            currency.setSymbol(fields[1]);
            list.add(currency);
        }
        return list.toArray(new CurrencyBO[0]);
    }

    /** Rates of every currency for one unit of toCurrency; none for an unknown currency. */
    public IdentifiedXrate[] getExchangeRates(String toCurrency) {
        List<IdentifiedXrate> rates = new ArrayList<IdentifiedXrate>();
        String base = currencies.getProperty(toCurrency);
        if (base != null) {
            double baseUnits = units(base);
            for (String code : new TreeSet<String>(currencies.stringPropertyNames())) {
                IdentifiedXrate rate = new IdentifiedXrate();
                rate.setCurrencyCode(code);
                rate.setXrate(units(currencies.getProperty(code)) / baseUnits);
                rates.add(rate);
            }
        }
        return rates.toArray(new IdentifiedXrate[0]);
    }

    private static double units(String currency) {
        return Double.parseDouble(currency.split("\\|")[2]);
    }
}
