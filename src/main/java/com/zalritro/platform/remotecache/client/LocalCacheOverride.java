/*
 * Chooses for each call, based on the cache's local-cache properties, between an in-process map
 * and the retrying remote client. The choice is read again on every call, so flipping the property
 * moves reads to the other store, and entries written to one store are not visible in the other.
 * Local writes finish at once and report success through a completed Future.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.remotecache.CacheClient;
import com.zalritro.platform.remotecache.CacheConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("localCacheClient")
public class LocalCacheOverride implements CacheClient {

	private static Logger logger = Logger.getLogger(LocalCacheOverride.class);

	/**
	 * Shared by all caches and keyed only by the corrected key. Entries stay until they are
	 * overwritten, because the time-to-live is not applied here.
	 */
	Map<String, Object> jvmCache = new ConcurrentHashMap<String, Object>();

	@Autowired
	@Qualifier("retryCacheClient")
	CacheClient cacheClient;

	@Override
	public Object get(String key, CacheConfig cacheConfig) {
		if(cacheConfig.isLocalCache()) {
			logger.trace("data fetched from local cache for cache category "+cacheConfig.getCacheName());
			return jvmCache.get(key);
		} else {
			logger.trace("data fetched from mem cache for cache category "+cacheConfig.getCacheName());
			return cacheClient.get(key, cacheConfig);
		}
	}

	@Override
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data) {
		if(cacheConfig.isLocalCache()) {
			// The map cannot hold null values, but the on/off switch upstream filters out null
			// data before it gets here.
			jvmCache.put(key, data);
			logger.trace("data put to local cache for cache category "+cacheConfig.getCacheName());
			// The same stateless instance is returned for every local write.
			return dummyFuture;
		} else {
			logger.trace("data fetched put to mem cache for cache category "+cacheConfig.getCacheName());
			return cacheClient.set(key, cacheConfig, data);
		}
	}

	/**
	 * Completed Future whose get methods return true immediately, without waiting for the timeout.
	 */
	private Future<Boolean> dummyFuture = new Future<Boolean>() {

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			return true;
		}

		@Override
		public boolean isCancelled() {
			return false;
		}

		@Override
		public boolean isDone() {
			return true;
		}

		@Override
		public Boolean get() throws InterruptedException, ExecutionException {
			return true;
		}

		@Override
		public Boolean get(long timeout, TimeUnit unit)
				throws InterruptedException, ExecutionException,
				TimeoutException {
			return true;
		}
	};

}
