/*
 * Sits between the local-cache override and the memcached client. Gets pass through unchanged, but
 * each set waits on the returned Future and tries again until one attempt reports true.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.remotecache.CacheClient;
import com.zalritro.platform.remotecache.CacheConfig;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("retryCacheClient")
public class RetryHandler implements CacheClient {

	private static final Logger logger = Logger.getLogger(RetryHandler.class);

	@Autowired
	@Qualifier("memCacheClient")
	CacheClient cacheClient;

	@Override
	public Object get(String key, CacheConfig cacheConfig) {
		return cacheClient.get(key, cacheConfig);
	}

	@Override
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data) {
		try {
			boolean isCacheSuccessfullyPut = false;
			int retryCount = 0;
			// Up to four attempts, for retryCount 0 to 3. A null Future, false, an exception or an
			// exceeded set timeout each count as one failed attempt.
			while (!isCacheSuccessfullyPut && retryCount <= 3) {
				Future<Boolean> result = cacheClient.set(key, cacheConfig, data);
				if (result != null) {
					try {
						if (cacheConfig.isSetTimeoutSpecified()) {
							isCacheSuccessfullyPut = result.get(cacheConfig.getSetTimeOutInMilliseconds(), TimeUnit.MILLISECONDS);
						} else {
							// Without a set timeout each attempt blocks until memcached replies.
							isCacheSuccessfullyPut = result.get();
						}
					} catch (Exception e) {
						logger.error("Remote Cache Not Available, set is tried again", e);
					}
				}
				retryCount++;
			}
			if (!isCacheSuccessfullyPut) {
				logger.error("Memcache is not responding...");
			}
		} catch (Exception e) {
			logger.error("Remote Cache Not Available",e);
		}
		// Null is returned even on success, so callers above learn nothing of the outcome; by this
		// point the write has already been waited for.
		return null;
	}

}
