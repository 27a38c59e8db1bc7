/*
 * Serves currency names, symbols and exchange rates fetched from a remote SOAP currency conversion
 * service, caching both in static maps. The currency list is fetched once on first use, and each
 * base currency's rate table is fetched the first time that base is asked for. The two JSON
 * builders join the caches into one object keyed by currency code, where the base currency always
 * has xrate "1". A failed remote call surfaces as IllegalStateException from the loaders. Nothing
 * is ever evicted, so cached rates stay as first fetched until the class is reloaded.
 */
package com.zalritro.platform.service;

import com.zalritro.platform.util.YatraUtil;
import com.zalritro.platform.xrate.service.CurrencyBO;
import com.zalritro.platform.xrate.service.CurrencyConversionService;
import com.zalritro.platform.xrate.service.IdentifiedXrate;
import com.zalritro.platform.xrate.service.impl.CurrencyConversionServiceImplServiceLocator;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.rpc.ServiceException;

import net.sf.json.JSONObject;

public class CurrencyService {

	/**
	 * Null until the first lookup, then replaced by a map that is already fully filled, so a
	 * reader never sees a half-built map; two threads that arrive before it is set may both fetch,
	 * and the later assignment wins.
	 */
	private static volatile Map<String, CurrencyBO> currencies = null;

	/**
	 * Keyed by base currency code; each inner map is keyed by target currency code.
	 */
	private static Map<String, Map<String, IdentifiedXrate>> xRates = new ConcurrentHashMap<String, Map<String, IdentifiedXrate>>();

	public static String getName(String code) {
		// An unknown code makes get return null, so this throws NullPointerException; the same
		// holds for getSymbol.
		return getCurrencyMap().get(code).getName();
	}

	public static String getSymbol(String code) {
		return getCurrencyMap().get(code).getSymbol();

	}

	public static double getRate(String code, String targetCode) {
		// Looks up targetCode in the table fetched for base code; a target missing from that table
		// throws NullPointerException.
		return getCurrencyXRatesMap(code).get(targetCode).getXrate()
				.doubleValue();
	}

