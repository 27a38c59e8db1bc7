/*
 * Last link of the chain, which talks to memcached through the spymemcached client that
 * MemCachedClientMapper supplies for the cache's URL. Both operations log and swallow every
 * exception. A failed get returns null, so it looks like a miss. A failed set returns a null
 * Future, which the retry handler counts as a failed attempt.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.remotecache.CacheClient;
import com.zalritro.platform.remotecache.CacheConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import net.spy.memcached.MemcachedClient;
import net.spy.memcached.transcoders.SerializingTranscoder;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("memCacheClient")
public class MemCacheClient implements CacheClient {

	private static final Logger logger = Logger
			.getLogger(MemCacheClient.class);

	@Autowired
	PropertyManager propertyManager;

	@Autowired
	MemCachedClientMapper cachedMapper;


	@Override
	public Object get(String key, CacheConfig cacheConfig) {
		Object entry = null;
		try {
			MemcachedClient memcachedClient = cachedMapper.get(cacheConfig.getUrl());
			// With a positive get timeout the wait is bounded; otherwise the client's blocking get
			// is used.
			if (cacheConfig.isGetTimeoutSpecified()) {
				entry = doAsyncGet(memcachedClient, key, cacheConfig);
			} else {
				entry = memcachedClient.get(key);
			}
		} catch (Exception ex) {
			logger.error("GET:Remote Cache Not Available", ex);
		}
		return entry;
	}

	@Override
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data) {
		try {
			MemcachedClient memcachedClient = cachedMapper.get(cacheConfig.getUrl());
			SerializingTranscoder coder = new SerializingTranscoder();
			// A new transcoder per call applies the configured threshold, and serialized values
			// above that many bytes are compressed.
			coder.setCompressionThreshold(cacheConfig.getCompressionThreshold());
			// The expiry argument is the time-to-live in seconds, taken from the instance value or
			// from the inactivity property.
			return memcachedClient.set(key, cacheConfig.getTimeToLiveInSeconds(), data, coder);
		} catch (Exception ex) {
			logger.error("SET:Remote Cache Not Available", ex);
		}
		return null;
	}

	private Object doAsyncGet(MemcachedClient memcachedClient, String key, CacheConfig cacheConfig)
			throws InterruptedException, ExecutionException {
		Object entry = null;
		Future<Object> future = null;
		try {
			future = memcachedClient.asyncGet(key);
			entry = future.get(cacheConfig.getTimeOutInMilliseconds(), TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			logger.error(String.format("Memcache get timedout for key : %s for url : %s with timeout %s" , key, cacheConfig.getUrl(),cacheConfig.getTimeOutInMilliseconds()));
			if(future != null) {
				// Cancelling stops a reply that comes after the deadline from completing the
				// abandoned operation.
				future.cancel(true);
			}
			entry = null;
		}

		return entry;
	}

}
