/*
 * Checks RedisCacheImpl against a Redis server on the default local port, using a direct Jedis
 * connection to see what was really stored. Values round-trip by key and a null value is never
 * written. Entries can be removed one key at a time or for the whole cache. A time to live set for
 * a cache reaches Redis and makes its entries expire.
 */
package com.zalritro.platform.payment.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.payment.cache.impl.RedisCacheImpl;

import java.util.Date;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class RedisCacheImplTest {

    @Test
    public void putGetRemoveAndRemoveAll() {
        Platform.context();
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        ICache<String, Object> cache = new RedisCacheImpl<String, Object>("bookings");
        Date when = new Date(1700000000000L);
        cache.put("booking-1", "DEL-BOM");
        cache.put("booking-2", when);
        cache.put("booking-3", null);
        assertEquals("DEL-BOM", cache.get("booking-1"));
        assertEquals(when, cache.get("booking-2"));
        assertTrue(jedis.exists("booking-1"));
        // The bare key is checked in Redis, which shows that the cache name is not part of the
        // stored key.
        assertFalse("null is not stored", jedis.exists("booking-3"));
        cache.remove("booking-1");
        assertNull(cache.get("booking-1"));
        assertEquals(when, cache.get("booking-2"));
        cache.removeAll();
        assertNull(cache.get("booking-2"));
        jedis.disconnect();
    }

    @Test
    public void timeToLiveReachesRedis() throws Exception {
        Platform.context();
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        ICache<String, Object> cache = new RedisCacheImpl<String, Object>("short-lived");
        cache.setTtlInSeconds("short-lived", 1);
        cache.put("otp", "123456");
        assertTrue(jedis.ttl("otp") <= 1);
        // Polling for up to five seconds allows for Redis expiring the one-second entry late.
        assertTrue(Platform.await(5, () -> cache.get("otp") == null));
        jedis.disconnect();
    }
}
