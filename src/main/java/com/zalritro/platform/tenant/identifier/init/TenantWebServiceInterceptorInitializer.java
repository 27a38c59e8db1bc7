/*
 * After a Spring context refresh event, walks the servers registered on CXF's default bus and adds
 * TenantWebServiceInterceptor to the inbound chain of each JAX-WS endpoint, so incoming SOAP
 * requests bind their tenant header to the handling thread. The logger is set by the autowired
 * init method, not at construction, so it is null until Spring calls init.
 */
package com.zalritro.platform.tenant.identifier.init;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.tenant.indentifier.interceptor.TenantWebServiceInterceptor;

import java.util.List;

import org.apache.cxf.Bus;
import org.apache.cxf.bus.CXFBusFactory;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.endpoint.ServerRegistry;
import org.apache.cxf.jaxws.support.JaxWsEndpointImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

@Component
public class TenantWebServiceInterceptorInitializer implements ApplicationListener<ContextRefreshedEvent>{

	@Autowired private TenantWebServiceInterceptor tenantWebServiceInterceptor;
	
	private Logger logger;
	
	@Autowired
	public void init(LoggerFactory loggerFactory) {
		this.logger = loggerFactory.getLogger(this.getClass());
	}
	
	public void onApplicationEvent(ContextRefreshedEvent event) {
		// Only servers on the default bus are visited, so endpoints registered on any other bus
		// get no interceptor.
		Bus bus = CXFBusFactory.getDefaultBus(); 
		ServerRegistry serverRegistry = bus.getExtension(ServerRegistry.class); 
		List<Server> servers = serverRegistry.getServers(); 
		for (Server server : servers) {
			Endpoint endpoint = server.getEndpoint();
			// Endpoints of any other implementation class are left without the interceptor.
			if(endpoint instanceof JaxWsEndpointImpl){
				logger.info("Attaching interceptor to web service endpoint address {}", endpoint.getEndpointInfo().getAddress());
				endpoint.getInInterceptors().add(tenantWebServiceInterceptor);
			}
		} 
		
	}
}
