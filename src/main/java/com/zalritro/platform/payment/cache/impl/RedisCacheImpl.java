/*
 * Backs the cache contract with one named cache from Spring Data Redis. Connection settings are
 * loaded once per class, in the static initializer, from a Spring context on the classpath. Each
 * instance builds its own template and cache manager from those settings. If no template can be
 * built, the constructor throws IllegalStateException. Every operation looks up the named cache
 * from the manager when it runs. Expiry maps go straight to the manager.
 */
package com.zalritro.platform.payment.cache.impl;

import com.zalritro.platform.payment.cache.ICache;
import com.zalritro.platform.payment.util.RedisPropertiesBean;
import com.zalritro.platform.payment.util.RedisUtilHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.cache.Cache;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.core.RedisTemplate;

public final class RedisCacheImpl<K, V> implements ICache<K, V> {

	private static Logger LOG = Logger.getLogger(RedisCacheImpl.class);

	private RedisCacheManager cacheManager;

	private static RedisPropertiesBean redisPropertiesBean = null;

	/**
	 * Nothing here sets this, so put drops null values instead of caching them.
	 */
	private boolean putNullInCache = false;

	private String cacheName;

	// Redis connection settings are read once from the Spring context on the classpath
	static {
		BeanFactory factory = new ClassPathXmlApplicationContext("redisContext.xml");
		redisPropertiesBean = (RedisPropertiesBean) factory.getBean("redisPropertiesBean");
	}


	public RedisCacheImpl(String cacheName) {
		RedisTemplate<String, Object> redisTemplate = RedisUtilHelper.getRedisTemplate(redisPropertiesBean);
		if (redisTemplate != null) {
			this.cacheManager = new RedisCacheManager(redisTemplate);
			this.cacheName = cacheName;
			// A cache name with no entry in the manager's expires map falls back to this default.
			this.cacheManager.setDefaultExpiration(redisPropertiesBean.getCacheExpiration());
		} else {
			LOG.error("Unable to create instance of RedisCacheImpl");
			throw new IllegalStateException("Unable to create instance of RedisCacheImpl");
		}
	}

	private Cache getCache() {
		return cacheManager.getCache(cacheName);
	}

	@Override
	public void put(K key, V value) {
		if (putNullInCache || value != null) {
			getCache().put(key, value);
		}
	}

	@Override
	public V get(K key) {
		// A null key short-circuits to null without touching Redis, and so does a missing entry.
		if (key != null) {
			Cache.ValueWrapper cacheValue = getCache().get(key);
			if (cacheValue != null) {
				// This is an unchecked cast, so a stored value of another type fails at the
				// caller's use, not here.
				return (V) cacheValue.get();
			}
		}
		return null;
	}

	@Override
	public void remove(K key) {
		getCache().evict(key);
		LOG.info("Deleting cache key \"" + key + "{}\" ");
	}

	@Override
	public void removeAll() {
		getCache().clear();
		LOG.info("Deleting all cache key ");
	}

	@Override
	public void setTtlInSeconds(Map<String, Long> ttlMap) {
		cacheManager.setExpires(ttlMap);
	}

	@Override
	public void setTtlInSeconds(String key, long ttl) {
		// The manager looks up expires entries by cache name, so this key must match a cache name
		// to have effect.
		cacheManager.setExpires(new HashMap<String, Long>() {
			{
				put(key, ttl);
			}
		});
	}

}
