/*
 * Checks that content fetched from an endpoint is stored in the cache under "fresco" plus the
 * endpoint's hash code and served from there on later calls. With "is.fresco.cache.enabled" set to
 * false, content is fetched but not stored. The finally block restores the setting and marks the
 * key stale, so other tests fetch afresh.
 */
package com.zalritro.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalritro.platform.Platform;
import com.zalritro.platform.remotecache.CacheHandler;

import java.util.Collections;

import org.junit.Test;

public class FrescoInteractionServiceTest {

    @Test
    public void contentIsFetchedOnceThenServedFromTheCacheWhenEnabled() throws Exception {
        FrescoInteractionService fresco = Platform.bean(FrescoInteractionService.class);
        CacheHandler cache = Platform.bean(CacheHandler.class);
        String endPoint = "http://127.0.0.1:18080/content/en/domestic_home_footer";
        String key = "fresco" + endPoint.hashCode();
        // Marking the key stale forces the first call to fetch from the endpoint.
        cache.markStale(key);
        String footer = "<div class=\"footer\">About us | Contact</div>";
        assertEquals(footer, fresco.getContent(endPoint, Collections.<String, String>emptyMap()));
        assertEquals(footer, cache.get(key));
        // Replacing the cached value shows that the next call reads the cache, not the endpoint.
        cache.set(key, "cached footer");
        assertEquals("cached footer", fresco.getContent(endPoint, Collections.<String, String>emptyMap()));

        Platform.setting("is.fresco.cache.enabled", "false");
        try {
            String header = "http://127.0.0.1:18080/content/en/domestic_home_header";
            cache.markStale("fresco" + header.hashCode());
            assertEquals("<div class=\"header\">Flights | Hotels | Holidays</div>",
                    fresco.getContent(header, Collections.<String, String>emptyMap()));
            // Nothing was stored while the cache was disabled.
            assertNull(cache.get("fresco" + header.hashCode()));
        } finally {
            Platform.setting("is.fresco.cache.enabled", "true");
            cache.markStale(key);
        }
    }
}
