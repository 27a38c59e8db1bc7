/*
 * Resolves each setting of one named cache from properties whose keys are built from the cache
 * name, reading them again on every call. Only the time-to-live is kept in the object, and a
 * nonzero value set here wins over the configured inactivity interval.
 */
package com.zalritro.platform.remotecache;

import com.zalritro.platform.util.YatraUtil;

public class CacheConfig {
	private String cacheName;
	/**
	 * Zero means no value was set on this instance, so getTimeToLiveInSeconds falls back to the
	 * property.
	 */
	private int timeToLive = 0; // default value is 0

	public CacheConfig(String _cacheName) {
		this.cacheName = _cacheName;
	}

	public String getCacheName() {
		return cacheName;
	}

	public String getUrl() {
		return YatraUtil.getPropertyManager().getProperty(
				cacheName + ".cache.url");
	}

	public Long getTimeOutInMilliseconds() {
		return YatraUtil.getPropertyManager().getPropertyAsLong(
				cacheName + ".cache.get.timeout.in.milliseconds");
	}

	public Long getSetTimeOutInMilliseconds() {
		return YatraUtil.getPropertyManager().getPropertyAsLong(
				cacheName + ".cache.set.timeout.in.milliseconds");
	}

	public boolean isGetTimeoutSpecified() {

		// A missing or non-positive property means no get timeout, and the client then blocks on a
		// plain get.
		return (getTimeOutInMilliseconds()!=null&&getTimeOutInMilliseconds() > 0);
	}

	public boolean isSetTimeoutSpecified() {
		return (getSetTimeOutInMilliseconds()!=null&&getSetTimeOutInMilliseconds() > 0);
	}

	/**
	 * True when either the global local-cache switch or this cache's own switch is set.
	 */
	public boolean isLocalCache() {
		return YatraUtil.getPropertyManager().getPropertyAsBoolean(
				"use.local.mem.cache")
				|| YatraUtil.getPropertyManager()
						.getPropertyAsBoolean(
								cacheName + ".use.local.cache");
	}

	/**
	 * Accepts either key form; for cache "deals" that is "deals.cache" or "cache.deals".
	 */
	public boolean isCacheOn() {
		return YatraUtil.getPropertyManager().getPropertyAsBoolean(
				cacheName + ".cache")
				|| YatraUtil.getPropertyManager().getPropertyAsBoolean(
						"cache." + cacheName);
	}

	public void setTimeToLive(int ttl) {
		this.timeToLive = ttl;
	}

	public int getTimeToLiveInSeconds() {
		Integer  timeToLiveInSeconds = null;
		// Example: after setTimeToLive(300) this returns 300, while with the default 0 it returns
		// "<name>.cache.inactive.interval.in.sec".
		if (timeToLive == 0) {
			timeToLiveInSeconds = YatraUtil.getPropertyManager().getPropertyAsInt(
					cacheName + ".cache.inactive.interval.in.sec");
		} else{
			timeToLiveInSeconds = timeToLive;
		}
		return timeToLiveInSeconds;
	}

	public int getCompressionThreshold() {
		return YatraUtil.getPropertyManager().getPropertyAsInt("cache.compression.threshold.in.bytes");
	}

}
