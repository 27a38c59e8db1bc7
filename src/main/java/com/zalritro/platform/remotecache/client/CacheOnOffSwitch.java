/*
 * Outermost link of the client chain: it forwards to the key-correcting client only when the cache
 * is switched on in the properties.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.remotecache.CacheClient;
import com.zalritro.platform.remotecache.CacheConfig;

import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Switch on or off based on the cache category
 */
@Service("cacheClient")
public class CacheOnOffSwitch implements CacheClient {
	@Autowired
	@Qualifier("keyCorrectingClient")
	CacheClient cacheClient;

	@Override
	public Object get(String key, CacheConfig cacheConfig) {
		if (cacheConfig.isCacheOn()) {
			return cacheClient.get(key, cacheConfig);
		} else {
			// A disabled cache looks like a miss to callers.
			return null;
		}
	}

	@Override
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data) {
		// Null data is dropped here, so later links in the chain never receive null values, and
		// the caller then gets a null Future.
		if (cacheConfig.isCacheOn() && data != null) {
			return cacheClient.set(key, cacheConfig, data);
		}

		return null;
	}

}
