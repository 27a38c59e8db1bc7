package com.zalritro.platform.remotecache;

import java.util.concurrent.Future;

/**
 * Common interface of the chained cache clients
 *
 */
public interface CacheClient {
	public Object get(String key, CacheConfig cacheConfig);

	/**
	 * Implementations here may return null instead of a Future when nothing is written.
	 */
	public Future<Boolean> set(String key, CacheConfig cacheConfig, Object data);
}
