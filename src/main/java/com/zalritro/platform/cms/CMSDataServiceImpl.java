/*
 * Serves CMS values through a read-through cache: each getter picks a cache name and a key, and
 * getContent looks the key up in the remote cache. On a miss it fetches the value by GET from the
 * URL in the property "cms.service.end.point" and stores the reply. Config values use their own
 * cache and also send a type parameter.
 */
package com.zalritro.platform.cms;

import com.zalritro.platform.commons.property.PropertyManager;
import com.zalritro.platform.http.HttpService;
import com.zalritro.platform.remotecache.CacheConstants;
import com.zalritro.platform.remotecache.CacheHandler;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Fetches CMS content from the end point "cms.service.end.point" and keeps it in the remote cache.
 */
public class CMSDataServiceImpl implements CMSDataService {

	@Autowired
	private HttpService httpService;

	@Autowired
	private CacheHandler cacheHandler;

	@Autowired
	private PropertyManager properties;

	@Override
	public String getConfigValue(String name) {
		return getContent(CacheConstants.CONFIG_VALUE_CACHE_NAME, name, CacheConstants.CONFIG_VALUE_CONTENT_TYPE);
	}

	@Override
	public String getHeaderData(String headerKey) {
		// A null key becomes the domestic header key; an empty string is passed on as given.
		return getContent(CacheConstants.DEFAULT_CACHE_NAME, orDefault(headerKey, CacheConstants.DOMESTIC_HEADER_KEY), null);
	}

	@Override
	public String getFooterData(String footerKey) {
		return getContent(CacheConstants.DEFAULT_CACHE_NAME, orDefault(footerKey, CacheConstants.DOMESTIC_FOOTER_KEY), null);
	}

	@Override
	public String getSEOFooterData(String seoFooterKey) {
		return getContent(CacheConstants.DEFAULT_CACHE_NAME, orDefault(seoFooterKey, CacheConstants.SEO_DOMESTIC_FOOTER_KEY), null);
	}

	@Override
	public String getPaymentMethodData() {
		return getContent(CacheConstants.DEFAULT_CACHE_NAME, CacheConstants.PAYMENT_METHOD_KEY, null);
	}

	/**
	 * The query carries the key as "name" and, only when contentType is non-null, a "type"
	 * parameter.
	 */
	private String getContent(String cacheName, String name, String contentType) {
		String content = cacheHandler.getString(name, cacheName);
		if (content == null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", name);
			if (contentType != null) {
				params.put("type", contentType);
			}
			// HttpService.invoke with a URL always issues a GET.
			content = httpService.invoke(properties.getProperty("cms.service.end.point"), params);
			// Stored under the same name and cache name that were looked up, so the next call for
			// this key is answered from the cache.
			cacheHandler.set(name, cacheName, content);
		}
		return content;
	}

	private static String orDefault(String key, String defaultKey) {
		return key == null ? defaultKey : key;
	}
}
