/*
 * An inbound CXF SOAP interceptor, run in the PRE_LOGICAL phase, that reads the tenant id header
 * and binds its value to the handling thread through TenantKeeper. Each message it handles sets an
 * id on the thread, using -1 when the header is absent.
 */
package com.zalritro.platform.tenant.indentifier.interceptor;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.tenant.TenantKeeper;
import com.zalritro.platform.tenant.identifier.TenantXMLQNameProvider;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.w3c.dom.Element;

@Component
public class TenantWebServiceInterceptor extends AbstractSoapInterceptor {

    private Logger logger;

    @Autowired
    public void init(LoggerFactory loggerFactory) {
        this.logger = loggerFactory.getLogger(this.getClass());
    }
    public TenantWebServiceInterceptor() {
        super(Phase.PRE_LOGICAL);
    }

    public void handleMessage(SoapMessage message) throws Fault {

        Header header = message.getHeader(TenantXMLQNameProvider.getTenantIdQName());
        Long tenantId = -1l;
        if (header != null) {
            // The header object is cast to a DOM Element and its text is parsed. Text that is not
            // a whole number makes parseLong throw NumberFormatException out of handleMessage.
            Element tenantElement = (Element)header.getObject();
            tenantId = Long.parseLong(tenantElement.getTextContent());
            logger.info("Got tenant Id from the request headers as {}", tenantId);
        }
        // Setting -1 instead of removing the id overwrites any id left on a pooled thread, and
        // TenantConfigClient treats -1 as no tenant and returns null.
        TenantKeeper.setTenantId(tenantId);
    }
}
