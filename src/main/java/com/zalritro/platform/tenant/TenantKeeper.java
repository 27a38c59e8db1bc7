package com.zalritro.platform.tenant;

/**
 * Holds the tenant id per thread. A pooled thread keeps its id until it is overwritten or
 * removeTenantId is called.
 */
public class TenantKeeper {

	 // Tenant id bound to the current thread
    private static final ThreadLocal<Long> threadLocal =new ThreadLocal<Long>();

    public static Long getTenantId() {
    	return threadLocal.get();
    }

    /**
     * @return the current tenant id as text, or null when none is set
     */
    public static String getTenant() {
    	Long tenantId = threadLocal.get();
    	// Null rather than "null" when unset, so stats keys stay unprefixed.
    	return tenantId == null ? null : tenantId.toString();
    }

    public static void setTenantId(Long tenantId){
    	threadLocal.set(tenantId);
    }
    
    public static void removeTenantId() {
    	threadLocal.remove();
    }
}
