package com.zalritro.stubs;

import com.zalritro.platform.tenant.TenantKeeper;
import com.zalritro.platform.tenant.beans.GroupTenantPropertyHolder;
import com.zalritro.platform.tenant.beans.TenantPropertyHolder;
import com.zalritro.platform.tenant.service.TenantConfigService;

import java.util.Properties;

import javax.jws.WebService;

/**
 * Stand-in tenant config service, published over SOAP (CXF) by {@link StubServers}. Data from
 * stubdata/tenants.properties: "url.N=part" gives tenant N to URLs containing part, "tenant.N.group.name=value"
 * its settings. A tenant's settings are given only to a caller whose SOAP header carries that tenant id.
 */
@WebService(endpointInterface = "com.zalritro.platform.tenant.service.TenantConfigService", serviceName = "TenantConfigService")
public class TenantConfigStubService implements TenantConfigService {

    private final Properties tenants = StubData.load("tenants.properties");

    public GroupTenantPropertyHolder getGroupProperties(Long tenantId) {
        checkCaller(tenantId);
        GroupTenantPropertyHolder groups = new GroupTenantPropertyHolder();
        String prefix = "tenant." + tenantId + ".";
        for (String key : tenants.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                String group = key.substring(prefix.length(), key.indexOf('.', prefix.length()));
                if (groups.get(group) == null) {
                    groups.put(group, getProperties(tenantId, group));
                }
            }
        }
        return groups;
    }

    public TenantPropertyHolder getProperties(Long tenantId, String group) {
        checkCaller(tenantId);
        TenantPropertyHolder holder = new TenantPropertyHolder();
        String prefix = "tenant." + tenantId + "." + group + ".";
        for (String key : tenants.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                holder.setPropertyMap(key.substring(prefix.length()), tenants.getProperty(key));
            }
        }
        return holder;
    }

    public String getProperty(Long tenantId, String group, String property) {
        checkCaller(tenantId);
        return tenants.getProperty("tenant." + tenantId + "." + group + "." + property);
    }

    public Long getTenantId(String url) {
        for (String key : tenants.stringPropertyNames()) {
            if (key.startsWith("url.") && url != null && url.contains(tenants.getProperty(key))) {
                return Long.valueOf(key.substring("url.".length()));
            }
        }
        return null;
    }

    /** TenantKeeper holds the tenant id read from the SOAP header by TenantWebServiceInterceptor. */
    private static void checkCaller(Long tenantId) {
        if (!tenantId.equals(TenantKeeper.getTenantId())) {
            throw new IllegalArgumentException("Caller of tenant " + TenantKeeper.getTenantId() + " asked for tenant " + tenantId);
        }
    }
}
