/*
 * Implements the JSP Tag life cycle for tags without a body. On start it writes the subclass's
 * printBody() text to the page's output, then skips the tag body and lets the rest of the page
 * run. The container sets the page context and parent before doStartTag.
 */
package com.zalritro.platform.ui;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * Base of the body-less tags: writes what printBody() returns to the page.
 */
public abstract class BaseTagHandler implements Tag {

    private PageContext pageContext;

    private Tag parent;

    protected abstract String printBody();

    public int doStartTag() throws JspException {
        try {
            String body = printBody();
            // Null becomes an empty string, so a subclass may return null to write nothing.
            pageContext.getOut().print(body == null ? "" : body);
        } catch (IOException ioe) {
            throw new JspException("Exception caught :", ioe);
        }
        // Any body content inside the tag is not evaluated.
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

    public void release() {
        // No resources to release
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void setParent(Tag parent) {
        this.parent = parent;
    }

    public Tag getParent() {
        return parent;
    }
}
