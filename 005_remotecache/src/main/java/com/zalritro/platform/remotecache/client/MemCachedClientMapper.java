package com.zalritro.platform.remotecache.client;

import com.zalritro.platform.commons.property.PropertyChangeListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.spy.memcached.MemcachedClient;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class MemCachedClientMapper implements PropertyChangeListener {

	private static final Logger logger = Logger
			.getLogger(MemCachedClientMapper.class);

	private Map<String, MemcachedClient> cacheClientMap = new HashMap<String, MemcachedClient>();

	private Object lock = new Object();

	@Override
	public void propertyChanged() {
		logger.debug("Disconnecting old memcache clients...");
		// TODO: Shutdown active memcache clients
		cacheClientMap = new HashMap<String, MemcachedClient>();
	}

	public MemcachedClient get(String url) throws IOException {
		if(cacheClientMap.get(url) == null) {
			synchronized (lock) {
				if(cacheClientMap.get(url) == null) {
					List<InetSocketAddress> addresses = new ArrayList<InetSocketAddress>();
					for (String urlToken : url.split(",")) {
						String[] tokens = urlToken.split(":");
						String host = tokens[0];
						Integer port = Integer.valueOf(tokens[1]);
						addresses.add(new InetSocketAddress(host, port));
					}
					cacheClientMap.put(url, new MemcachedClient(addresses));
				}
			}
		}

		return cacheClientMap.get(url);
	}


}
