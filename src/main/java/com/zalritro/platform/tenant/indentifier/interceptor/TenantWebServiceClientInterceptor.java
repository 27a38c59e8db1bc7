/*
 * An outbound CXF SOAP interceptor, registered for the POST_LOGICAL phase, that adds a tenant id
 * header named by TenantXMLQNameProvider to each message it handles. The value is taken from
 * TenantKeeper on the sending thread.
 */
package com.zalritro.platform.tenant.indentifier.interceptor;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.tenant.TenantKeeper;
import com.zalritro.platform.tenant.identifier.TenantXMLQNameProvider;

import javax.xml.bind.JAXBException;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.phase.Phase;
import org.springframework.stereotype.Component;

@Component
public class TenantWebServiceClientInterceptor extends AbstractSoapInterceptor {

	private static Logger logger = LoggerFactory.getLogger();
	public TenantWebServiceClientInterceptor() {
		super(Phase.POST_LOGICAL);
	}
	
	public void handleMessage(SoapMessage message) throws Fault {
		Header tenantHeader;
		try {
			// With no id bound, -1 is sent, the same value TenantWebServiceInterceptor binds when
			// the header is missing. JAXBDataBinding for Long writes the number as the header
			// element's content.
			tenantHeader = new Header(TenantXMLQNameProvider.getTenantIdQName(),
					TenantKeeper.getTenantId() != null ? TenantKeeper.getTenantId().longValue() : -1L,
							new JAXBDataBinding(Long.class));
			message.getHeaders().add(tenantHeader);
		} catch (JAXBException e) {
			// A binding failure is only logged, and the message is still sent, just without the
			// tenant header.
			logger.error("Exception while adding tenant Id to SOAP header: {}",e.getMessage());
		}
	}
}
