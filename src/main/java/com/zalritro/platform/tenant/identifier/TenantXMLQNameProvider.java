/*
 * Gives the SOAP header name that both tenant web-service interceptors use for the tenant id.
 */
package com.zalritro.platform.tenant.identifier;

import javax.xml.namespace.QName;

public class TenantXMLQNameProvider {

	public static QName getTenantIdQName() {

		return new QName("http://service.tenant.zalritro.com/", "tenantId");
	}
}
