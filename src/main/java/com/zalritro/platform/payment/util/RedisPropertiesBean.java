/*
 * Plain bean of Redis connection and pool settings, filled through its setters; it does no
 * checking, so unset numbers stay 0, usePool false and the host null.
 */
package com.zalritro.platform.payment.util;

/**
 * Connection and pool settings of the Redis cache.
 */
public class RedisPropertiesBean {

	private String host;
	private int port;
	private int timeout;
	private boolean usePool;
	private int poolMaxActive;
	private int poolMinIdle;
	/**
	 * A long, unlike the other numbers; its unit is fixed by the code that reads it.
	 */
	private long cacheExpiration;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public boolean isUsePool() {
		return usePool;
	}

	public void setUsePool(boolean usePool) {
		this.usePool = usePool;
	}

	public int getPoolMaxActive() {
		return poolMaxActive;
	}

	public void setPoolMaxActive(int poolMaxActive) {
		this.poolMaxActive = poolMaxActive;
	}

	public int getPoolMinIdle() {
		return poolMinIdle;
	}

	public void setPoolMinIdle(int poolMinIdle) {
		this.poolMinIdle = poolMinIdle;
	}

	public long getCacheExpiration() {
		return cacheExpiration;
	}

	public void setCacheExpiration(long cacheExpiration) {
		this.cacheExpiration = cacheExpiration;
	}
}
