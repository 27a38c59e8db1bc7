package com.zalritro.platform.ui;

import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Test support: runs a tag on a page of a mock servlet container, as a JSP would, and gives what it wrote.
 */
class Pages {

    /**
     * Runs the tag in JSP order, start then end. The flush is needed because the page writer
     * buffers, and without it the response would still be empty.
     */
    static String render(Tag tag, String requestUri) throws Exception {
        MockServletContext servletContext = new MockServletContext();
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The request carries the given URI, so tags that depend on the path see it.
        MockPageContext page = new MockPageContext(servletContext, new MockHttpServletRequest(servletContext, "GET", requestUri), response);
        tag.setPageContext(page);
        tag.doStartTag();
        tag.doEndTag();
        page.getOut().flush();
        return response.getContentAsString();
    }
}
