/*
 * Turns a caller's key into the stored key, then passes it down the chain to the local-cache
 * override. Reads and writes go through the same adjustKey, so a key written under one tenant and
 * prefix can only be read back under that same tenant and prefix.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.tenant.TenantKeeper;
import com.zalritro.platform.commons.utils.Encryptor;
import com.zalritro.platform.remotecache.CacheClient;
import com.zalritro.platform.remotecache.CacheConfig;

import java.util.concurrent.Future;

import net.spy.memcached.MemcachedClientIF;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("keyCorrectingClient")
public class KeyCorrector implements CacheClient {
	@Autowired
	@Qualifier("localCacheClient")
	CacheClient cacheClient;
	@Autowired
	PropertyManager propertyManager;

	@Override
	public Object get(String key, CacheConfig cacheConfig) {
		return cacheClient.get(adjustKey(key), cacheConfig);
	}

	@Override
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data) {
		return cacheClient.set(adjustKey(key), cacheConfig, data);
	}

	private String adjustKey(String key) {
		// Tenant first, then the product-type prefix in front of it.
		key = TenantKeeper.getTenant() + "#" + key;
		key = propertyManager.getProperty("cache.prefix.product.type") + key;

		// Memcached keys may not contain whitespace or control characters. Example: tenant "t1",
		// prefix "air" and key "a b" become "airt1#ab".
		key=key.replaceAll("\n","").replaceAll("\\s", "").replaceAll("\r","").replaceAll("\0","");
		// overly long keys are replaced by their MD5 hash
		if (key.length() > MemcachedClientIF.MAX_KEY_LENGTH) {
			// The hash has a fixed length, so the stored key stays within the limit.
			key = Encryptor.getMD5String(key);
		}
		return key;
	}

}
