/*
 * Runs for every bean Spring creates. For beans that are YTWebService JDK proxies, it gets the CXF
 * client behind the proxy and appends TenantWebServiceClientInterceptor to that client's outbound
 * chain, so outgoing calls carry the current tenant id as a SOAP header. All other beans, and
 * every bean after initialization, are returned unchanged.
 */
package com.zalritro.platform.tenant.identifier.init;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.tenant.indentifier.interceptor.TenantWebServiceClientInterceptor;
import com.zalritro.web.services.YTWebService;

import java.lang.reflect.Proxy;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.stereotype.Component;

@Component
public class TenantWebServiceBeanPostProcessor implements BeanPostProcessor{
	
	private final Logger logger = LoggerFactory.getLogger();
	
	@Autowired private TenantWebServiceClientInterceptor tenantWebServiceClientInterceptor;

	public Object postProcessBeforeInitialization(final Object bean, final String beanName) throws BeansException {
		
		// Only JDK dynamic proxies are passed to ClientProxy.getClient; a YTWebService implemented
		// as an ordinary class is left untouched.
		if(bean instanceof YTWebService && Proxy.isProxyClass(bean.getClass())){
			Client client = ClientProxy.getClient(bean);
			// One interceptor instance is shared by all such clients, and it reads the tenant from
			// the calling thread on each message.
			client.getEndpoint().getOutInterceptors().add(tenantWebServiceClientInterceptor);
			logger.info("Adding Tenant Web Service Client Interceptor to client {}", client.getEndpoint().getEndpointInfo().getAddress());
		}		
		return bean;
	}
	
	public Object postProcessAfterInitialization(final Object bean, final String beanName) throws BeansException {		
		return bean;
	}
}
