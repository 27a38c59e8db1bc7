/*
 * Checks CacheHandler against a local memcached, which is also read directly through a separate
 * client; tenant 3 is set for the whole class. Stored keys get the dev- prefix and the tenant,
 * lose their spaces, and are replaced by their MD5 when too long. A cache switched off by its
 * setting stores nothing, and the session cache stays in this JVM. Switching a cache on takes
 * effect through a reloaded setting.
 */
package com.zalritro.platform.remotecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalritro.platform.Platform;
import com.zalritro.platform.commons.utils.Encryptor;
import com.zalritro.platform.tenant.TenantKeeper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.spy.memcached.MemcachedClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CacheHandlerTest {

    private static CacheHandler cache;
    private static MemcachedClient memcached;

    @BeforeClass
    public static void connect() throws Exception {
        cache = Platform.bean(CacheHandler.class);
        memcached = new MemcachedClient(new InetSocketAddress("127.0.0.1", 11211));
        // The tenant id is part of every key, so it is set before the first call and removed after
        // the class.
        TenantKeeper.setTenantId(3L);
    }

    @AfterClass
    public static void disconnect() {
        memcached.shutdown();
        TenantKeeper.removeTenantId();
    }

    @Test
    public void setGetAndMarkStaleOnMemcachedUnderTenantAndPrefixKey() {
        List<String> fares = new ArrayList<String>(Arrays.asList("DEL-BOM 4500", "DEL-GOI 5200"));
        cache.set("fares today", fares);
        assertEquals(fares, cache.get("fares today"));
        // "fares today" under tenant 3 is stored as dev-3#farestoday.
        assertEquals("key: prefix, tenant, no spaces", fares, memcached.get("dev-3#farestoday"));
        cache.markStale("fares today");
        assertNull(cache.get("fares today"));
    }

    @Test
    public void longKeyIsHashed() {
        // 300 characters is over memcached's 250-byte key limit, so the key must be hashed before
        // it is stored.
        char[] longKey = new char[300];
        Arrays.fill(longKey, 'k');
        cache.set(new String(longKey), "long");
        assertEquals("long", memcached.get(Encryptor.getMD5String("dev-3#" + new String(longKey))));
    }

    @Test
    public void cacheThatIsOffStoresNothingAndLocalCacheSkipsMemcached() throws Exception {
        assertTrue(cache.isCacheOn("default"));
        assertFalse(cache.isCacheOn("search"));
        cache.set("off-key", "search", "value");
        assertNull(cache.get("off-key", "search"));
        assertNull(memcached.get("dev-3#off-key"));

        // The session cache answers from this JVM, and nothing appears in memcached.
        cache.set("visitor", "session", "in this JVM");
        assertEquals("in this JVM", cache.get("visitor", "session"));
        assertNull(memcached.get("dev-3#visitor"));

        Platform.setting("search.cache", "true");
        try {
            assertTrue(cache.isCacheOn("search"));
        } finally {
            Platform.setting("search.cache", "false");
        }
    }
}
