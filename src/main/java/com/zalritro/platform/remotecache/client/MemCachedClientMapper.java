/*
 * Keeps one spymemcached client per URL string and builds it on first request. A property change
 * swaps in an empty map and shuts down every old client, so the next get reconnects using the
 * current URLs. The same lock guards creation and the swap, so a client cannot be added to a map
 * that is being replaced.
 */
package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.commons.property.PropertyChangeListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class MemCachedClientMapper implements PropertyChangeListener {

	private static final Logger logger = Logger
			.getLogger(MemCachedClientMapper.class);

	/**
	 * Volatile, so readers outside the lock see the replacement map as soon as propertyChanged
	 * assigns it.
	 */
	private volatile Map<String, MemcachedClient> cacheClientMap = new ConcurrentHashMap<String, MemcachedClient>();

	private Object lock = new Object();

	@Override
	public void propertyChanged() {
		logger.debug("Disconnecting old memcache clients...");
		synchronized (lock) {
			Map<String, MemcachedClient> oldClientMap = cacheClientMap;
			cacheClientMap = new ConcurrentHashMap<String, MemcachedClient>();
			for (MemcachedClient oldClient : oldClientMap.values()) {
				// Each old client gets up to its own operation timeout to finish pending work
				// before shutting down.
				oldClient.shutdown(oldClient.getOperationTimeout(), TimeUnit.MILLISECONDS);
			}
		}
	}

	public MemcachedClient get(String url) throws IOException {
		MemcachedClient client = cacheClientMap.get(url);
		if(client == null) {
			synchronized (lock) {
				client = cacheClientMap.get(url);
				if(client == null) {
					List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
					// The URL is a comma-separated host:port list. Example: "h1:11211,h2:11212"
					// becomes two addresses for one client.
					for (String urlToken : url.split(",")) {
						String[] tokens = urlToken.split(":");
						String host = tokens[0];
						// A token without a colon throws ArrayIndexOutOfBoundsException, and a
						// non-numeric port throws NumberFormatException.
						Integer port = Integer.valueOf(tokens[1]);
						addresses.add(new InetSocketAddress(host, port));
					}
					client = new MemcachedClient(addresses);
					cacheClientMap.put(url, client);
				}
			}
		}

		return client;
	}


}
