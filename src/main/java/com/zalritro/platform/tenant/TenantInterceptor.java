/*
 * A Spring MVC interceptor. Before each handler runs, it resolves a tenant id from the full
 * request URL through TenantConfigClient and binds it to the current thread with TenantKeeper. If
 * the lookup fails or returns null, it falls back to defaultTenant, which is set through the
 * setter. If that is also null, any id already on the thread is removed. preHandle always returns
 * true, so the request goes on whether or not a tenant was found.
 */
package com.zalritro.platform.tenant;

import com.zalritro.base.log.Logger;
import com.zalritro.base.log.LoggerFactory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class TenantInterceptor extends HandlerInterceptorAdapter {

    @Autowired private TenantConfigClient tenantConfigClient;
    private Long defaultTenant;
    private Logger logger = LoggerFactory.getLogger();

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
                             Object handler) throws Exception {
        // getRequestURL includes scheme, host, port and path but not the query string, so both
        // host and path can decide the tenant.
        StringBuffer url = request.getRequestURL();
        Long tenantId = defaultTenant;
        try {
            tenantId = tenantConfigClient.getTenantId(url.toString());
        } catch (Exception e) {
            logger.error("Error while getting tenantId for the url {}", url, e);
        }
        if(tenantId == null) {
            tenantId = defaultTenant;
            logger.warn("Setting default tenantId {} for the url {}", defaultTenant, url);
        }
        if (tenantId != null)
            TenantKeeper.setTenantId(tenantId);
        else{
            logger.warn("default tenantId {} is not set",defaultTenant);
            // The id is removed rather than left alone because a pooled request thread may still
            // carry the id from an earlier request.
            TenantKeeper.removeTenantId();
        }
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response,
                           Object handler, ModelAndView modelAndView) throws Exception {

    }

    public Long getDefaultTenant() {
        return defaultTenant;
    }

    public void setDefaultTenant(Long defaultTenant) {
        this.defaultTenant = defaultTenant;
    }
}
