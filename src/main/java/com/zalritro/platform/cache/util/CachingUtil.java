/*
 * Intercepts method calls and, when the target's most specific method carries @Cache, answers from
 * an in-memory map keyed first by cache name and then by method name plus arguments. On a miss the
 * real method runs and a non-null result is stored. The maps are static, so every interceptor
 * instance shares them, and removeAll empties one named cache.
 */
package com.zalritro.platform.cache.util;

import com.zalritro.platform.cache.Cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * Applies {@link Cache}: answers a call from the named cache when the same method was called with the same arguments.
 */
public class CachingUtil implements MethodInterceptor {

	/**
	 * Cache name to its entries; static and concurrent, so all instances and threads read and
	 * write one store.
	 */
	private static final Map<String, Map<List<Object>, Object>> caches = new ConcurrentHashMap<String, Map<List<Object>, Object>>();

	@Override
	public Object invoke(MethodInvocation invocation) throws Throwable {
		Cache cache = AnnotationUtils.findAnnotation(
				AopUtils.getMostSpecificMethod(invocation.getMethod(), invocation.getThis().getClass()), Cache.class);
		if (cache == null) {
			return invocation.proceed();
		}
		Map<List<Object>, Object> entries = caches.get(cache.cacheName());
		if (entries == null) {
			// putIfAbsent followed by get means two threads racing on a new name both end up with
			// the same map.
			caches.putIfAbsent(cache.cacheName(), new ConcurrentHashMap<List<Object>, Object>());
			entries = caches.get(cache.cacheName());
		}
		List<Object> key = new ArrayList<Object>();
		// The method name is part of the key, so two methods in one cache called with equal
		// arguments, such as (5), get separate entries; arguments need value-based equals and
		// hashCode to hit.
		key.add(invocation.getMethod().getName());
		key.addAll(Arrays.asList(invocation.getArguments()));
		Object result = entries.get(key);
		// A null result is never stored, so a method returning null runs on every call.
		if (result == null) {
			result = invocation.proceed();
			if (result != null) {
				entries.put(key, result);
			}
		}
		return result;
	}

	public static void removeAll(String cacheName) {
		Map<List<Object>, Object> entries = caches.get(cacheName);
		if (entries != null) {
			entries.clear();
		}
	}
}
