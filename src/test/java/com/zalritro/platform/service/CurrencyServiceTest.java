/*
 * Tests the static CurrencyService over the configured SOAP endpoint: names, symbols, pairwise
 * rates, and a JSON map of currencies with their rates against a base. The methods run in name
 * order, so the failure test, which repoints the endpoint, finishes and restores it before the
 * lookup test runs.
 */
package com.zalritro.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.property.PropertyManager;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Iterator;

import net.sf.json.JSONObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CurrencyServiceTest {

    @Test
    public void failedLoadsReportTheirCause() throws Exception {
        String key = "currency.conversion.service.end.point";
        String endPoint = Platform.bean(PropertyManager.class).getProperty(key);
        try {
            // Nothing is expected to answer on port 1, and an unparseable address fails even
            // earlier. Either cause comes back wrapped in IllegalStateException.
            Platform.setting(key, "http://127.0.0.1:1/axis/services/currencyConvertor");
            assertTrue(assertThrows(IllegalStateException.class, () -> CurrencyService.getName("INR")).getCause() instanceof RemoteException);
            assertTrue(assertThrows(IllegalStateException.class, () -> CurrencyService.getRate("USD", "INR")).getCause() instanceof RemoteException);
            Platform.setting(key, "not a url");
            assertTrue(assertThrows(IllegalStateException.class, () -> CurrencyService.getRate("USD", "INR")).getCause() instanceof MalformedURLException);
        } finally {
            Platform.setting(key, endPoint);
        }
    }

    @Test
    public void namesSymbolsRatesAndConversionJson() {
        Platform.context();
        assertEquals("Indian Rupee", CurrencyService.getName("INR"));
        assertEquals("$", CurrencyService.getSymbol("USD"));
        assertEquals(83.0, CurrencyService.getRate("USD", "INR"), 1e-9);
        // If rates are quoted per USD (INR 83, EUR 0.92), then INR to EUR is 0.92 / 83, about
        // 0.01108.
        assertEquals(0.92 / 83.0, CurrencyService.getRate("INR", "EUR"), 1e-9);

        // With a null base, INR is the base with rate 1, and USD is 1 / 83, about 0.01205.
        JSONObject inr = JSONObject.fromObject(CurrencyService.getCurrencyConversionJson(null));
        assertEquals("1", inr.getJSONObject("INR").getString("xrate"));
        assertEquals(1 / 83.0, inr.getJSONObject("USD").getDouble("xrate"), 1e-9);
        assertEquals("EUR", inr.getJSONObject("EUR").getString("symbol"));

        // With USD as the base, the base comes first, then the favourites in the given order, then
        // the rest.
        JSONObject usd = JSONObject.fromObject(CurrencyService.getCurrencyConversionJson("USD", Arrays.asList("INR")));
        Iterator<?> codes = usd.keys();
        assertEquals("USD", codes.next());
        assertEquals("favourite first", "INR", codes.next());
        assertEquals("EUR", codes.next());
        assertTrue(usd.getJSONObject("INR").getDouble("xrate") == 83.0);
    }
}
