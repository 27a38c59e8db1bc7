/*
 * Front door for the rest of the application, which passes plain keys and a cache name into the
 * chain of CacheClient implementations. Reads use the shared config from CacheConfigProvider.
 * Writes build a fresh CacheConfig so that a per-call time-to-live never changes the shared
 * instance. Marking an entry stale stores a sentinel string, and get turns that sentinel back into
 * a miss.
 */
package com.zalritro.platform.remotecache;

import com.zalritro.platform.commons.property.PropertyManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class CacheHandler {

	@Autowired
	PropertyManager propertyManager;

	@Autowired
	@Qualifier("cacheClient")
	CacheClient cacheClient;

	@Autowired
	CacheConfigProvider cacheConfigProvider;

	private static final String DefaultCacheName = "default";
	private static final String ContentUpdated = "content_updated";

	public Object get(String key) {
		return get(key, DefaultCacheName);
	}

	public Object get(String key, String cacheName) {
		// The injected client is the first link of the chain, the on/off switch.
		Object data = cacheClient.get(key, cacheConfigProvider.getCacheConfig(cacheName));
		if (data instanceof String) {
			// The comparison ignores case, so a stored "CONTENT_UPDATED" also reads as a miss.
			if (ContentUpdated.equalsIgnoreCase((String) data)) {
				data = null;
			}
		}
		return data;
	}

	public void set(String key, Object data) {
		set(key, DefaultCacheName, data);
	}

	public void set(String key, String cacheName, Object data) {
		set(key, cacheName, data, null);
	}

	public void set(String key, String cacheName, Object data, String timeToLive){
		// Built fresh on each call because setTimeToLive mutates the object.
		CacheConfig cacheConfigWithTtl = new CacheConfig(cacheName);
		if(timeToLive != null && !timeToLive.isEmpty()){
			// The time-to-live is in seconds, and a non-numeric string makes Integer.valueOf throw
			// NumberFormatException.
			cacheConfigWithTtl.setTimeToLive(Integer.valueOf(timeToLive));
		}
		cacheClient.set(key, cacheConfigWithTtl, data);
	}

	public boolean isCacheOn(String cacheCategory) {
		return cacheConfigProvider.getCacheConfig(cacheCategory)
				.isCacheOn();

	}


	/**
	 * Overwrites the entry with the sentinel rather than deleting it, using the cache's configured
	 * time-to-live.
	 */
	public void markStale(String key, String cacheName) {

		set(key, cacheName, ContentUpdated);

	}

	public void markStale(String key) {
		markStale(key, DefaultCacheName);
	}

	public String getString(String key, String cacheType){
		Object cachedObject = get(key, cacheType);
		// Non-string values come back as null, just like a miss.
		if(cachedObject != null && cachedObject instanceof String){
			return (String)cachedObject;
		}
		return null;
	}

}
