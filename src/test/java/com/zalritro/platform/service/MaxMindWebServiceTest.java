/*
 * Checks both geolocation lookups on the service bean. A known address yields a map with the city
 * and a country or region code and no ERROR entry. An unknown address puts an error under ERROR.
 */
package com.zalritro.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;

import java.util.Map;

import org.junit.Test;

public class MaxMindWebServiceTest {

    @Test
    public void cityForAddressFromMaxMindAndDbip() {
        MaxMindWebService geo = Platform.bean(MaxMindWebService.class);
        Map<String, String> delhi = geo.getCityForIPAddressFromMaxMind("203.0.113.10");
        assertEquals("New Delhi", delhi.get("CITY"));
        assertEquals("IN", delhi.get("COUNTRY_CODE"));
        assertNull(delhi.get("ERROR"));
        // The two sources report a miss differently: one gives a fixed code and the other gives a
        // message containing "not found".
        assertEquals("IP_NOT_FOUND", geo.getCityForIPAddressFromMaxMind("192.0.2.1").get("ERROR"));
        Map<String, String> sf = geo.getCityForIPAddressFromDbip("198.51.100.20");
        assertEquals("San Francisco", sf.get("CITY"));
        assertEquals("CA", sf.get("REGION_CODE"));
        assertTrue(geo.getCityForIPAddressFromDbip("192.0.2.1").get("ERROR").contains("not found"));
    }
}
