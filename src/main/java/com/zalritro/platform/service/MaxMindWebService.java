/*
 * Resolves an IP address to country, region and city by calling one of two HTTP geolocation
 * services, whose URL and key come from PropertyManager. Both methods return a map with
 * COUNTRY_CODE, REGION_CODE and CITY, and they add ERROR when the city is empty. Any exception is
 * caught and its message is stored under ERROR, so a caller checks that key instead of catching.
 */
package com.zalritro.platform.service;

import com.zalritro.platform.commons.property.PropertyManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.axis.utils.StringUtils;
import org.json.simple.JSONValue;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaxMindWebService {
 
	@Autowired
	PropertyManager properties;

	private final static String MAXMIND_LICENSE = "maxmind.license";
	private final static String MAXMIND_URL = "maxmind.url";
	private final static String DBIP_LICENSE = "dbip.license";
	private final static String DBIP_URL = "dbip.url";

	// The Service will take input as IP address and return the CITY Information
	public Map<String, String> getCityForIPAddressFromMaxMind(String ipAddress) {
		String license_key = properties.getProperty(MAXMIND_LICENSE);
		String host = properties.getProperty(MAXMIND_URL);
		// Host, key and IP are joined with no URL encoding.
		String url_str = host + "?l=" + license_key + "&i=" + ipAddress;
		Map<String, String> responseMap = new HashMap<String, String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(url_str).openStream()))) {

			String inLine;
			// Each line overwrites the same keys, so when the reply has several lines the last one
			// wins.
			while ((inLine = in.readLine()) != null) {
				// split the CSV line, honouring quoted fields
				Pattern p = Pattern
						.compile("\"([^\"]*)\"|(?<=,|^)([^,]*)(?:,|$)");
				Matcher m = p.matcher(inLine);
				ArrayList<String> fields = new ArrayList<String>();
				String f;
				// Group 1 holds a quoted field without its quotes, and group 2 holds a plain
				// field; US,CA,"San Jose",37.3,-121.9 gives five fields, with San Jose unquoted.
				while (m.find()) {
					f = m.group(1);
					if (f != null) {
						fields.add(f);
					} else {
						fields.add(m.group(2));
					}
				}

				// A line with fewer than five fields throws IndexOutOfBoundsException, which the
				// catch turns into ERROR.
				responseMap.put("COUNTRY_CODE", fields.get(0));
				responseMap.put("REGION_CODE", fields.get(1));
				responseMap.put("CITY", fields.get(2));
				responseMap.put("LATTITUDE", fields.get(3));
				responseMap.put("LONGITUDE", fields.get(4));

				if (StringUtils.isEmpty(responseMap.get("CITY"))) {
					// When the city is empty the sixth field is taken as the error text; if that
					// field is absent, the exception message becomes ERROR instead.
					responseMap.put("ERROR", fields.get(5));
				}
			}
		} catch (Exception e) {
			responseMap.put("ERROR", e.getMessage());
		}
		return responseMap;

	}

	public Map<String, String> getCityForIPAddressFromDbip(String ipAddress) {
		String license_key = properties.getProperty(DBIP_LICENSE);
		String host = properties.getProperty(DBIP_URL);
		String url_str = host + "?addr=" + ipAddress + "&api_key="
				+ license_key;
		@SuppressWarnings("unchecked")
		Map<String, String> jsonMap = null;
		Map<String, String> responseMap = new HashMap<String, String>();
		try (Reader in = new InputStreamReader(new URL(url_str).openStream())) {
			// A reply that is not a JSON object fails the cast, and the message lands under ERROR;
			// no latitude or longitude is read from this service.
			jsonMap = (Map<String, String>) JSONValue.parse(in);
			responseMap.put("COUNTRY_CODE", jsonMap.get("country"));
			responseMap.put("REGION_CODE", jsonMap.get("stateprov"));
			responseMap.put("CITY", jsonMap.get("city"));

			if (StringUtils.isEmpty(responseMap.get("CITY"))) {
				responseMap.put("ERROR", jsonMap.get("error"));
			}
		} catch (Exception e) {
			responseMap.put("ERROR", e.getMessage());
		}
		return responseMap;
	}
}
