/*
 * Builds a Redis template over a Jedis connection factory from the given settings. A failure in
 * the factory step or in template setup is logged and reported as a null return rather than
 * thrown, so callers must check the result.
 */
package com.zalritro.platform.payment.util;

import com.zalritro.platform.payment.cache.impl.RedisSerializerImpl;

import org.apache.log4j.Logger;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

import redis.clients.jedis.JedisPoolConfig;

public class RedisUtilHelper {

	private static Logger LOG = Logger.getLogger(RedisUtilHelper.class);
	
	public static RedisTemplate<String, Object> getRedisTemplate(RedisPropertiesBean redisPropertiesBean) {
		RedisTemplate<String, Object> redisTemplate = new RedisTemplate<String, Object>();
		try {
			JedisConnectionFactory jedisConnectionFactory = createJedisConnectionFactory(redisPropertiesBean);
			if (jedisConnectionFactory == null) {
				LOG.error("Unable to instantiate RedisTemplate as jedisConnectionFactory is null");
				return null;
			}

			redisTemplate.setConnectionFactory(jedisConnectionFactory);
			redisTemplate.setDefaultSerializer(new RedisSerializerImpl());
			// Initialization fills any unset serializers from the default. The key serializer is
			// then replaced with the template's string serializer, so keys are stored as plain
			// strings while values go through RedisSerializerImpl.
			redisTemplate.afterPropertiesSet();
			redisTemplate.setKeySerializer(redisTemplate.getStringSerializer());

		} catch (Exception e) {
			// Any setup exception yields null, the same signal as a missing factory.
			LOG.error("Exception while instantiating RedisTemplate {}", e);
			redisTemplate = null;
		}
		return redisTemplate;
	}
	
	private static JedisConnectionFactory createJedisConnectionFactory(RedisPropertiesBean redisPropertiesBean) {
		JedisConnectionFactory jedisConnectionFactory = null;
		JedisPoolConfig config = new JedisPoolConfig();
		// These pool limits only matter when usePool below is true.
		config.setMaxActive(redisPropertiesBean.getPoolMaxActive());
		config.setMinIdle(redisPropertiesBean.getPoolMinIdle());
		try {
			jedisConnectionFactory = new JedisConnectionFactory(config);
			jedisConnectionFactory.setHostName(redisPropertiesBean.getHost());
			jedisConnectionFactory.setPort(redisPropertiesBean.getPort());
			jedisConnectionFactory.setTimeout(redisPropertiesBean.getTimeout());
			jedisConnectionFactory.setUsePool(redisPropertiesBean.isUsePool());
			// All connection settings must be applied before this call, which prepares the factory
			// for use; a failure here lands in the catch.
			jedisConnectionFactory.afterPropertiesSet();
		} catch (Exception e) {
			LOG.error("Redis connection factory creation failed {}", e);
			jedisConnectionFactory = null;
		}
		// The factory is null here only after the catch, so success is logged only for a usable
		// factory.
		if (jedisConnectionFactory != null) {
			LOG.info("Redis connection factory created successfully!");
		}
		return jedisConnectionFactory;
	}
}
