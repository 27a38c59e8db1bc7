/*
 * Declares a JAX-WS web service for reading tenant configuration, where each tenant's properties
 * are split into named groups. Callers can fetch all groups, one group's holder, or a single
 * property value, each keyed by a tenant id.
 */
package com.zalritro.platform.tenant.service;

import com.zalritro.platform.tenant.beans.GroupTenantPropertyHolder;
import com.zalritro.platform.tenant.beans.TenantPropertyHolder;
import com.zalritro.web.services.YTWebService;

import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService
public interface TenantConfigService extends YTWebService {
	/**
	 * The WebResult and WebParam names set the element names used for return values and parameters
	 * in the service's messages.
	 */
	@WebResult(name="GroupTenantPropertyMap")
	public GroupTenantPropertyHolder getGroupProperties(@WebParam(name="TenantId") Long tenantId);

	@WebResult(name="TenantPropertyName")
	public TenantPropertyHolder getProperties(@WebParam(name="TenantId") Long tenantId,
			@WebParam(name="GroupName") String group);

	@WebResult(name="PropertyName")
	public String getProperty(@WebParam (name="TenantId") Long tenantId,
			@WebParam(name="GroupName") String group,
			@WebParam(name="PropertyName") String property);

	/**
	 * Resolves a tenant id from a URL string, and the result has the Long type that the other
	 * lookups take.
	 */
	@WebResult(name="TenantId")
	public Long getTenantId(@WebParam(name="URL") String url);

}
