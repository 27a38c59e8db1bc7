/*
 * Reads configuration for the tenant that TenantKeeper has bound to the calling thread, and passes
 * each lookup to the injected TenantConfigService with that id as the first argument. The three
 * property getters share one guard. With no bound id they throw an exception. With the id -1 they
 * log a warning and return null without calling the service. The URL-to-tenant lookup is passed
 * straight through with no guard, and purgeCache empties the cache named tenantCache.
 */
package com.zalritro.platform.tenant;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.cache.util.CachingUtil;
import com.zalritro.platform.tenant.beans.GroupTenantPropertyHolder;
import com.zalritro.platform.tenant.beans.TenantPropertyHolder;
import com.zalritro.platform.tenant.service.TenantConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantConfigClient {
	private static Logger logger = LoggerFactory.getLogger();
	
	@Autowired
	private TenantConfigService tenantConfigService;

	public GroupTenantPropertyHolder getGroupProperties() {
		
		GroupTenantPropertyHolder groupProperties = null;
		// The id comes from a thread-local, so this only works after code on the same thread has
		// called TenantKeeper.setTenantId, as the interceptors in this package do.
		Long tenantId = TenantKeeper.getTenantId();
		
		if (tenantId == null) {
			throw new RuntimeException();
		} else if (tenantId == -1l) {
			logger.warn("Cannot retrieve properties for tenant Id -1, hence returning null");
			return null;
		} else {
			groupProperties = tenantConfigService.getGroupProperties(tenantId);
		}
		return groupProperties;
	}
	
	public TenantPropertyHolder getProperties(String groupName) {
		
		TenantPropertyHolder properties = null;
		Long tenantId = TenantKeeper.getTenantId();
		
		if (tenantId == null) {
			throw new RuntimeException();
		} else if (tenantId == -1l) {
			logger.warn("Cannot retrieve properties for tenant Id -1, hence returning null");
			return null;
		} else {
			properties = tenantConfigService.getProperties(tenantId, groupName);
		}
		return properties;
	}
	
	public String getProperty(String groupName, String propertyName) {
		
		String property = null;
		Long tenantId = TenantKeeper.getTenantId();
		
		if (tenantId == null) {
			throw new RuntimeException();
		} else if (tenantId == -1l) {
			logger.warn("Cannot retrieve properties for tenant Id -1, hence returning null");
			return null;
		} else {
			property = tenantConfigService.getProperty(tenantId, groupName, propertyName);
		}
		return property;

	}
	
	/**
	 * There is no tenant check here because TenantInterceptor and TenantUriInterceptor call this
	 * to decide which id to bind in the first place.
	 */
	public Long getTenantId(String URL) {
		return tenantConfigService.getTenantId(URL);
	}
	
	public void purgeCache() {
		// The literal name matches TenantConfigDecorator.TENANT_CACHE, and removing all entries
		// drops every tenant's cached lookups, not only the current tenant's.
		CachingUtil.removeAll("tenantCache");
	}
}
