/*
 * Implements TenantConfigService by forwarding every call to another TenantConfigService, the bean
 * named multiTenantClient. That bean comes from a separate Spring context that is built from
 * tenant-client-beans.xml on first use. Each method is marked @Cache with the tenantCache name,
 * which is the same cache that TenantConfigClient.purgeCache empties.
 */
package com.zalritro.platform.tenant;

import com.zalritro.platform.cache.Cache;
import com.zalritro.platform.tenant.beans.GroupTenantPropertyHolder;
import com.zalritro.platform.tenant.beans.TenantPropertyHolder;
import com.zalritro.platform.tenant.service.TenantConfigService;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class TenantConfigDecorator implements TenantConfigService {
	
	private TenantConfigService tenantConfigService;
	
	/**
	 * Synchronized so that concurrent first calls build the extra context only once; after that
	 * the stored delegate is returned. No field holds the context itself.
	 */
	private synchronized TenantConfigService getTenantConfigServiceBean() {
		if (tenantConfigService == null) {
			ClassPathXmlApplicationContext applicationContext = new ClassPathXmlApplicationContext(new String[] {
					"tenant-client-beans.xml" });
			tenantConfigService = (TenantConfigService)applicationContext.getBean("multiTenantClient");
		}
		return tenantConfigService;
	}
	
	public static final String TENANT_CACHE = "tenantCache";
	
	@Cache(cacheName=TENANT_CACHE)
	public GroupTenantPropertyHolder getGroupProperties(Long tenantId) {
		// Every method gets the delegate the same way, so the first call of any of them pays the
		// context start-up cost.
		TenantConfigService client = getTenantConfigServiceBean();
		return client.getGroupProperties(tenantId);
	}

	@Cache(cacheName=TENANT_CACHE)
	public TenantPropertyHolder getProperties(Long tenantId, String groupName) {
		TenantConfigService client = getTenantConfigServiceBean();
		return client.getProperties(tenantId, groupName);
	}
	
	@Cache(cacheName=TENANT_CACHE)
	public Long getTenantId(String URL) {
		TenantConfigService client = getTenantConfigServiceBean();
		return client.getTenantId(URL);
	}
	
	@Cache(cacheName=TENANT_CACHE)
	public String getProperty(Long tenantId, String groupName, String propertyName) {
		TenantConfigService client = getTenantConfigServiceBean();
		return client.getProperty(tenantId, groupName, propertyName);		
	}
	
}
