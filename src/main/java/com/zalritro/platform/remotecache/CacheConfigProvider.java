/*
 * Creates one CacheConfig per cache name on first request and hands back that same instance on
 * every later call.
 */
package com.zalritro.platform.remotecache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Service;

@Service
public class CacheConfigProvider {
	private Map<String,CacheConfig> cacheConfigMap = new ConcurrentHashMap<String, CacheConfig>();
	private Object cahceConfigLock = new Object();
	
	public CacheConfig getCacheConfig(String cacheName){
		if(cacheConfigMap.get(cacheName) == null){
			synchronized (cahceConfigLock) {
				// The second check under the lock means two threads racing on a new name store a
				// single instance.
				if(cacheConfigMap.get(cacheName) == null){
					cacheConfigMap.put(cacheName, new CacheConfig(cacheName));	
				}	
			}
		}
		
		return cacheConfigMap.get(cacheName);
	}

}