	public static String getCurrencyConversionJson(String code) {
		
		// A null base falls back to INR.
		if (code == null){
			code = "INR";
		}
		Map<String, IdentifiedXrate> currencyXrateMap = CurrencyService
				.getCurrencyXRatesMap(code);
		Map<String, CurrencyBO> currencyMap = CurrencyService.getCurrencyMap();

		JSONObject finalJson = new JSONObject();

		JSONObject json = new JSONObject();
		// The base entry is built outside the try, so a base code missing from the currency list
		// throws here and is not caught. Example for base "USD":
		// {"USD":{"name":…,"symbol":…,"xrate":"1"},"EUR":{…,"xrate":0.92}}; the base rate is the
		// string "1", while other rates are numbers.
		json.put("name", CurrencyService.getCurrencyMap().get(code).getName());
		json.put("symbol",
				CurrencyService.getCurrencyMap().get(code).getSymbol());
		json.put("xrate", "1");
		finalJson.put(code, json);

		try {

			Iterator<Entry<String, CurrencyBO>> it = currencyMap.entrySet()
					.iterator();

			while (it.hasNext()) {
				Map.Entry<String, CurrencyBO> entry = it.next();
				IdentifiedXrate identifiedXrate = currencyXrateMap.get(entry.getKey());
				// Currencies with no rate in the base table are left out.
				if (identifiedXrate != null) {
					double xChangeRate = identifiedXrate.getXrate().doubleValue();
					// The base itself and any rate of zero or below are skipped, so a rate of 0.0
					// never reaches the JSON.
					if (!entry.getKey().equals(code) && xChangeRate > 0) {
						json = new JSONObject();
						json.put("name", entry.getValue().getName());
						json.put("symbol", entry.getValue().getSymbol());
						json.put("xrate", xChangeRate);
						finalJson.put(entry.getKey(), json);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return finalJson.toString();
	}
	
	/**
	 * Same output as the single-argument form, except that entries whose code is in
	 * favCurrencyList come before the others. Each group is sorted by code through its TreeMap.
	 */
	public static String getCurrencyConversionJson(String code , List<String> favCurrencyList) {
		
		if (code == null){
			code = "INR";
		}
		JSONObject defaultJsonObject=null;
		JSONObject finalJson=null;
		try
		{
			defaultJsonObject = new JSONObject();
			finalJson = new JSONObject();
			Map<String, IdentifiedXrate> currencyXrateMap = CurrencyService
					.getCurrencyXRatesMap(code);
			Map<String, CurrencyBO> currencyMap = CurrencyService
					.getCurrencyMap();
			SortedMap<String, Object> favCurrencyMap = new TreeMap<String, Object>();
			SortedMap<String, Object> nonFavCurrencyMap = new TreeMap<String, Object>();

			try {

				for (Entry<String, CurrencyBO> entry : currencyMap
						.entrySet()) {

					IdentifiedXrate identifiedXrate = currencyXrateMap.get(entry
							.getKey());
					if (identifiedXrate != null) {
						double xChangeRate = identifiedXrate.getXrate()
								.doubleValue();
						// The base entry is added only when the base code appears in its own rate
						// table; otherwise the result has no base entry at all.
						if (!entry.getKey().equals(code)) {
							if (xChangeRate > 0) {
								JSONObject json = new JSONObject();
								json.put("name", entry.getValue().getName());
								json.put("symbol", entry.getValue().getSymbol());
								json.put("xrate", xChangeRate);
								// A null favCurrencyList throws here; the inner catch prints it
								// and the result keeps only what was added before the failure.
								if (favCurrencyList.contains(entry.getKey())) {
									favCurrencyMap.put(entry.getKey(), json);
								} else {
									nonFavCurrencyMap.put(entry.getKey(), json);
								}
							}
						} else {
							defaultJsonObject.put("name", entry.getValue()
									.getName());
							defaultJsonObject.put("symbol", entry.getValue()
									.getSymbol());
							defaultJsonObject.put("xrate", "1");
							finalJson.put(entry.getKey(), defaultJsonObject);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
			// The favourite group is added before the rest, so the insertion order runs base
			// entry, then favourites, then all other currencies.
			finalJson.putAll(favCurrencyMap);
			finalJson.putAll(nonFavCurrencyMap);
			return finalJson.toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Failures outside the inner try, such as IllegalStateException from loading, make
			// this method return null, whereas the single-argument form throws.
			return null;
		}
	}

	private static Map<String, CurrencyBO> getCurrencyMap() {
		if (currencies == null) {
			loadCurrencies();
		}
		return currencies;
	}

	private static Map<String, IdentifiedXrate> getCurrencyXRatesMap(
			String code) {
		if (!xRates.containsKey(code)) {
			// Each call misses the cache only once per base code; after that the stored table is
			// returned even if the remote rates have changed.
			loadXRates(code);
		}
		return xRates.get(code);
	}

	private static void loadXRates(String code) {
		CurrencyConversionService currencyService = getRemoteCurrencyService();
		try {
			IdentifiedXrate[] rates = currencyService.getExchangeRates(code);
			// The table is filled in full before it is put into xRates, so readers of the cache
			// never see a partial table; when a currency code repeats, the later rate wins.
			Map<String, IdentifiedXrate> xRatesMapTemp = new HashMap<String, IdentifiedXrate>();
			for (IdentifiedXrate xRate : rates) {
				xRatesMapTemp.put(xRate.getCurrencyCode(), xRate);
			}
			xRates.put(code, xRatesMapTemp);
		} catch (RemoteException e) {
			throw new IllegalStateException("Exchange rates for " + code + " could not be loaded", e);
		}
	}

	private static void loadCurrencies() {
		CurrencyConversionService currencyService = getRemoteCurrencyService();
		try {
			CurrencyBO[] currenciesTemp = currencyService.getCurrencyList();
			Map<String, CurrencyBO> currenciesTempMap = new HashMap<String, CurrencyBO>();
			for (CurrencyBO currency : currenciesTemp) {
				currenciesTempMap.put(currency.getCode(), currency);
			}
			// Published only after every entry is in, which keeps the volatile read in
			// getCurrencyMap consistent.
			currencies = currenciesTempMap;
		} catch (RemoteException e) {
			throw new IllegalStateException("Currency list could not be loaded", e);
		}
	}

	private static CurrencyConversionService getRemoteCurrencyService() {
		// A new locator and port are made on each load; the loaders run only on cache misses.
		CurrencyConversionServiceImplServiceLocator locator = new CurrencyConversionServiceImplServiceLocator();
		try {
			String endPoint = YatraUtil.getPropertyManager().getProperty("currency.conversion.service.end.point");
			// An unset property falls back to the built-in endpoint, while a malformed value fails
			// as IllegalStateException.
			if (endPoint == null)
				endPoint = "http://services.currency.example:6060/CurrencyConversionService/currencyConvertor";
			return locator.getCurrencyConversionServiceImplPort(new URL(endPoint));
		} catch (MalformedURLException e) {
			throw new IllegalStateException("Currency conversion service end point is not a URL", e);
		} catch (ServiceException e) {
			throw new IllegalStateException("Currency conversion service could not be located", e);
		}
	}

}
