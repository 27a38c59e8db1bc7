/*
 * Checks tenant configuration. The client reads properties for the tenant held by TenantKeeper and
 * caches them until purgeCache. Tenant -1 gives null, and having no tenant fails. The server
 * refuses a call for a tenant other than the caller's. Two interceptors set the tenant of a
 * request, one by host name and one by path. The @After method removes the thread's tenant after
 * each test.
 */
package com.zalritro.platform.tenant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalritro.platform.Platform;
import com.zalritro.platform.tenant.beans.GroupTenantPropertyHolder;
import com.zalritro.platform.tenant.beans.TenantPropertyHolder;
import com.zalritro.platform.tenant.service.TenantConfigService;

import javax.xml.ws.WebServiceException;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class TenantConfigClientTest {

    @After
    public void clear() {
        TenantKeeper.removeTenantId();
    }

    @Test
    public void tenantSettingsComeFromTheServerAndStayCachedUntilPurged() {
        TenantConfigClient client = Platform.bean(TenantConfigClient.class);
        // Purging first makes the test start from an empty cache, whatever earlier tests loaded.
        client.purgeCache();
        TenantKeeper.setTenantId(3L);
        GroupTenantPropertyHolder groups = client.getGroupProperties();
        assertEquals("Zalritro India", groups.get("site").get("name"));
        assertEquals("care@zalritro.com", groups.get("mail").get("from"));
        TenantPropertyHolder site = client.getProperties("site");
        assertEquals("INR", site.get("currency"));
        assertEquals("INR", client.getProperty("site", "currency"));
        // A second read gives the same cached holder, while after purgeCache a new holder is
        // fetched.
        assertSame(site, client.getProperties("site"));
        client.purgeCache();
        assertNotSame(site, client.getProperties("site"));
    }

    @Test
    public void tenantMinusOneGivesNullAndNoTenantFails() {
        TenantConfigClient client = Platform.bean(TenantConfigClient.class);
        TenantKeeper.setTenantId(-1L);
        // Tenant -1 gives null for both lookups rather than an error.
        assertNull(client.getProperties("site"));
        assertNull(client.getProperty("site", "name"));
        TenantKeeper.removeTenantId();
        try {
            // With no tenant set the lookup must throw, and fail() turns a silent return into a
            // test failure.
            client.getGroupProperties();
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void serverReadsTheCallersTenantFromTheSoapHeader() {
        TenantConfigService service = (TenantConfigService) Platform.context().getBean("tenantConfigDecorator");
        TenantKeeper.setTenantId(5L);
        assertEquals("Zalritro Corporate", service.getProperty(5L, "site", "name"));
        try {
            // Asking for tenant 3 while the thread's tenant is 5 must be refused with a
            // WebServiceException that names the caller's tenant.
            service.getProperty(3L, "site", "name");
            fail("the server answered another tenant's caller");
        } catch (WebServiceException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Caller of tenant 5"));
        }
    }

    @Test
    public void interceptorsSetTheTenantOfTheRequestOrTheDefault() throws Exception {
        // createBean lets the context inject the interceptor's dependencies, which a plain
        // constructor call would not.
        TenantInterceptor byUrl = Platform.context().getAutowireCapableBeanFactory().createBean(TenantInterceptor.class);
        // Worked: the known host maps to tenant 3, and an unknown host falls back to this default
        // of 1.
        byUrl.setDefaultTenant(1L);
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/flights");
        request.setServerName("www.zalritro.com");
        byUrl.preHandle(request, new MockHttpServletResponse(), null);
        assertEquals(Long.valueOf(3), TenantKeeper.getTenantId());
        request.setServerName("www.example.org");
        byUrl.preHandle(request, new MockHttpServletResponse(), null);
        assertEquals(Long.valueOf(1), TenantKeeper.getTenantId());

        TenantUriInterceptor byUri = Platform.context().getAutowireCapableBeanFactory().createBean(TenantUriInterceptor.class);
        // Path "/corporate/travel" maps to tenant 5, while "/holidays" matches nothing and, with
        // no default set, leaves the tenant null.
        byUri.preHandle(new MockHttpServletRequest("GET", "/corporate/travel"), new MockHttpServletResponse(), null);
        assertEquals(Long.valueOf(5), TenantKeeper.getTenantId());
        byUri.preHandle(new MockHttpServletRequest("GET", "/holidays"), new MockHttpServletResponse(), null);
        assertNull("no default tenant", TenantKeeper.getTenantId());
    }
}
