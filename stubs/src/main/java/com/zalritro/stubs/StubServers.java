package com.zalritro.stubs;

import com.zalritro.base.log.LoggerFactory;
import com.zalritro.platform.tenant.indentifier.interceptor.TenantWebServiceInterceptor;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;

/**
 * Starts the stand-in servers on loopback: HTTP services on 18080, the currency conversion SOAP service (Axis) on
 * 18081 and the tenant config SOAP service (CXF) on 18082. The settings under common/ point at these ports.
 */
public class StubServers {

    public static final int HTTP_PORT = 18080;
    public static final int CURRENCY_PORT = 18081;
    public static final int TENANT_PORT = 18082;

    private static Server tenantServer;

    /** Starts the servers once; the tenant service gets no header interceptor here (the platform context adds it). */
    public static synchronized void start() throws Exception {
        if (tenantServer == null) {
            new HttpStubServer().start(HTTP_PORT);
            startCurrencyServer();
            tenantServer = startTenantServer();
        }
    }

    private static void startCurrencyServer() throws Exception {
        SimpleAxisServer axisServer = new SimpleAxisServer();
        axisServer.setMyConfig(new FileProvider(StubServers.class.getResourceAsStream("/stubdata/currency-server-config.wsdd")));
        axisServer.setServerSocket(new ServerSocket(CURRENCY_PORT, 50, InetAddress.getLoopbackAddress()));
        axisServer.start(true);
    }

    private static Server startTenantServer() {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setServiceBean(new TenantConfigStubService());
        factory.setAddress("http://127.0.0.1:" + TENANT_PORT + "/tenantConfigService");
        return factory.create();
    }

    public static void main(String[] args) throws Exception {
        start();
        TenantWebServiceInterceptor tenantInterceptor = new TenantWebServiceInterceptor();
        tenantInterceptor.init(new LoggerFactory());
        // standalone, without the platform context that adds it: read the tenant id header
        tenantServer.getEndpoint().getInInterceptors().add(tenantInterceptor);
        System.out.println("Stub servers up on 127.0.0.1:" + HTTP_PORT + ", " + CURRENCY_PORT + ", " + TENANT_PORT);
        Thread.currentThread().join();
    }
}
