/*
 * A tag that hands itself to the resourceFinder bean and prints the returned text; the container
 * fills value, attribute and minify from the tag's attributes before doStartTag calls printBody.
 */
package com.zalritro.platform.ui;

import com.zalritro.platform.commons.utils.YatraSpringFactory;
import com.zalritro.platform.ui.tag.ResourceFinder;

/**
 * Handler for resource tags: writes the URL that the resourceFinder bean finds for the attribute and value.
 */
public class ResourceTagHandler extends BaseTagHandler {

    private String value;

    private String attribute;

    private String minify;

    @Override
    protected String printBody() {
        // Looked up on every render; the lookup is required, so a missing bean or context fails
        // here rather than giving null.
        return ((ResourceFinder) YatraSpringFactory.getBean("resourceFinder")).find(this);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getMinify() {
        return minify;
    }

    public void setMinify(String minify) {
        this.minify = minify;
    }
}
