/*
 * Checks that a YatraViewPreparer built through the platform's Spring bean factory, so that its
 * dependencies are autowired, writes header, footer and SEO footer markup into request attributes.
 * It also checks that paymentMethodData stays unset until the request carries
 * populatePaymentMethodData set to true. Both execute calls share one request and one Tiles
 * context, so the second call sees the flag set between them.
 */
package com.zalritro.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalritro.platform.Platform;

import org.apache.tiles.Attribute;
import org.apache.tiles.BasicAttributeContext;
import org.apache.tiles.servlet.context.ServletTilesApplicationContext;
import org.apache.tiles.servlet.context.ServletTilesRequestContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class YatraViewPreparerTest {

    @Test
    public void headerFootersAndAskedForPaymentDataGoToRequestScope() {
        YatraViewPreparer preparer = Platform.context().getAutowireCapableBeanFactory().createBean(YatraViewPreparer.class);
        MockServletContext servletContext = new MockServletContext();
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "GET", "/flights");
        ServletTilesRequestContext tilesRequest = new ServletTilesRequestContext(
                new ServletTilesApplicationContext(servletContext), request, new MockHttpServletResponse());
        BasicAttributeContext attributes = new BasicAttributeContext();
        // Only a header key is put, so the footer assertion below expects what is rendered without
        // any footer key.
        attributes.putAttribute("header_key", new Attribute("domestic_home_header"));

        preparer.execute(tilesRequest, attributes);
        assertEquals("<div class=\"header\">Flights | Hotels | Holidays</div>", request.getAttribute("headerData"));
        assertEquals("default footer key", "<div class=\"footer\">About us | Contact</div>", request.getAttribute("footerData"));
        assertEquals("<div class=\"seo-footer\">Cheap flights to Goa, Mumbai and Delhi</div>", request.getAttribute("seofooterData"));
        // Without the request flag, no payment method markup is written.
        assertNull(request.getAttribute("paymentMethodData"));

        // The flag goes on the request itself, not into the Tiles attributes.
        request.setAttribute("populatePaymentMethodData", Boolean.TRUE);
        preparer.execute(tilesRequest, attributes);
        assertEquals("<ul class=\"payment\"><li>Card</li><li>Net banking</li><li>UPI</li></ul>", request.getAttribute("paymentMethodData"));
    }
}
