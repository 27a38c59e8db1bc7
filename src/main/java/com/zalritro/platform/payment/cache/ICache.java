/*
 * Generic key-value cache contract: store, fetch, evict one key or all, and set expiry seconds by
 * name.
 */
package com.zalritro.platform.payment.cache;

import java.util.Map;

public interface ICache<K, V> {

	public void put(K key, V value);

	public V get(K key);

	public void remove(K key);

	public void removeAll();

	public void setTtlInSeconds(String key, long ttlInSeconds);

	public void setTtlInSeconds(Map<String, Long> ttlInSecondsMap);
}
